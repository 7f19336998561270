package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileUtils$38 implements EachElementAction {

    public FileUtils$38(String[] finnalMembers) {
        this.prefixes = finnalMembers;
    }

    public final String[] prefixes;

    @Override
    public boolean run(Object item, int id) {
        File t = (File) item;
        String name = t.getName();
        // This is a case-sensitive prefix test on the bare name; an empty array matches nothing.
        for (String finnalMembers_2 : prefixes) {
            if (name.startsWith(finnalMembers_2)) {
                return true;
            }
        }
        return false;
    }
}
