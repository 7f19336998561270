package common.util.files;

public class ScheduledFileChangedTask$1 implements Runnable {
    public final ScheduledFileChangedTask owner;

    public ScheduledFileChangedTask$1(ScheduledFileChangedTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A run whose task was replaced on the owner does nothing, so stale pending runs end here.
        if (owner.task != this) {
            return;
        }
        // Cleared before checking so that schedule can queue the next run.
        owner.scheduled = false;
        boolean fileMatches;
        try {
            fileMatches = owner.checkChanged();
        } catch (Throwable e) {
            // Reschedules before rethrowing so that a failing check still runs again.
            owner.schedule();
            throw e;
        }
        if (fileMatches || owner.rescheduleRequested) {
            owner.schedule();
        }
    }
}
