/*
 * Deprecated wrapper whose flush, after super.flush reports a save, compares toBytes() with the
 * kept bytes before keeping the new ones. toString prints both arrays.
 */
package common.serialize;

import java.util.Arrays;

@Deprecated
public class ByteArrayTestStorableWrapper<M> extends AbstractStorableWrapper<M> {

	public byte[] bytes;

	@Override
	public boolean flush() {
		boolean chk = super.flush();
		if (chk) {
			byte[] bytes2 = toBytes();
			boolean bool = Arrays.equals(bytes2, bytes);
			if (!bool) {
				throw null;
			}
			bytes = bytes2;
		}
		return chk;
	}

	public final byte[] toBytes() {
		new ByteArraySerializeDataOutput();
		throw null;
	}

	@Override
	public String toString() {
		byte[] bytes2 = toBytes();
		return super.toString() + "\n" + Arrays.toString(bytes) + "\n" + Arrays.toString(bytes2);
	}

}
