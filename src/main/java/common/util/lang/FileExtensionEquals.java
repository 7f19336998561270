/*
 * Tests whether a File's extension from FileUtils.getExtension equals a target string.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FileExtensionEquals implements ObjectsCall {

    @Override
    public boolean compare(Object a, Object b) {
        String target = (String) a;
        File x = (File) b;
        // A null target throws here.
        return target.equals(FileUtils.getExtension(x));
    }
}
