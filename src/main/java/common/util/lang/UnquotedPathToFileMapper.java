/*
 * Turns a String path into a File with every double quote removed; a non-String input fails the
 * cast.
 */
package common.util.lang;

import common.util.interfaces.Callable;

import java.io.File;

public final class UnquotedPathToFileMapper implements Callable.CRP {

    @Override
    public Object call(Object value) {
        String name = (String) value;
        return new File(name.replace("\"", ""));
    }
}
