/*
 * FilenameFilter that decides by the name alone through String.contains; the directory argument is
 * ignored.
 */
package common.util.lang;

import java.io.File;
import java.io.FilenameFilter;

public final class NameContainsNullFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.contains(null);
    }
}
