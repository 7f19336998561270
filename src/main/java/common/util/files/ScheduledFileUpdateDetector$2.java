package common.util.files;

public final class ScheduledFileUpdateDetector$2 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
