package com.common.debug;

import common.util.array.ObjectsCall;
import common.util.reflect.ReflectHelper;

import java.lang.reflect.Field;

public final class DebugUtils$7 implements ObjectsCall {

    @Override
    public boolean compare(Object user, Object member) {
        Field field = (Field) member;
        // Fields rejected by isParsableField are skipped without printing.
        if (false == ReflectHelper.isParsableField(field)) {
            return false;
        }

        Object fieldValue = ReflectHelper.getFieldValue(field, user);
        // Only fields that pass the check above reach this line. Always returns false.
        System.out.println(" field " + field.getName() + " : " + fieldValue);
        return false;
    }

}
