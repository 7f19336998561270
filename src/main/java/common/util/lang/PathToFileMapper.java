/*
 * Maps a path string to a new File; a null string throws NullPointerException.
 */
package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class PathToFileMapper implements Callable.CRP {

    @Override
    public Object call(Object t) {
        String str = (String) t;
        return new File(str);
    }
}
