/*
 * Per-element test that casts each item to File and checks its absolute path with String.contains;
 * the index is ignored.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class PathContainsNullAction implements EachElementAction {

    @Override
    public boolean run(Object item, int id) {
        File t = (File) item;
        // A relative path is resolved against the current working directory, so the result depends
        // on where the program runs.
        String absolutePath = t.getAbsolutePath();

        return absolutePath.contains(null) || absolutePath.contains(null);
    }
}
