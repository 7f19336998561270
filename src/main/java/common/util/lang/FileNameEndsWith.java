/*
 * Tests whether a File's name, not its full path, ends with a target string such as ".txt".
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FileNameEndsWith implements ObjectsCall {

    @Override
    public boolean compare(Object object, Object item) {
        String target = (String) object;
        File x = (File) item;
        return x.getName().endsWith(target);
    }
}
