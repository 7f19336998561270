package com.belraren.model.info;

import common.util.CalcUtils;

import java.util.Comparator;

// compares devices by their screen ratio
public final class DeviceInfo$2
implements Comparator
{

public int compare(Object o1, Object o2)
{
    DeviceInfo info1 = (DeviceInfo)o1;
    DeviceInfo info2 = (DeviceInfo)o2;
    // Only the ratio field is compared; pixel sizes play no part.
    return CalcUtils.doCompare(info1.ratio, info2.ratio);
}
}
