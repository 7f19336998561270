/*
 * Accepts a File element when it exists on disk; the element index id is not used.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileExists implements EachElementAction {

    @Override
    public boolean run(Object item, int id) {
        File t = (File) item;
        return t.exists();
    }
}
