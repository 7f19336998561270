/*
 * Tests whether a File is strictly shorter than a target byte count.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FileLengthLessThan implements ObjectsCall {

    @Override
    public boolean compare(Object target1, Object x) {
        // Needs a Long target.
        long target = (long) target1;
        return ((File) x).length() < target;
    }
}
