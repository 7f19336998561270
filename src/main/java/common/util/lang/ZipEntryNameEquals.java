/*
 * A match that holds when the ZipEntry's name equals the String given as b, compared with
 * StringHelper.isEqual.
 */
package common.util.lang;

import common.util.array.ObjectsCall;

import java.util.zip.ZipEntry;

public final class ZipEntryNameEquals implements ObjectsCall {

    @Override
    public boolean compare(Object a, Object b) {
        ZipEntry x = (ZipEntry) a;
        String target = (String) b;
        return StringHelper.isEqual(x.getName(), target);
    }
}
