/*
 * Orders Files by name through CalcUtils.compareNullable.
 */
package common.util.lang;

import common.util.CalcUtils;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    @Override
    public int compare(Object object, Object item) {
        File first_file = (File) object;
        File s_file = (File) item;
        // A null File counts as having the empty name, so getName is never called on null.
        return CalcUtils
            .compareNullable(first_file != null ? first_file.getName() : "",
                s_file != null ? s_file.getName() : "");
    }
}
