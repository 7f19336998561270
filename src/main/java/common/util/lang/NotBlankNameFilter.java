/*
 * A FilenameFilter that rejects names that are null, empty or only whitespace, no-break space
 * included.
 */
package common.util.lang;

import java.io.File;
import java.io.FilenameFilter;

public final class NotBlankNameFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String n) {
        return !StringHelper.isBlank(n);
    }
}
