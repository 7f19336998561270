/*
 * Records a snapshot of a file for later checks against the file on disk. The snapshot is the
 * file's length plus, when checkModified is set, a content hash from FileUtils.hashFile.
 * FILE_GETTER and DetectorCreator map between detectors and files for use as callbacks.
 */
package common.util.files;

import common.util.interfaces.Callable;
import common.util.lang.FileUtils;

import java.io.File;

/**
 * Records a file's length and, optionally, its hash, so that later changes can be detected
 */
public class FileUpdateDetector {
    public static final Callable.CRP<File, FileUpdateDetector> FILE_GETTER = new Callable.CRP() {

        @Override
        public Object call(Object a) {
            return ((FileUpdateDetector) a).file;
        }
    };
    public File file;
    public long length;
    public boolean checkModified = false;
    /**
     * Holds the value from FileUtils.hashFile, not a time. It stays 0 unless checkModified is set.
     */
    public long modifiedTime;

    public FileUpdateDetector(boolean doCheckModified) {
        checkModified = doCheckModified;
    }

    public FileUpdateDetector(File file) {
        // This constructor leaves checkModified false, so no hash is taken.
        setFile(file);
    }

    public void setFile(File file) {
        this.file = file;
        // A null file records length 0. File.length also gives 0 for a missing file.
        this.length = file == null ? 0 : file.length();
        if (checkModified) {
            modifiedTime = file == null ? 0 : FileUtils.hashFile(file);
        }
    }

    public static final class DetectorCreator implements Callable.CRP {
        @Override
        public Object call(Object a) {
            FileUpdateDetector detector = new FileUpdateDetector((File) a);
            return detector;
        }
    }
}
