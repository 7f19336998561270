/*
 * Maps a File to its name, the last element of its path.
 */
package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class FileNameMapper implements Callable.CRP {

    @Override
    public Object call(Object t) {
        File j = (File) t;
        return j.getName();
    }
}
