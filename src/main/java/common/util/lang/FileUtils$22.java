package common.util.lang;

import java.io.File;
import java.io.FilenameFilter;

public final class FileUtils$22 implements FilenameFilter {

    @Override
    public boolean accept(File arg0, String name) {
        throw new NullPointerException();
    }
}
