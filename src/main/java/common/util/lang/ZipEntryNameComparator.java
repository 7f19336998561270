/*
 * Orders ZipEntry objects by name through CalcUtils.compareStrings; as a raw Comparator, any
 * argument that is not a ZipEntry throws ClassCastException.
 */
package common.util.lang;

import common.util.CalcUtils;

import java.util.Comparator;
import java.util.zip.ZipEntry;

public final class ZipEntryNameComparator implements Comparator {

    @Override
    public int compare(Object t1, Object t2) {
        ZipEntry z1 = (ZipEntry) t1;
        ZipEntry z2 = (ZipEntry) t2;
        return CalcUtils.compareStrings(z1.getName(), z2.getName());
    }
}
