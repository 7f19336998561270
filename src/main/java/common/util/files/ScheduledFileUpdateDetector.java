/*
 * Polls one file on a schedule and runs onChange when the file no longer matches the recorded
 * snapshot. The detector keeps the recorded length and optional hash, and its DetectorChangedTask
 * compares the live file against them at each interval. setFile updates both the snapshot and the
 * polled path.
 */
package common.util.files;

import common.util.lang.FileUtils;
import common.util.lang.LangHelper;

import java.io.File;

public class ScheduledFileUpdateDetector extends common.util.files.FileUpdateDetector {

    public final ScheduledFileChangedTask changedTask = new DetectorChangedTask(this);

    public ScheduledFileUpdateDetector(File file, boolean checkModified) {
        super(checkModified);
        // Rejects directories and missing paths before any snapshot is taken.
        LangHelper.validateWithMessage(file.isFile(), "Must be a file: " + file);
        super.setFile(file);
        changedTask.file = file;
    }

    @Override
    public void setFile(File f) {
        super.setFile(f);
        changedTask.file = f;
    }

    public static class DetectorChangedTask extends ScheduledFileChangedTask {
        public final ScheduledFileUpdateDetector detector;

        public DetectorChangedTask(ScheduledFileUpdateDetector detector) {
            this.detector = detector;
        }

        @Override
        public void start() {
            file = file;
            schedule();
        }

        @Override
        public boolean checkChanged() {
            File file = this.file;
            boolean unchanged = true;
            // A file that cannot be both read and written counts as unchanged, so polling
            // continues.
            if (file.canRead() && file.canWrite()) {
                FileUpdateDetector detector = this.detector;
                // Length is compared before any hashing, so the hash only runs while the length
                // still matches. A recorded 100 bytes against 120 now fails without hashing.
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
                    // After a change the method returns false, so polling stops unless a
                    // reschedule was requested. The snapshot is not refreshed here.
                    unchanged = false;
                }
            }
            return unchanged;
        }
    }

    public static final class NullThrowingRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }
}
