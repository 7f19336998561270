package com.common.debug;

import common.util.array.ObjectsCall;
import common.util.reflect.ReflectHelper;

import java.lang.reflect.Field;

public final class DebugUtils$6 implements ObjectsCall {

    @Override
    public boolean compare(Object user, Object member) {
        // The member must be a Field, or this cast throws.
        Field field = (Field) member;

        Object fieldValue = ReflectHelper.getFieldValue(field, user);

        // Prints every field's name and value, and always returns false.
        System.out.println(" field " + field.getName() + " : " + fieldValue);
        return false;
    }
}
