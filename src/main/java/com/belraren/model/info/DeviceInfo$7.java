package com.belraren.model.info;

import common.util.array.ObjectsCall;

public final class DeviceInfo$7
implements ObjectsCall
{

public boolean compare(Object a, Object b)
{
    // Substring match: b matches any device whose OperatingSystem contains it.
    return ((DeviceInfo)a).OperatingSystem.contains((String)b);
}
}
