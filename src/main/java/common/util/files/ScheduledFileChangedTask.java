/*
 * Runs a repeating file check on the shared fallback executor, waiting intervalMs before each run.
 * schedule posts the current CheckTask only while the scheduled flag is clear. Each run clears the
 * flag, calls checkChanged, and posts again when that returns true or a reschedule was requested.
 * The base checkChanged returns false, so without an override the check runs once.
 */
package common.util.files;

import common.util.lang.LangHelper;

import java.io.File;

public class ScheduledFileChangedTask {
    public File file;
    public Runnable onChange;

    public Runnable task = new CheckTask(this);
    public boolean scheduled = false;
    public boolean rescheduleRequested = false;
    /**
     * Delay before each check: 5 * 1000 milliseconds, which is five seconds.
     */
    public int intervalMs = 5 * 1000;

    public void start() {
        schedule();
    }

    public void schedule() {
        if (this.task == null)
            this.task = new CheckTask(this);
        if (this.task != null && !this.scheduled) {
            this.scheduled = true;
            LangHelper.fallbackLoadExecutor.executeWithDelay("fileUpdateDetector", this.intervalMs, this.task);
        }
    }

    /**
     * Returns true to schedule the next check
     */
    public boolean checkChanged() {
        return false;
    }

    public static class CheckTask implements Runnable {
        public final ScheduledFileChangedTask owner;

        public CheckTask(ScheduledFileChangedTask owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Once task has been replaced, the old CheckTask returns at once, which stops its
            // chain.
            if (owner.task != this) {
                return;
            }
            owner.scheduled = false;
            boolean fileMatches;
            try {
                fileMatches = owner.checkChanged();
            } catch (Throwable e) {
                owner.schedule();
                throw e;
            }
            if (fileMatches || owner.rescheduleRequested) {
                owner.schedule();
            }
        }
    }
}
