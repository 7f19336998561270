/*
 * Tests whether a File's absolute path, resolved against the working directory for relative files,
 * contains a target string.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FilePathContains implements ObjectsCall {

    @Override
    public boolean compare(Object object, Object item) {
        String target = (String) object;
        File x = (File) item;
        return x.getAbsolutePath().contains(target);
    }
}
