/*
 * Accepts a File element whose name starts with any of the given prefixes.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileNamePrefixFilter implements EachElementAction {

    public FileNamePrefixFilter(String[] prefixes) {
        this.prefixes = prefixes;
    }

    public final String[] prefixes;

    @Override
    public boolean run(Object item, int id) {
        File t = (File) item;
        String name = t.getName();
        // Stops at the first prefix that matches; an empty prefixes array rejects every file.
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
