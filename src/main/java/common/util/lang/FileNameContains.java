/*
 * Tests whether a File's name, the last path element, contains a target string.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FileNameContains implements ObjectsCall {

    @Override
    public boolean compare(Object object, Object item) {
        String target = (String) object;
        File x = (File) item;
        return x.getName().contains(target);
    }
}
