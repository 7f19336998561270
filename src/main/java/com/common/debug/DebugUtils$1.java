package com.common.debug;

import common.util.array.EachElementAction;

import java.io.File;

/**
 * Counts a file as changed when this is the first time it is seen.
 */
public final class DebugUtils$1 implements EachElementAction {

    @Override
    public boolean run(Object k, int i) {
        File f = (File) k;
        // True only when neither the size nor the modification time differs from the in-memory
        // value. Nothing is written to disk.
        return !DebugUtils.checkFileChanged(f, DebugUtils.FileChangeMode.fileSize, false, false)
                && !DebugUtils.checkFileChanged(f, DebugUtils.FileChangeMode.lastModified, false, false);
    }
}
