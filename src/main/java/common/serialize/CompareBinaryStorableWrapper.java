/*
 * Deprecated wrapper keeping a toBytes() snapshot. load refreshes it, and flush marks the object
 * dirty when a fresh snapshot differs, stores that snapshot and then delegates.
 */
package common.serialize;

import java.util.Arrays;

@Deprecated
public class CompareBinaryStorableWrapper<M> extends AbstractStorableWrapper<M> {

	public byte[] bytes;

	@Override
	public boolean load() {
		boolean chk = super.load();
		bytes = toBytes();
		return chk;
	}

	@Override
	public boolean flush() {
		
		// The first flush with no snapshot only records one before delegating, so it never marks
		// dirty.
		if (bytes == null) {
			bytes = toBytes();
			return super.flush();
		}
		
		byte[] bytes2 = toBytes();
		boolean bool = Arrays.equals(bytes2, bytes);
		if (!bool) {
			markDirty();
		}
		bytes = bytes2;
		return super.flush();
	}

	public final byte[] toBytes() {
		new ByteArraySerializeDataOutput();
		throw null;
	}

}
