/*
 * Declares an empty marker interface that ScheduledFolderUpdateDetector implements.
 */
package common.util.files;

public interface IScheduledFileUpdateDetector {

}
