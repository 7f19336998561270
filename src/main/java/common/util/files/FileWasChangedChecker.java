/*
 * Reports whether a file differs from the last time it was checked. It stores the file's length
 * and last-modified time as two longs in a cache file under the temp directory. Each call compares
 * the file against the stored pair and rewrites the pair when either differs, so a second call
 * right after a change reports false. UnchangedFilter wraps the check as a per-element test.
 */
package common.util.files;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;

public class FileWasChangedChecker {
    public static File cacheDir = new File(LangHelper.tempDir, "FileWasChangedChecker");

    public static boolean isChanged(File path) {
        // Names the cache file by the hash code of the absolute path, so two paths with equal hash
        // codes share one record.
        String name = String.valueOf(path.getAbsolutePath().hashCode());
        File infoFile = new File(cacheDir, name);
        if (infoFile.exists()) {
            ArrayList<Long> vals = FileUtils.readLongs(infoFile);
            long length = IArrayUtils.firstElementOfList(vals);
            long lastModified = ArrayUtils.second(vals);
            PoolLv1.release(vals);
            // Length is checked first, then modification time. Either mismatch saves the new state
            // and reports a change.
            if (path.length() != length) {
                saveState(path, infoFile);
                return true;
            }

            if (path.lastModified() != lastModified) {
                saveState(path, infoFile);
                return true;
            }
            return false;
        } else {
            // With no record the file counts as changed, and its first record is written.
            saveState(path, infoFile);
            return true;
        }
    }

    public static void saveState(File toCheck, File infoFile) {
        ArrayList<Long> save = LangHelper.newEmptyArrayList();
        save.add(toCheck.length());
        save.add(toCheck.lastModified());
        FileUtils.writeLongs(infoFile, save);
        PoolLv1.release(save);
    }

    public static final class UnchangedFilter implements EachElementAction {
        @Override
        public boolean run(Object item, int index) {
            return !FileWasChangedChecker.isChanged((File) item);
        }
    }
}
