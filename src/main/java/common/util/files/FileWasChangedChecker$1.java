package common.util.files;

import common.util.array.EachElementAction;

import java.io.File;

public final class FileWasChangedChecker$1 implements EachElementAction {
    @Override
    public boolean run(Object item, int index) {
        // Passes unchanged files; changed ones have their new state recorded.
        return !FileWasChangedChecker.isChanged((File) item);
    }
}
