package common.util.reflect;

import common.gdx.Log;
import common.util.lang.LangHelper;

import java.lang.reflect.Method;

/**
 * Runnable that invokes a named method on a target; the method is looked up from the argument types on first run.
 */
public class MethodCall implements Runnable {

    public Object target;
    public String methodName;
    public Object[] args;
    public Method method;

    public MethodCall(Object pTarget, String pMethodName, Object... pArgs) {
        target = pTarget;
        LangHelper.validateWithMessage(target != null, "target must not be null.");
        methodName = pMethodName;
        args = pArgs;
    }

    /**
     * @return true if the method was resolved (on first call)
     */
    public final boolean resolveMethod() {
        // Resolve method
        if (method == null) {
            Class[] methodParamClasses = ReflectHelper.getWrapperClasses(args);
            method = ReflectHelper.findMethod(target, methodName, methodParamClasses);
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        Log.log("MethodCall.run() " + methodName + " " + Thread.currentThread().getName());
        resolveMethod();
        ReflectHelper.invokeMethodWithArgs(method, target, args);
    }
}
