package common.util.files;

import common.util.lang.LangHelper;

import java.io.File;

public class ScheduledFileUpdateDetector extends common.util.files.FileUpdateDetector {

    public final ScheduledFileChangedTask changedTask = new ScheduledFileUpdateDetector$1(this);

    /**
     * file must be an existing regular file. checkModified reaches the base class before setFile,
     * so the hash gets taken.
     */
    public ScheduledFileUpdateDetector(File file, boolean checkModified) {
        super(checkModified);
        LangHelper.validateWithMessage(file.isFile(), "Must be a file: " + file);
        super.setFile(file);
        changedTask.file = file;
    }

    /**
     * Keeps the task's file in step with the detector's file.
     */
    @Override
    public void setFile(File f) {
        super.setFile(f);
        changedTask.file = f;
    }
}
