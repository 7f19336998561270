/*
 * Writes a list of same-class objects as an element count followed, for a non-empty list, by a
 * start-class number, the serializer's version and that serializer's payload. readCachedImpl reads
 * back the same layout into an array. Both directions get their serializer from
 * classSerializerProvider, which by default returns ArrayedDataWriteAllAsStringsSerializer for any
 * class and version. Each call is timed with TimeLog, and errors are rethrown unchecked.
 */
package common.serialize;

import common.gdx.GdxHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.io.IOHelper;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

public class ArrayedDataSerializer {

	public static boolean enabled;

	public static Callable.CRP2Int<IArrayDataSerializer, Class> classSerializerProvider = new Callable.CRP2Int() {

		@Override
		public String toString() {
			return "simple classSerializerProvider";
		}

		@Override
		public Object apply(Object type, int version1) {
			return ArrayedDataWriteAllAsStringsSerializer.INSTANCE;
		}
	};

	public static <T> void writeCached(final OutputStream out, String key, final List<T> col, boolean close) {
		final TimeLog.Event time1 = TimeLog.begin("writeCached", key);
		final SerializeDataOutput fout = new SerializeDataOutput(out);
		try {
			int siz = IArrayUtils.sizeOf(col);
			fout.writeVarInt(siz, true);
			// For an empty list only the count is written; the finally block still flushes or
			// closes the stream.
			if (siz == 0)
				return;
			// The first element's runtime class selects the serializer, so all elements are
			// expected to share it.
			Class class1 = IArrayUtils.firstElementOfList(col).getClass();
			GdxHelper.isHtml();
			boolean val = enabled;
			int version = -1;

			IArrayDataSerializer strings = classSerializerProvider.apply(class1, version);
			int startClass = 0;
			// The header order of count, startClass and version must match the reads in
			// readCachedImpl.
			fout.writeUnsignedVarInt(startClass);
			fout.writeUnsignedVarInt(strings.getVersion());
			strings.writeArray(fout, col);

		} catch (IOException e1) {
			e1.printStackTrace();
			LangHelper.rethrowUnchecked(e1);
		} finally {
			// close decides whether the caller's stream is closed or only flushed.
			if (close) {
				IOHelper.flushAndClose(fout);
			} else
				IOHelper.flushQuietly(fout);
			TimeLog.end(time1);
		}
	}

	public static <T> T[] readCached(InputStream in, String key, Class<T> type) {
		// Always closes the stream after reading.
		return readCachedImpl(in, key, type, true);
	}

	public static <T> T[] readCachedImpl(final InputStream in, String key, Class<T> type, boolean close) {
		T[] arr;
		IArrayDataSerializer strings = null;
		int version = 0;
		final TimeLog.Event time1 = TimeLog.begin("readCached ", key, type.getSimpleName());
		final SerializeDataInput finp = new SerializeDataInput(in);
		try {
			int siz = finp.readVarInt(true);
			// A zero count returns an empty array of type without reading any header.
			if (siz == 0) {
				arr = ArrayUtils.createArray(type, 0);
				return arr;
			}

			int startClass = finp.readUnsignedVarInt();
			version = finp.readUnsignedVarInt();
			// The provider receives the stored version, so it can choose a serializer matching how
			// the data was written.
			strings = classSerializerProvider.apply(type, version);
			arr = (T[]) strings.readArray(type, finp, siz);
			return arr;
		} catch (Throwable e1) {
			String err = "ArrayedDataSerializer.readCached() class1 " + type + " version " + version
				+ " classTypeSerializer " + StringHelper.describe(strings);
			System.out.println("ArrayedDataSerializer.readCached() " + err);
			LangHelper.failWithCause(
				"readCached " + key + "\n" + err + "\n classSerializerProvider " + classSerializerProvider, e1);
			throw null;
		} finally {
			if (close) {
				IOHelper.closeQuietly(finp);
			}
			TimeLog.end(time1);
		}
	}

	/**
	 * A field is skippable when every object's value for it is empty by
	 * ReflectHelper.isEmptyValue; with an empty list every field is skippable.
	 */
	public static boolean isFieldSkippable(List objects, Field field) {
		for (int i = 0, m = IArrayUtils.sizeOf(objects); i < m; i++) {
			if (!ReflectHelper.isEmptyValue(ReflectHelper.getFieldValue(field, objects.get(i)))) {
				return false;
			}
		}
		return true;
	}

	public static final class EmptyValueTest implements EachElementAction<Object>
	{
		@Override
		public boolean run(final Object val, final int index) {
			return ReflectHelper.isEmptyValue(val);
		}
	}
}
