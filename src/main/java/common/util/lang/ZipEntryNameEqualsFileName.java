/*
 * Matches a ZipEntry to a File by comparing the entry's full name, folders included, with only the
 * file's last name part.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;
import java.util.zip.ZipEntry;

public final class ZipEntryNameEqualsFileName implements ObjectsCall {

    @Override
    public boolean compare(Object object, Object item) {
        ZipEntry ze = (ZipEntry) object;
        File jsonFile = (File) item;
        return StringHelper.isEqual(ze.getName(), jsonFile.getName());
    }
}
