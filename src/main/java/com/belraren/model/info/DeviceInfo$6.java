package com.belraren.model.info;

import common.util.array.ObjectsCall;

public final class DeviceInfo$6
implements ObjectsCall
{

public boolean compare(Object a, Object b)
{
    // Substring match: b matches any device whose phone name contains it.
    return ((DeviceInfo)a).phone.contains((String)b);
}
}
