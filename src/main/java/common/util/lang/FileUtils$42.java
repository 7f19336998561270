package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileUtils$42 implements EachElementAction<Object> {

    @Override
    public boolean run(Object arg0, int id) {
        // Null fails instanceof, so null items are rejected.
        return arg0 instanceof File;
    }
}
