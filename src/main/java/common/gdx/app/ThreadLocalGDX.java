/*
 * ThreadLocal that caches the main thread's value in a field, so later get calls on the recorded
 * GDX main thread skip the ThreadLocal lookup. A null value is fetched again on each call, other
 * threads use plain ThreadLocal storage, and dispose clears only the cached field.
 */
package common.gdx.app;

import com.badlogic.gdx.utils.Disposable;

import common.gdx.GdxHelper;

public class ThreadLocalGDX<T> extends ThreadLocal<T> implements Disposable {

	public T value = null;

	@Override
	public T get() {
		final Thread mainThread2 = GdxHelper.mainThread;

		if (mainThread2 != null && GdxHelper.isMainThread()) {

			if (value == null) {
				this.value = super.get();
			}
			return value;
		} else {
			return super.get();
		}

	}

	@Override
	public void dispose() {

		value = null;
	}
}
