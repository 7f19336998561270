package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class FileUtils$31 implements Callable.CRP {

    @Override
    public Object call(Object arg0) {
        // The extension is removed, so "a.tar.gz" gives "a.tar".
        return FileUtils.getBaseName((File) arg0);
    }
}
