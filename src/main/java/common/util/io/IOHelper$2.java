package common.util.io;

import java.io.File;
import java.io.FilenameFilter;

// Inner class: <anonymous>
public final class IOHelper$2 implements FilenameFilter {
    @Override
    public boolean accept(File file, String s) {
        // accept never returns: throw null raises NullPointerException for every file.
        throw null;
    }
}
