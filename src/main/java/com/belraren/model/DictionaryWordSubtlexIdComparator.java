/*
 * Orders words by subtlexId from high to low, with 0 treated as Integer.MAX_VALUE.
 */
package com.belraren.model;

import common.util.CalcUtils;

import java.util.Comparator;

public final class DictionaryWordSubtlexIdComparator implements Comparator<DictionaryWord> {
    DictionaryWordSubtlexIdComparator() {
    }

    public int compare(DictionaryWord w1, DictionaryWord w2) {
        int firstId = w1.subtlexId;
        int secondId = w2.subtlexId;
        if (secondId == 0) {
            secondId = Integer.MAX_VALUE;
        }
        if (firstId == 0) {
            firstId = Integer.MAX_VALUE;
        }
        // Integer.MAX_VALUE - id turns a higher id into a lower value. The second word's packed
        // pair is compared with the first's, which reverses the order.
        return CalcUtils.compareLongs(CalcUtils.packLong(secondId, Integer.MAX_VALUE - w2.id), CalcUtils.packLong(firstId, Integer.MAX_VALUE - w1.id));
    }
}
