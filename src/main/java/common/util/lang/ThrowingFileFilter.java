/*
 * Reads the file's name, then throws NullPointerException, so accept never returns a result.
 */
package common.util.lang;

import java.io.File;
import java.io.FileFilter;

public final class ThrowingFileFilter implements FileFilter {

    @Override
    public boolean accept(File f) {
        f.getName();
        throw new NullPointerException();
    }
}
