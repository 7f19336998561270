/*
 * Plain holder of audio cutting settings, with no default values set.
 */
package com.belraren.model.common;

public class SaveFFParameter {
public int silence_dB;
public float cutExpandDelta, splitDelta, aTempo;
public float minSizeToRemove;

public SaveFFParameter() {
}

}
