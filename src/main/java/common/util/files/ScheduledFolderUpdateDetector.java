package common.util.files;

/**
 * Declares no members; it only implements the marker interface.
 */
public class ScheduledFolderUpdateDetector implements common.util.files.IScheduledFileUpdateDetector {

}
