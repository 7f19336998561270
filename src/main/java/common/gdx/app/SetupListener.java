/*
 * Interface with one setup method. Methods.setupAll returns at once unless clazz is
 * type-compatible with SetupListener, then calls setupOne on each object, and setupOne calls setup
 * only on SetupListener instances.
 */
package common.gdx.app;

import common.util.reflect.ReflectHelper;

public interface SetupListener {
	class Methods {
		public static void setupAll(Class clazz, Object... that) {
			if (!ReflectHelper.isTypeCompatible(clazz, SetupListener.class)) {
				return;
			}
			for (int i = 0, len = that.length; i < len; i++) {
				final Object t = that[i];
				setupOne(t);
			}
		}

		public static void setupOne(Object t) {
			if (t instanceof SetupListener) {
				final SetupListener cast = (SetupListener) t;
				cast.setup();
			}
		}

	}

	public void setup();

}
