package com.belraren.model.info;

import common.util.CalcUtils;

import java.util.Comparator;

// orders devices by short side, then long side, largest first
public final class DeviceInfo$3
implements Comparator
{

public int compare(Object o1, Object o2)
{
    DeviceInfo info1 = (DeviceInfo)o1;
    DeviceInfo info2 = (DeviceInfo)o2;
    // The short side weighs 10000: 1080x1920 gives 10801920. This holds only while long sides stay
    // below 10000.
    int size1 = info1.getShortSide() * 10000 + info1.getLongSide();
    return CalcUtils.compareInts(info2.getShortSide() * 10000 + info2.getLongSide(), size1);
}
}
