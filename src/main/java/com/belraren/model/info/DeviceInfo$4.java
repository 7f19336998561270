package com.belraren.model.info;

import common.util.CalcUtils;

import java.util.Comparator;

// orders devices by long side, then short side, largest first
public final class DeviceInfo$4
implements Comparator
{

public int compare(Object o1, Object o2)
{
    DeviceInfo info1 = (DeviceInfo)o1;
    DeviceInfo info2 = (DeviceInfo)o2;
    // The long side weighs 10000: 1920x1080 gives 19201080. This holds only while short sides stay
    // below 10000.
    int size1 = info1.getLongSide() * 10000 + info1.getShortSide();
    return CalcUtils.compareInts(info2.getLongSide() * 10000 + info2.getShortSide(), size1);
}
}
