package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileUtils$36 implements EachElementAction {

    public FileUtils$36(String[] includeMemberRegion) {
        this.includedParts = includeMemberRegion;
    }

    public final String[] includedParts;

    @Override
    public boolean run(Object item, int id) {
        final String absolutePath = ((File) item).getAbsolutePath();
        boolean include = false;
        // Once include is true it cannot turn false, so the loop stops at the first hit. An empty
        // array rejects every file.
        for (String includeMemberRegions_2 : includedParts) {
            include |= absolutePath.contains(includeMemberRegions_2);
            if (include)
                break;
        }

        return include;
    }
}
