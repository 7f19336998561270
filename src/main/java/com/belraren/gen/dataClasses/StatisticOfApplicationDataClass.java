/*
 * Holds the application's usage counters as public fields and exposes them by
 * StatisticOfApplication key through the generic variable-access interface. Reads switch on the
 * key: getLong covers every counter, widening the int ones, while getInt covers all but
 * app30SecodsUsedTimes; unmatched keys read as 0. Writes differ by type: setInt adds its argument
 * to the matching counter, while setLong only replaces app30SecodsUsedTimes. Every accessor casts
 * its key first, so a key of another type throws ClassCastException, and the switching ones throw
 * NullPointerException on a null key.
 */
package com.belraren.gen.dataClasses;

import com.belraren.api.statisic.StatisticOfApplication;

import common.gen.IClassWithVariableMethods;
import common.util.impl.ClassProvider;

public class StatisticOfApplicationDataClass implements IClassWithVariableMethods{
	public int appLaunchCount;
	/**
	 * The only counter held as a long: setLong replaces it, setInt adds to it, and getLong is the
	 * only reader that returns it.
	 */
	public long app30SecodsUsedTimes;
	public int lectionStarted;
	public int lectionFinished;
	public int ResourceHardCashStartPurchase;
	public int ResourceHardCashPurchaseDone;
	public int needConfirmToStartLection;
	public int noResourceToObtainItem;
	
	public int printSymbolCollectedWhileReading;
	public int printSymbolFromBlackboardPurchased;
	public int printSymbolsPresentReceived;
	
	
	public int videoRewardFromShop;
	public int videoRewardFromLectionEnd;
	public int videoRewardStartedFromShop;
	public int videoRewardStartedFromLectionEnd;
	
	
	/**
	 * app30SecodsUsedTimes has no case here and reads as 0, so only getLong returns its
	 * value.
	 */
	@Override
	public int getInt(Object variableName) {
		switch ((StatisticOfApplication)variableName) {
		case appLaunchCount:
			return appLaunchCount;
		
		case lectionStarted:
			return lectionStarted;
		case lectionFinished:
			return lectionFinished;
		case ResourceHardCashStartPurchase:
			return ResourceHardCashStartPurchase;
		case ResourceHardCashPurchaseDone:
			return ResourceHardCashPurchaseDone;
		case needConfirmToStartLection:
			return needConfirmToStartLection;
		case noResourceToObtainItem:
			return noResourceToObtainItem;	
		case printSymbolCollectedWhileReading:
			return printSymbolCollectedWhileReading;
		case printSymbolFromBlackboardPurchased:
			return printSymbolFromBlackboardPurchased;
		case printSymbolsPresentReceived:
			return printSymbolsPresentReceived;
		case videoRewardFromShop:
			return videoRewardFromShop;
		case videoRewardFromLectionEnd:
			return this.videoRewardFromLectionEnd;
		case videoRewardStartedFromShop:
			return videoRewardStartedFromShop;
		case videoRewardStartedFromLectionEnd:
			return videoRewardStartedFromLectionEnd;	
		default:
			return 0;
		}
	}
	@Override
	public boolean getBoolean(Object variableName) {
		// The cast still rejects keys of another type; the key is otherwise unused and the result
		// is always false.
		StatisticOfApplication statistic = (StatisticOfApplication)variableName;
		return defaultBooleanValue();
	}
	@Override
	public boolean setBoolean(Object variableName, boolean x) {
		// Neither key nor x is used beyond the cast, so nothing is stored and false reports no
		// change.
		StatisticOfApplication statistic = (StatisticOfApplication)variableName;
		return booleanValueChanged();
	}
	@Override
	public long getLong(Object variableName) {
		// Int counters widen to long unchanged, so an appLaunchCount of 7 reads as 7L.
		switch ((StatisticOfApplication)variableName) {
		case appLaunchCount:
			return appLaunchCount;
		case app30SecodsUsedTimes:
			return app30SecodsUsedTimes;
		case lectionStarted:
			return lectionStarted;
		case lectionFinished:
			return lectionFinished;
		case ResourceHardCashStartPurchase:
			return ResourceHardCashStartPurchase;
		case ResourceHardCashPurchaseDone:
			return ResourceHardCashPurchaseDone;
		case needConfirmToStartLection:
			return needConfirmToStartLection;
		case noResourceToObtainItem:
			return noResourceToObtainItem;
		case printSymbolCollectedWhileReading:
			return printSymbolCollectedWhileReading;
		case printSymbolFromBlackboardPurchased:
			return printSymbolFromBlackboardPurchased;
		case printSymbolsPresentReceived:
			return printSymbolsPresentReceived;
		case videoRewardFromShop:
			return videoRewardFromShop;
		case videoRewardFromLectionEnd:
			return videoRewardFromLectionEnd;
		case videoRewardStartedFromShop:
			return videoRewardStartedFromShop;
		case videoRewardStartedFromLectionEnd:
			return videoRewardStartedFromLectionEnd;
		default:
			return 0;
		}
	}
	@Override
	public boolean setLong(Object variableName, long x) {
		// Only app30SecodsUsedTimes can be written here, and the result says whether it changed:
		// holding 12 and given 12 it returns false and keeps 12, given 15 it stores 15 and returns
		// true. Every other key returns false and leaves its counter alone.
		switch ((StatisticOfApplication)variableName) {
		case app30SecodsUsedTimes: if(app30SecodsUsedTimes==x) return false;
			app30SecodsUsedTimes=x;return true;
		default: return false;
		}
		
	}
	
	
	
