/*
 * Declares the EGL 1.0 interface: error codes, config attributes and their values, query names,
 * surface-type bits, sentinel objects for no display, context or surface, and the EGL calls.
 * EGLContext.getEGL in this package returns a dynamic proxy of this interface. That proxy answers
 * every boolean call true, every int call 0 and every other call null, and eglChooseConfig reports
 * one matching config.
 */
package javax.microedition.khronos.egl;

/**
 * Test-scope stand-in for the device's EGL10 (Robolectric has no EGL natives): the same constants as
 * android-all's, so that it loads in its place together with {@link EGLContext}.
 */
public interface EGL10 extends EGL {
    /**
     * Error codes run from 12288 (0x3000) for success to 12301 for a bad surface, and eglGetError
     * returns them.
     */
    int EGL_SUCCESS = 12288;
    int EGL_NOT_INITIALIZED = 12289;
    int EGL_BAD_ACCESS = 12290;
    int EGL_BAD_ALLOC = 12291;
    int EGL_BAD_ATTRIBUTE = 12292;
    int EGL_BAD_CONFIG = 12293;
    int EGL_BAD_CONTEXT = 12294;
    int EGL_BAD_CURRENT_SURFACE = 12295;
    int EGL_BAD_DISPLAY = 12296;
    int EGL_BAD_MATCH = 12297;
    int EGL_BAD_NATIVE_PIXMAP = 12298;
    int EGL_BAD_NATIVE_WINDOW = 12299;
    int EGL_BAD_PARAMETER = 12300;
    int EGL_BAD_SURFACE = 12301;
    /**
     * Config attribute names, from 12320 (0x3020) to 12352, used as keys in attribute lists and in
     * eglGetConfigAttrib.
     */
    int EGL_BUFFER_SIZE = 12320;
    int EGL_ALPHA_SIZE = 12321;
    int EGL_BLUE_SIZE = 12322;
    int EGL_GREEN_SIZE = 12323;
    int EGL_RED_SIZE = 12324;
    int EGL_DEPTH_SIZE = 12325;
    int EGL_STENCIL_SIZE = 12326;
    int EGL_CONFIG_CAVEAT = 12327;
    int EGL_CONFIG_ID = 12328;
    int EGL_LEVEL = 12329;
    int EGL_MAX_PBUFFER_HEIGHT = 12330;
    int EGL_MAX_PBUFFER_PIXELS = 12331;
    int EGL_MAX_PBUFFER_WIDTH = 12332;
    int EGL_NATIVE_RENDERABLE = 12333;
    int EGL_NATIVE_VISUAL_ID = 12334;
    int EGL_NATIVE_VISUAL_TYPE = 12335;
    int EGL_SAMPLES = 12337;
    int EGL_SAMPLE_BUFFERS = 12338;
    int EGL_SURFACE_TYPE = 12339;
    int EGL_TRANSPARENT_TYPE = 12340;
    int EGL_TRANSPARENT_BLUE_VALUE = 12341;
    int EGL_TRANSPARENT_GREEN_VALUE = 12342;
    int EGL_TRANSPARENT_RED_VALUE = 12343;
    /**
     * EGL_NONE ends every attribute list, such as the one passed to eglChooseConfig.
     */
    int EGL_NONE = 12344;
    int EGL_LUMINANCE_SIZE = 12349;
    int EGL_ALPHA_MASK_SIZE = 12350;
    int EGL_COLOR_BUFFER_TYPE = 12351;
    int EGL_RENDERABLE_TYPE = 12352;
    /**
     * Values that the caveat, transparency and color-buffer-type attributes take, not attribute
     * names themselves.
     */
    int EGL_SLOW_CONFIG = 12368;
    int EGL_NON_CONFORMANT_CONFIG = 12369;
    int EGL_TRANSPARENT_RGB = 12370;
    int EGL_RGB_BUFFER = 12430;
    int EGL_LUMINANCE_BUFFER = 12431;
    /**
     * Names passed to eglQueryString, followed by surface attributes for eglQuerySurface and the
     * pbuffer attribute list.
     */
    int EGL_VENDOR = 12371;
    int EGL_VERSION = 12372;
    int EGL_EXTENSIONS = 12373;
    int EGL_HEIGHT = 12374;
    int EGL_WIDTH = 12375;
    int EGL_LARGEST_PBUFFER = 12376;
    int EGL_RENDER_BUFFER = 12422;
    int EGL_COLORSPACE = 12423;
    int EGL_ALPHA_FORMAT = 12424;
    int EGL_HORIZONTAL_RESOLUTION = 12432;
    int EGL_VERTICAL_RESOLUTION = 12433;
    int EGL_PIXEL_ASPECT_RATIO = 12434;
    int EGL_SINGLE_BUFFER = 12421;
    int EGL_CORE_NATIVE_ENGINE = 12379;
    /**
     * EGL_DRAW and EGL_READ choose which current surface eglGetCurrentSurface returns.
     */
    int EGL_DRAW = 12377;
    int EGL_READ = 12378;
    /**
     * EGL_DONT_CARE (-1) lets an attribute match any value; the three bits below are OR-ed into an
     * EGL_SURFACE_TYPE value, such as 5 for pbuffer and window.
     */
    int EGL_DONT_CARE = -1;
    int EGL_PBUFFER_BIT = 1;
    int EGL_PIXMAP_BIT = 2;
    int EGL_WINDOW_BIT = 4;
    /**
     * An interface constant of type Object, passed to eglGetDisplay to ask for the default
     * display.
     */
    Object EGL_DEFAULT_DISPLAY = null;
    /**
     * Each sentinel is one anonymous instance, so it is compared by identity; the proxy returns
     * null rather than these objects from calls that return a display, context or surface.
     */
    EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() {};
    /**
     * The empty context carries no GL, so getGL returns null.
     */
    EGLContext EGL_NO_CONTEXT = new EGLContext() {
        @Override
        public javax.microedition.khronos.opengles.GL getGL() {
            return null;
        }
    };
    EGLSurface EGL_NO_SURFACE = new EGLSurface() {};

