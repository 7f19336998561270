/*
 * Maps a File to its name without extension, through FileUtils.getBaseName.
 */
package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class FileExtensionRemover implements Callable.CRP {

    @Override
    public Object call(Object value) {
        return FileUtils.getBaseName((File) value);
    }
}
