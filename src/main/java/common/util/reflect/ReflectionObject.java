package common.util.reflect;

import common.gdx.Log;
import common.util.lang.LangHelper;

import java.lang.reflect.Field;

/**
 * Runnable that reads or writes a named field of a target; the field is looked up on first use.
 */
public class ReflectionObject implements Runnable {

    public Object target;
    public String fieldName;
    public Field field;

    public ReflectionObject(Object pTarget, String pFieldName) {
        target = pTarget;
        fieldName = pFieldName;
    }

    public <T> T getValue() {
        resolveField();
        resolveField();
        return ReflectHelper.getFieldValue(field, target);
    }

    /**
     * @return true if the field was resolved (on first call)
     */
    public final boolean resolveField() {
        if (field == null) {
            field = ReflectHelper.findDeclaredField(fieldName, target.getClass());
            LangHelper.validateWithMessage(field != null, "Field not found; class: " + target.getClass()
                    + " fieldName: " + fieldName);
            return true;
        }
        return false;
    }

    public void setValue(Object pTarget) {
        resolveField();
        resolveField();
        ReflectHelper.setFieldValue(field, pTarget, target);

    }

    @Override
    public void run() {
        Log.log("FieldCall.run() " + fieldName + " " + Thread.currentThread().getName());
        getValue();
    }
}
