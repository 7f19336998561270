/*
 * Orders Files by length first and, only for equal lengths, by content through
 * FileUtils.compareContent.
 */
package common.util.lang;

import common.util.CalcUtils;

import java.io.File;
import java.util.Comparator;

public final class FileLengthThenContentComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        File x = (File) a;
        File y = (File) b;

        int r = CalcUtils.compareLongs(x.length(), y.length());
        // Same size: read content to break the tie.
        if (r == 0) {
            r = FileUtils.compareContent(x, y);
        }

        return r;
    }
}
