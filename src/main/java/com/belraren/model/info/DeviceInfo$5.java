package com.belraren.model.info;

import common.util.array.EachElementAction;

public final class DeviceInfo$5
implements EachElementAction
{

/**
 * Selects devices flagged mustExistsAsTemplate; the index argument is ignored.
 */
public boolean run(Object e, int index)
{
    return ((DeviceInfo)e).mustExistsAsTemplate;
}
}
