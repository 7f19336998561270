/*
 * Compares two int arrays element by element through Arrays.equals, so two null arrays also count
 * as equal.
 */
package com.belraren;

import common.util.array.ObjectsCall;

import java.util.Arrays;

public final class IntArrayEquals implements ObjectsCall<int[], int[]> {
    @Override
    public boolean compare(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }
}
