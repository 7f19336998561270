/*
 * Round-trips lists of Row through ArrayedDataSerializer.writeCached and readCached over byte
 * arrays. It also checks the stream header, the empty-list case and the error raised on a corrupt
 * stream. Row mixes a primitive, a String, an enum, an int array, a field null in every row and a
 * transient field. The header's field list leaves out both of the last two.
 */
package common.serialize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.graphics.Pixmap;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ArrayedDataSerializerTest {

	public static class Row {
		public int id;
		public String text;
		public boolean flag;
		public Pixmap.Format format;
		public int[] ids;
		public String unused;
		public transient String notStored;

		/**
		 * A public no-argument constructor, alongside the package-private one that fills every
		 * field.
		 */
		public Row() {
		}

		Row(int id, String text, boolean flag, Pixmap.Format format, int[] ids) {
			this.id = id;
			this.text = text;
			this.flag = flag;
			this.format = format;
			this.ids = ids;
			// Set on every written row, yet read rows have it null because transient fields are
			// not stored.
			this.notStored = "x";
		}
	}

	@Test
	public void writeCachedThenReadCachedGivesTheRowsBack() throws Exception {
		// The rows cover a negative id, empty and null text, a null enum, and null and empty
		// arrays.
		ArrayList<Row> rows = new ArrayList<>(Arrays.asList(new Row(1, "一", true, Pixmap.Format.Alpha, new int[] { 1, 2 }),
				new Row(-2, "", false, null, null), new Row(3, null, true, Pixmap.Format.RGB888, new int[0])));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ArrayedDataSerializer.writeCached(bytes, "rows", rows, true);

		// A second stream over the same bytes, read by hand to inspect the header.
		SerializeDataInput header = new SerializeDataInput(new ByteArrayInputStream(bytes.toByteArray()));
		Row[] read = ArrayedDataSerializer.readCached(new ByteArrayInputStream(bytes.toByteArray()), "rows", Row.class);

		assertEquals(3, read.length);
		for (int i = 0; i < 3; i++) {
			Row a = rows.get(i), b = read[i];
			assertEquals(a.id, b.id);
			assertEquals(a.text, b.text);
			assertEquals(a.flag, b.flag);
			assertEquals(a.format, b.format);
			assertArrayEquals(a.ids, b.ids);
			assertNull(b.unused);
			assertNull(b.notStored);
		}
		// header: count, start class 0, serializer version, then the names of the stored fields
		assertEquals(3, header.readVarInt(true));
		assertEquals(0, header.readUnsignedVarInt());
		assertEquals(ArrayedDataWriteAllAsStringsSerializer.INSTANCE.getVersion(), header.readUnsignedVarInt());
		// The field names follow as one serialized String array; they are sorted here so the check
		// does not depend on their stored order.
		String[] fields = (String[]) SerializeHelper.readObject(header);
		Arrays.sort(fields);
		assertEquals("[flag, format, id, ids, text]", Arrays.toString(fields));
	}

	@Test
	public void anEmptyListIsOnlyTheCountAndReadsAsAnEmptyArray() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ArrayedDataSerializer.writeCached(bytes, "empty", Collections.emptyList(), true);

		Row[] read = ArrayedDataSerializer.readCached(new ByteArrayInputStream(bytes.toByteArray()), "empty", Row.class);

		assertEquals(0, read.length);
		// Even with no rows the result is typed Row[], not Object[].
		assertEquals(Row[].class, read.getClass());
	}

	@Test
	public void aBrokenStreamFailsNamingTheKeyAndType() {
		try {
			// Three arbitrary bytes do not form a valid stream; the key and the class name must
			// both appear in the exception message.
			ArrayedDataSerializer.readCached(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), "sb/broken", Row.class);
			fail();
		} catch (RuntimeException e) {
			// String.valueOf keeps a null message from failing the check with a
			// NullPointerException.
			String message = String.valueOf(e.getMessage());
			assertTrue(message, message.contains("sb/broken") && message.contains(Row.class.getName()));
		}
	}
}
