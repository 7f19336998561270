package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class FileUtils$9 implements Callable.CRP {

    @Override
    public Object call(Object arg0) {
        // Strips the extension, so "a.tar.gz" maps to "a.tar".
        return FileUtils.getBaseName((File) arg0);
    }
}
