/*
 * Accepts a File element whose absolute path contains none of the given excluded parts.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class PathContainsNoneFilter implements EachElementAction {

    public PathContainsNoneFilter(String[] excludedParts) {
        this.excludedParts = excludedParts;
    }

    public final String[] excludedParts;

    @Override
    public boolean run(Object item, int id) {
        final String absolutePath = ((File) item).getAbsolutePath();
        // Rejects at the first part found; an empty array accepts every file.
        for (String part : excludedParts) {
            if (absolutePath.contains(part))
                return false;
        }

        return true;
    }
}
