package common.util.files;

import common.util.lang.FileUtils;
import common.util.lang.LangHelper;

import java.io.File;

public class ScheduledFileUpdateDetector$1 extends ScheduledFileChangedTask {
    public final ScheduledFileUpdateDetector detector;

    public ScheduledFileUpdateDetector$1(ScheduledFileUpdateDetector detector) {
        this.detector = detector;
    }

    @Override
    public void start() {
        file = file;
        schedule();
    }

    /**
     * Returns false and calls onChange when the path, length or hash differs from the recorded
     * values; true keeps polling. An unreadable or unwritable file counts as unchanged.
     */
    @Override
    public boolean checkChanged() {
        File file = this.file;
        boolean unchanged = true;
        if (file.canRead() && file.canWrite()) {
            FileUpdateDetector detector = this.detector;
            // The recorded length and hash are not updated here; only setFile refreshes them.
            boolean result = detector.file.equals(file) && file.length() == detector.length;
            if (detector.checkModified && result) {
                long newTime = FileUtils.hashFile(file);
                if (detector.modifiedTime != newTime) {
                    System.out.println("Daemon_PSD.FileInfo.isMatch() " + file.getName() + " new " + newTime);
                    System.out.println("Daemon_PSD.FileInfo.isMatch() " + file.getName() + " old " + detector.modifiedTime);
                    result = false;
                } else {
                    result = true;
                }
            }
            if (!result) {
                LangHelper.safeRun(onChange);
                unchanged = false;
            }
        }
        return unchanged;
    }
}
