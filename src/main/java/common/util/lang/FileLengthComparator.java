/*
 * Orders Files by their length in bytes, through CalcUtils.compareLongs on File.length; a missing
 * file has length 0.
 */
package common.util.lang;

import common.util.CalcUtils;

import java.io.File;
import java.util.Comparator;

public final class FileLengthComparator implements Comparator {

    @Override
    public int compare(Object object, Object item) {
        File first_file = (File) object;
        File s_file = (File) item;
        return CalcUtils.compareLongs(first_file.length(), s_file.length());
    }
}
