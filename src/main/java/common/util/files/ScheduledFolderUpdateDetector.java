/*
 * Holds a folder-polling task that collects files through FileUtils.getFilesMatching. It then
 * removes those whose path contains "temp" using a PathContainsAnyFilter.
 */
package common.util.files;

import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.PathContainsAnyFilter;

import java.util.ArrayList;

/**
 * Declares no methods; it only implements the marker interface.
 */
public class ScheduledFolderUpdateDetector implements common.util.files.IScheduledFileUpdateDetector {

    public static class FolderChangedTask extends ScheduledFileChangedTask {
        @Override
        public boolean checkChanged() {
            ArrayList newFiles = FileUtils.getFilesMatching(null, "");
            PathContainsAnyFilter filter = new PathContainsAnyFilter(new String[]{"temp"});
            ArrayUtils.removeWhere(newFiles, filter);
            throw null;
        }
    }
}
