package common.util.files;

import common.util.interfaces.Callable;

import java.io.File;

public final class FileUpdateDetector$1 implements Callable.CRP {
    @Override
    public Object call(Object a) {
        // Builds a detector for a file, with hash checking off.
        FileUpdateDetector detector = new FileUpdateDetector((File) a);
        return detector;
    }
}
