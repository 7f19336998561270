/*
 * Reads the file's length, then throws NullPointerException, so run never returns a result to its
 * caller.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class ThrowingFileAction implements EachElementAction {

    @Override
    public boolean run(Object item, int id) {
        File fn = (File) item;
        fn.length();
        throw new NullPointerException();
    }
}
