/*
 * accept throws NullPointerException on every call, whatever directory and name it receives.
 */
package common.util.lang;

import java.io.File;
import java.io.FilenameFilter;

public final class ThrowingFilenameFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        throw new NullPointerException();
    }
}
