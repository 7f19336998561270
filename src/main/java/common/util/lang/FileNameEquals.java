/*
 * Matcher that takes a target name and a File, and compares the target with the file's bare name,
 * exactly and case-sensitively.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FileNameEquals implements ObjectsCall {

    @Override
    public boolean compare(Object object, Object item) {
        String target = (String) object;
        File x = (File) item;
        // getName never returns null, so a null target never matches.
        return StringHelper.isEqual(x.getName(), target);
    }
}
