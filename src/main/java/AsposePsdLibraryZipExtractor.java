/**
 * Declares no members; the callbacks are the separate $1, $2 and $3 classes.
 */
public class AsposePsdLibraryZipExtractor {}
