package com.belraren.model.info;

import common.util.lang.StringHelper;

import java.util.Comparator;

// compares devices by their "short x long" size text
public final class DeviceInfo$1
implements Comparator
{

public int compare(Object o1, Object o2)
{
    DeviceInfo info1 = (DeviceInfo)o1;
    DeviceInfo info2 = (DeviceInfo)o2;
    // Compares the built strings, not the numbers, so the order follows compareStrings rather than
    // pixel size.
    return StringHelper.compare(info1.getShortSide() + "x" + info1.getLongSide(), info2.getShortSide() + "x" + info2.getLongSide());
}
}
