/*
 * Accepts a File element when it names an existing directory; the index id is unused.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileIsDirectory implements EachElementAction {

    @Override
    public boolean run(Object item, int id) {
        File fn = (File) item;
        return fn.isDirectory();
    }
}
