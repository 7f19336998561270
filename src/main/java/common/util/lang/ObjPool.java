package common.util.lang;

import common.util.array.ArrayUtils;

import java.util.ArrayList;

/**
 * Object pool for reusing objects.
 * If an object is needed and none are free it will be created automatically.
 */
public abstract class ObjPool<T> {

	/**
	 * Objects implementing this are reset when offered back, before they are stored.
	 */
	public interface ObjPoolable {
		void reset();
	}

	/**
	 * created counts obtain calls that fell through to create; obtained counts all, so obtained -
	 * created is the number of reuses.
	 */
	public int created = 0;
	public int obtained = 0;

	public final ArrayList<T> freeObjects = new ArrayList(16);

	/** Max free objects this pool can hold. */
	final public int max;
	/**
	 * Largest number of free objects held at once.
	 */
	public int peak;

	/**
	 * No real limit: offer refuses only once the free list reaches Integer.MAX_VALUE.
	 */
	public ObjPool() {
		max = Integer.MAX_VALUE;
	}

	/**
	 * Resets before the capacity check, so a refused object is reset too; returns false when full.
	 */
	synchronized public boolean offer(T object) {

		if (object == null) throw new IllegalArgumentException("object cannot be null.");

		resetObject(object);

		if (freeObjects.size() < max) {
			freeObjects.add(object);
			peak = Math.max(peak, freeObjects.size());
			return true;

		}
		else {
			return false;
		}
	}

	/**
	 * Override for types that are not ObjPoolable; the default leaves them as they are.
	 */
	public void resetObject(T object) {
		if (object instanceof ObjPoolable)
			((ObjPoolable) object).reset();
	}

	/**
	 * Creates a new object, called by {@link #obtain()} when no free object is available.
	 */
	public abstract T create();

	/**
	 * Returns an object from this pool. The object may be new (from {@link #create()}) or reused (previously cleared).
	 */
	synchronized public T obtain() {
		// removeLast hands out the most recently offered object first.
		boolean needNew = freeObjects.size() == 0;

		if (needNew) created++;
		obtained++;

		return needNew ? create() : ArrayUtils.removeLast(freeObjects);
	}

}
