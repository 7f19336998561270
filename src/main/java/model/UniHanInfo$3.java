package model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Matches entries whose secondChar equals the given string.
 */
public final class UniHanInfo$3 implements ObjectsCall {
    @Override
    public boolean compare(Object o, Object that) {
        UniHanInfo uhi = (UniHanInfo) o;
        return StringHelper.isEqual(uhi.secondChar, (String) that);
    }
}
