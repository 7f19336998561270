/*
 * Tests whether a File's name is an element of a given List, by the list's contains.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;
import java.util.List;

public final class FileNameInList implements ObjectsCall {

    @Override
    public boolean compare(Object object, Object item) {
        List target = (List) object;
        File x = (File) item;
        return target.contains(x.getName());
    }
}
