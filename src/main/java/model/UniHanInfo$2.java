package model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

/**
 * Matches entries whose firstChar equals the given string.
 */
public final class UniHanInfo$2 implements ObjectsCall {
    @Override
    public boolean compare(Object o, Object firstVal) {
        UniHanInfo uhi = (UniHanInfo) o;
        return StringHelper.isEqual(uhi.firstChar, (String) firstVal);
    }
}
