/*
 * Tests a File's base name against a target string, by character through StringHelper.isEqual.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FileBaseNameEquals implements ObjectsCall {

    @Override
    public boolean compare(Object object, Object item) {
        String target = (String) object;
        File x = (File) item;
        // Null matches only null.
        return StringHelper.isEqual(FileUtils.getBaseName(x), target);
    }
}
