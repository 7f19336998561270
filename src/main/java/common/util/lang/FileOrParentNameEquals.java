/*
 * Tests whether a File or any ancestor directory is named as the target.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

public final class FileOrParentNameEquals implements ObjectsCall {

    @Override
    public boolean compare(Object a, Object b) {
        String target = (String) a;
        File x = (File) b;
        String name = x.getName();
        // Walks up getParentFile until there is no parent; for "a/b/c" it checks c, b, then a.
        while (name != null) {
            if (StringHelper.isEqual(name, target))
                return true;
            x = x.getParentFile();
            if (x == null)
                name = null;
            else
                name = x.getName();
        }
        return false;
    }
}
