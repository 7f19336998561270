/*
 * Holds the serializable progress of one lection. Each instance starts with four fresh
 * CollectableSymbol objects rather than nulls, and the lection link itself is marked transient.
 */
package com.belraren.api.support;

import com.belraren.api.CollectableSymbol;
import com.belraren.model.LectionSettings;

import common.util.annotation.Serializable;

@Serializable
public class LectionProgressData {

    /**
     * Transient, unlike every other field here, so it must be linked again by other code after
     * loading.
     */
    public transient LectionSettings lection;

    public int lectionCurrentReadPage;
    public long lectionStartDate;
    public long lastLectionFinishedDate;
    public boolean lectionStarted;

    public CollectableSymbol freeSymbol = new CollectableSymbol();
    public CollectableSymbol freeSentenceCollectibleSymbolInfo1 = new CollectableSymbol();
    public CollectableSymbol freeSentenceCollectibleSymbolInfo2 = new CollectableSymbol();

    public CollectableSymbol freeSentenceCollectibleSymbolInfo3 = new CollectableSymbol();
    public int lectionPassCount;

}
