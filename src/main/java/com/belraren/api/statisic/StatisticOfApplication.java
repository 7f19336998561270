/*
 * Enumerates app-wide statistics kept per PlayerInfo, each constant holding the class of its value
 * and a copy flag; the enum fits the key bounds of StatisticRecorder.action and actionSet.
 */
package com.belraren.api.statisic;

import common.util.annotation.KeepFieldNames;
import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

@KeepFieldNames
public enum StatisticOfApplication implements ClassProvider, GenericEmun<PlayerInfo> {

    appLaunchCount(false),
    
    app30SecodsUsedTimes(false, long.class),

    lectionStarted(true),
    lectionFinished(true),
    ResourceHardCashStartPurchase(true),
    ResourceHardCashPurchaseDone(true),
    needConfirmToStartLection(true),
    noResourceToObtainItem(true),
    printSymbolCollectedWhileReading(true),
    printSymbolFromBlackboardPurchased(true),
    printSymbolsPresentReceived(true),
    videoRewardFromShop(false),
    videoRewardFromLectionEnd(false),
    videoRewardStartedFromShop(false),
    videoRewardStartedFromLectionEnd(false);



    /**
     * Defaults the value class to int, so every constant except app30SecodsUsedTimes is an int
     * counter.
     */
    StatisticOfApplication(boolean copy) {
       this(copy, int.class);
    }

    StatisticOfApplication(boolean copy, Class fieldClass) {
        this.copy = copy;
        this.fieldClass = fieldClass;
    }
    public Class fieldClass;
    @Override
    public Class getClazz() {
        return fieldClass;
    }


    @Override
    public Class<PlayerInfo> getEnumGenericClass() {
        return PlayerInfo.class;
    }
    /**
     * True for the lection, purchase, confirmation, resource and print-symbol entries; false for
     * the launch, usage-time and video-reward ones.
     */
    public final boolean copy;
}
