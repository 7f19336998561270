/*
 * Accepts a File element whose absolute path contains at least one of the given parts.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class PathContainsAnyFilter implements EachElementAction {

    public PathContainsAnyFilter(String[] includedParts) {
        this.includedParts = includedParts;
    }

    public final String[] includedParts;

    @Override
    public boolean run(Object item, int id) {
        final String absolutePath = ((File) item).getAbsolutePath();
        boolean include = false;
        for (String part : includedParts) {
            // The flag stays true once set, so the loop ends at the first hit; no parts means
            // rejected.
            include |= absolutePath.contains(part);
            if (include)
                break;
        }

        return include;
    }
}
