/*
 * Records one user action: its kind, the time since creation and an integer resource value.
 * GET_ACTION extracts the kind for generic callbacks.
 */
package com.belraren.model.bot.statistics;

import common.util.annotation.Keep;
import common.util.interfaces.Callable;

@Keep
public class UserInAppAction {
	
	
	public UserInAppAction(int timeSinceCreate, ActionType type,int resourceValue) {
		this.timeSinceCreate = timeSinceCreate;
		this.type = type;
		this.resourceValue = resourceValue;
	}


	public UserInAppAction() {
	}


	/**
	 * The order of the constants fixes their ordinals, with moneyToPrint at 0; new kinds added at
	 * the end keep the existing ordinals.
	 */
	public static enum ActionType {
		moneyToPrint,//	0
		purchase,
		exercise,
		butterflys,
		readingFrame,
		bannerVisible,
		symbolCollected,
		noResources,
		lectionFinished,
		printSheet,
		VideoReward,
		hanzi,
		uniquesSymbolsRead,
		butterflysPurchase,
		newDay
		}

	public ActionType type;
	public int timeSinceCreate;
	public int resourceValue;

	/**
	 * Casts its argument, so passing anything other than a UserInAppAction throws
	 * ClassCastException.
	 */
	public static final Callable.CRP GET_ACTION = new Callable.CRP() {

		@Override
		public Object call(Object elem) {
			return ((UserInAppAction) elem).type;
		}
	};

	@Override
	public String toString() {
		return "UserInAppAction [type=" + this.type + ", timeSinceCreate=" + this.timeSinceCreate + ", resourceValue=" + this.resourceValue + "]";
	}
	
	
}
