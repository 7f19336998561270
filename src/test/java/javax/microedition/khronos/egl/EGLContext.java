package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

/**
 * Test-scope stand-in for the device's EGL (Robolectric has no EGL natives, and libGDX's AndroidGraphics asks
 * it for a GL 2.0 config): an EGL10 that answers true, 0 or null, and finds one config.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) {
                    int[] numConfig = (int[]) args[4];
                    if (numConfig != null && numConfig.length > 0) numConfig[0] = 1;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return true;
                if (type == int.class) return 0;
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}