    /**
     * The last array receives the number of matching configs; the proxy writes 1 into its first
     * element when that array is non-empty.
     */
    boolean eglChooseConfig(EGLDisplay a1, int[] a2, EGLConfig[] a3, int a4, int[] a5);
    boolean eglCopyBuffers(EGLDisplay a1, EGLSurface a2, Object a3);
    EGLContext eglCreateContext(EGLDisplay a1, EGLConfig a2, EGLContext a3, int[] a4);
    EGLSurface eglCreatePbufferSurface(EGLDisplay a1, EGLConfig a2, int[] a3);
    EGLSurface eglCreatePixmapSurface(EGLDisplay a1, EGLConfig a2, Object a3, int[] a4);
    EGLSurface eglCreateWindowSurface(EGLDisplay a1, EGLConfig a2, Object a3, int[] a4);
    boolean eglDestroyContext(EGLDisplay a1, EGLContext a2);
    boolean eglDestroySurface(EGLDisplay a1, EGLSurface a2);
    boolean eglGetConfigAttrib(EGLDisplay a1, EGLConfig a2, int a3, int[] a4);
    boolean eglGetConfigs(EGLDisplay a1, EGLConfig[] a2, int a3, int[] a4);
    EGLContext eglGetCurrentContext();
    EGLDisplay eglGetCurrentDisplay();
    EGLSurface eglGetCurrentSurface(int a1);
    EGLDisplay eglGetDisplay(Object a1);
    int eglGetError();
    boolean eglInitialize(EGLDisplay a1, int[] a2);
    boolean eglMakeCurrent(EGLDisplay a1, EGLSurface a2, EGLSurface a3, EGLContext a4);
    boolean eglQueryContext(EGLDisplay a1, EGLContext a2, int a3, int[] a4);
    String eglQueryString(EGLDisplay a1, int a2);
    boolean eglQuerySurface(EGLDisplay a1, EGLSurface a2, int a3, int[] a4);
    boolean eglReleaseThread();
    boolean eglSwapBuffers(EGLDisplay a1, EGLSurface a2);
    boolean eglTerminate(EGLDisplay a1);
    boolean eglWaitGL();
    boolean eglWaitNative(int a1, Object a2);
}
