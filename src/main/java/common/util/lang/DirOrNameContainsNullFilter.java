/*
 * FilenameFilter that tests the directory's absolute path, then the name, with String.contains;
 * the name is tested only when the path test is false.
 */
package common.util.lang;

import java.io.File;
import java.io.FilenameFilter;

public final class DirOrNameContainsNullFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {

        return dir.getAbsolutePath().contains(null) || name.contains(null);
    }
}
