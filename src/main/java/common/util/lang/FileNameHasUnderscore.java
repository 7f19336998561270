/*
 * Accepts a File element whose name holds an underscore, checked with StringHelper.containsChar;
 * the index is unused.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileNameHasUnderscore implements EachElementAction {

    @Override
    public boolean run(Object item, int id) {
        File fn = (File) item;
        return StringHelper.containsChar('_', fn.getName());
    }
}
