package model;

import common.util.array.ObjectsCall;

/**
 * Uses identity comparison, which is exact for enum constants.
 */
public final class UniHanInfo$4 implements ObjectsCall {
    @Override
    public boolean compare(Object o, Object that) {
        UniHanInfo uhi = (UniHanInfo) o;
        return uhi.mappingType == (UniHanInfo.MappingType) that;
    }
}
