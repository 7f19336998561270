/*
 * Base for storables saved through a FileSerializeHelper. notifyChange marks the object dirty on a
 * real change, and flush saves through the helper until no change made during saving has marked it
 * dirty again. create takes a helper from fileHelperFactory, or builds a
 * GdxFileSerlializeHelperImpl when no factory is set. It then sets the helper's path and cryptKey
 * and lets init attach it.
 */
package common.serialize;

import common.gdx.api.common.PersistanceStorable;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

public abstract class AbstractSerializeStorable<M> extends AbstractStorable<M> implements PersistanceStorable {

	public static transient Callable.CP<AbstractSerializeStorable> serializableProvider;
	public transient FileSerializeHelper fileHelper;
	public transient boolean dirty;

	@Override
	public boolean needsSave() {
		return dirty;
	}

	@Override
	public boolean flush() {
		if (needsSave()) {
			do {
				// dirty is cleared before saving, so a change made while saving sets it again and
				// causes another pass.
				dirty = false;
				flushHelper();
			} while (needsSave());
			return true;
		}
		return false;
	}

	public SerializeHelper getHelper() {
		return fileHelper;
	}

	public final void init(final FileSerializeHelper helper, final StorableItem object, int retry) {
		fileHelper = helper;
		// Slots 0..retry of helper.items all receive object, and the array grows by one slot
		// whenever it is too short. Example: retry 2 on an empty array gives three slots all
		// holding object.
		retry = retry + 1;
		for (int i = 0; i < retry; i++) {
			StorableItem[] arr = helper.items;
			if (arr.length <= i) {
				StorableItem[] temp = new StorableItem[i + 1];
				ArrayUtils.copyArrayIntoArray(arr, temp);
				helper.items = temp;
			}
			helper.items[i] = object;
		}
	}

	@Override
	public boolean load() {
		return fileHelper.load();
	}

	public void create(String path, String cryptKey, final StorableItem object, int retry) {
		FileSerializeHelper helper;
		if (fileHelperFactory == null) {
			helper = new GdxFileSerlializeHelperImpl();
		} else {
			helper = fileHelperFactory.call();
		}
		helper.setPath(path);
		helper.cryptKey = cryptKey;

		init(helper, object, retry);
	}

	public void flushHelper() {
		if (fileHelper != null) {
			fileHelper.save();
		}
	}

	@Override
	public String name() {
		// The name is the helper's crypt key, so a helper must be attached first.
		return getHelper().getCryptKey();
	}

	public final void notifyChange(Object key, Object oldVal, Object val) {
		// A change counts when equals reports a difference, or, with a null old value, when the
		// new one is non-null. onChange is called even when nothing changed.
		boolean changed = oldVal != null ? !oldVal.equals(val) : val != oldVal;
		if (onChange != null) {
			onChange.call((M)key, oldVal, val);
		}
		if (changed) {
			dirty = true;
		}
	}

	public Callable.CP3<M, Object, Object> onChange;

	@Override
	public String toString() {
		return StringHelper.describe(this)+" "+fileHelper.path;
	}

	public static Callable.CR<FileSerializeHelper> fileHelperFactory;

}
