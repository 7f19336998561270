/*
 * Comparator for File objects that puts directories before other files and orders each group by
 * name.
 */
package common.util.lang;

import common.util.CalcUtils;

import java.io.File;
import java.util.Comparator;

public final class DirsFirstNameComparator implements Comparator {

    @Override
    public int compare(Object object, Object item) {
        File first_file = (File) object;
        File s_file = (File) item;
        //dir compares false | file compares true
        int ret = (first_file.isDirectory() ? 0 : 1) - (s_file.isDirectory() ? 0 : 1);
        // A directory against a file gives 0 - 1 = -1 and a file against a directory gives 1; only
        // a tie (both or neither directories) goes on to CalcUtils.compareNullable on the names.
        return ret == 0 ?
            CalcUtils.compareNullable(first_file.getName(), s_file.getName()) : ret;
    }
}
