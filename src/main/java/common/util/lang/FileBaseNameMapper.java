/*
 * Maps a File to its base name as given by FileUtils.getBaseName.
 */
package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class FileBaseNameMapper implements Callable.CRP {

    @Override
    public Object call(Object value) {
        return FileUtils.getBaseName((File) value);
    }
}
