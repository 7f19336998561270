/*
 * Orders GradleImportClass objects by version code, passing o2's code before o1's to compareInts.
 */
package com.badlogic;

import common.util.CalcUtils;

import java.util.Comparator;

public final class VersionComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return CalcUtils.compareInts(((GradleImportClass)o2).getVersionCode(), ((GradleImportClass)o1).getVersionCode());
    };

    
}