	@Override
	public void setInt(Object variableName, int x) {
		// This accumulates instead of assigning: x is added to the matching counter, so
		// appLaunchCount 3 with x = 1 becomes 4, and a negative x lowers it. Int counters wrap on
		// overflow, and for app30SecodsUsedTimes x is widened to long before the add. Keys with no
		// case change nothing.
		switch ((StatisticOfApplication)variableName) {
		case appLaunchCount:
			this.appLaunchCount+=x;
			break;
		case app30SecodsUsedTimes:
			this.app30SecodsUsedTimes+=x;
			break;
		case lectionStarted:
			this.lectionStarted+=x;
			break;
		case lectionFinished:
			this.lectionFinished+=x;
			break;
		case ResourceHardCashStartPurchase:
			this.ResourceHardCashStartPurchase+=x;
			break;
		case ResourceHardCashPurchaseDone:
			this.ResourceHardCashPurchaseDone+=x;
			break;
			
		case needConfirmToStartLection:
			this.needConfirmToStartLection+=x;
			break;
			
		case noResourceToObtainItem: 
			this.noResourceToObtainItem+=x;
			break;
		case printSymbolCollectedWhileReading: 
			this.printSymbolCollectedWhileReading+=x;
			break;
		case printSymbolFromBlackboardPurchased: 
			this.printSymbolFromBlackboardPurchased+=x;
			break;
		case printSymbolsPresentReceived: 
			this.printSymbolsPresentReceived+=x;
			break;
			
			
		case videoRewardFromShop: 
			this.videoRewardFromShop+=x;
			break;
		case videoRewardFromLectionEnd: 
			this.videoRewardFromLectionEnd+=x;
			break;
		case videoRewardStartedFromShop: 
			this.videoRewardStartedFromShop+=x;
			break;
		case videoRewardStartedFromLectionEnd: 
			this.videoRewardStartedFromLectionEnd+=x;
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public Enum getEnum(Object obj) {
		// Only the cast has an effect; the result is always null.
		StatisticOfApplication statistic = (StatisticOfApplication)obj;
		return defaultEnumValue();
	}
	@Override
	public boolean setEnum(Object obj, Enum value) {
		// value is ignored and nothing is stored, so false reports no change.
		StatisticOfApplication statistic = (StatisticOfApplication)obj;
		return enumValueChanged();
	}
	
	
	@Override
	public String toString() {
		return IClassWithVariableMethods.Methods.joinValues(this);
	}
	@Override
	public Class<StatisticOfApplication> getClazz() {
		// Names StatisticOfApplication as the key type that every accessor here casts to.
		return StatisticOfApplication.class;
	}
	
	// the statistics hold no boolean or enum values
	public boolean defaultBooleanValue() {
		return false;
	}
	public Enum defaultEnumValue() {
		return null;
	}
	public boolean booleanValueChanged() {
		return false;
	}
	public boolean enumValueChanged() {
		return false;
	}
}
