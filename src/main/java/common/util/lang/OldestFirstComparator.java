/*
 * Comparator that casts both arguments to File and orders them by their last-modified times.
 */
package common.util.lang;

import common.util.CalcUtils;

import java.io.File;
import java.util.Comparator;

public final class OldestFirstComparator implements Comparator {

    /**
     * File.lastModified gives 0 for a missing file or on an I/O error, so such files sort with the
     * oldest.
     */
    @Override
    public int compare(Object object, Object item) {
        File first_file = (File) object;
        File s_file = (File) item;
        // Oldest first, the reverse of modifiedComparator.
        return CalcUtils.compareLongs(first_file.lastModified(), s_file.lastModified());
    }
}
