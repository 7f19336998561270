/*
 * Covers SerializeHelper and its data streams in seven tests. They save an object graph to a file
 * and read it back, keep arrays whose component types have no dedicated mapping, and check
 * SerializeDataOutput compression. They also check var-int encoding, string reuse through an
 * InstanceResolver, JSON longs and ByteBufferOutputStream growth. Arrays.deepToString compares
 * nested arrays, lists and maps by content, and class checks cover the cases where the element
 * type must survive.
 */
package common.serialize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.StreamUtils;

import common.serialize.instanceresolver.InstanceResolver;
import common.util.impl.ArrayMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.tukaani.xz.LZMA2InputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SerializeHelperRoundTripTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void saveToFileThenDeserializeKeepsEveryKindOfValue() throws Exception {
		HashMap<String, Object> map = new HashMap<>();
		map.put("k", 5L);
		ArrayMap<String, Integer> arrayMap = new ArrayMap<>(String.class, Integer.class, true, 2);
		arrayMap.put("x", 1);
		// The graph mixes boxed primitives, empty and null strings, enums and an enum array, and
		// arrays with null elements. It also holds an int array with a value above one byte, a
		// list, a HashMap and an ArrayMap; index 13 is an Integer array of two nulls.
		Object[] graph = { 7, "中文", "", null, true, 2.5, 1.5f, (short) 3, (byte) 4, Pixmap.Format.Alpha,
				new Pixmap.Format[] { Pixmap.Format.RGB565, Pixmap.Format.RGBA8888 }, new String[] { "a", "b" },
				new String[] { "a", null }, new Integer[2], new int[] { -1, 300 }, new float[] { 0.5f },
				new byte[] { 1, 2, 3 }, new ArrayList<>(Arrays.asList(1, "two")), map, arrayMap };
		File file = temp.newFile("graph.bin");

		SerializeHelper.saveToFile(graph, file);
		Object[] read = SerializeHelper.deserialize(new FileInputStream(file));

		assertEquals(Object[].class, read.getClass());
		assertEquals(Arrays.deepToString(graph), Arrays.deepToString(read));
		// Typed arrays keep their runtime class rather than coming back as Object[].
		assertEquals(String[].class, read[11].getClass());
		assertEquals(Integer[].class, read[13].getClass());
		assertEquals(ArrayMap.class, read[19].getClass());
	}

	@Test
	public void oneValueInAnObjectArrayIsKept() throws Exception {
		File file = temp.newFile("one.bin");
		SerializeHelper.saveToFile(new Object[] { "中文" }, file);
		Object[] read = SerializeHelper.deserialize(new FileInputStream(file));
		assertArrayEquals(new Object[] { "中文" }, read);
	}

	@Test
	public void arraysOfComponentTypesWithoutMappingAreKept() throws Exception {
		// Number, CharSequence and Comparable are abstract component types, and each array, the
		// empty one included, must come back with its own class.
		Object[] graph = { new Number[] { 1, 2.5, null }, new CharSequence[] { "a", "b" }, new Comparable[0] };
		File file = temp.newFile("unmapped.bin");

		SerializeHelper.saveToFile(graph, file);
		Object[] read = SerializeHelper.deserialize(new FileInputStream(file));

		assertEquals(Arrays.deepToString(graph), Arrays.deepToString(read));
		assertEquals(Number[].class, read[0].getClass());
		assertEquals(CharSequence[].class, read[1].getClass());
		assertEquals(Comparable[].class, read[2].getClass());
	}

	@Test
	public void dataStreamsAreRawLzma2WithDictionary4096() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The one-argument form compresses, unlike the (bytes, false) form used later, whose
		// output starts with the raw var-int bytes.
		SerializeDataOutput out = new SerializeDataOutput(bytes);
		String text = "重复的文字 repeated text ";
		for (int i = 0; i < 50; i++)
			out.writeUTF(text);
		out.close();

		// Fifty copies of the same text compress to under 200 bytes.
		assertTrue("compressed " + bytes.size(), bytes.size() < 200);
		// The bytes decode as raw LZMA2 with a 4096-byte dictionary and no container header.
		byte[] raw = StreamUtils.copyStreamToByteArray(new LZMA2InputStream(new ByteArrayInputStream(bytes.toByteArray()), 4096));
		// writeUTF writes a two-byte length and then the encoded bytes, so each of the 50 copies
		// takes 2 plus the UTF-8 length.
		assertEquals(50 * (2 + text.getBytes("UTF-8").length), raw.length);
		SerializeDataInput in = new SerializeDataInput(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(text, in.readUTF());
	}

	@Test
	public void varIntsTakeSevenBitsABytePositiveOrZigZag() throws Exception {
		// Covers the one-byte limit between 127 and 128, negatives and both int extremes.
		int[] values = { 0, 1, -1, 127, 128, 300, -300, Integer.MAX_VALUE, Integer.MIN_VALUE };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SerializeDataOutput out = new SerializeDataOutput(bytes, false);
		// 300 is 0x12C: its low seven bits 0x2C with the continuation bit give 0xAC, then 300 >> 7
		// gives 0x02, two bytes.
		assertEquals(2, out.writeVarInt(300, true));
		// With false the value is zigzag encoded, so -1 maps to 1 and takes one byte.
		assertEquals(1, out.writeVarInt(-1, false));
		for (int v : values) {
			out.writeVarInt(v, true);
			out.writeVarInt(v, false);
		}
		out.close();

		byte[] data = bytes.toByteArray();
		// The first three bytes are exactly the two calls above, so this stream is not compressed.
		assertArrayEquals(new byte[] { (byte) 0xAC, 0x02, 0x01 }, Arrays.copyOf(data, 3));
		SerializeDataInput in = new SerializeDataInput(new ByteArrayInputStream(data), false);
		assertEquals(300, in.readVarInt(true));
		assertEquals(-1, in.readVarInt(false));
		for (int v : values) {
			assertEquals(v, in.readVarInt(true));
			assertEquals(v, in.readVarInt(false));
		}
	}

	@Test
	public void stringsSeenBeforeAreWrittenAsResolverKeys() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SerializeDataOutput out = new SerializeDataOutput(bytes, false);
		out.resolver = new InstanceResolver<>();
		for (String s : new String[] { "word", null, "", "word", "other", "word" })
			out.writeString(s);
		out.close();
		// A new string costs one marker byte, two length bytes and its characters: 1 + 2 + 4 = 7
		// for word.
		int once = 1 + 2 + "word".length();

		SerializeDataInput in = new SerializeDataInput(new ByteArrayInputStream(bytes.toByteArray()), false);
		// The reader needs its own resolver to map keys back to strings it has already read.
		in.resolver = new InstanceResolver<>();
		String[] read = new String[6];
		for (int i = 0; i < read.length; i++)
			read[i] = in.readString();
		assertArrayEquals(new String[] { "word", null, "", "word", "other", "word" }, read);
		// null and "" take one byte each, each repeat of word takes two bytes as a resolver key,
		// and other takes 1 + 2 + 5 = 8, so the total is 7 + 1 + 1 + 2 + 8 + 2 = 21 bytes.
		assertEquals(once + 1 + 1 + 2 + (1 + 2 + "other".length()) + 2, bytes.size());
	}

	@Test
	public void jsonLongOutsideIntRangeIsKept() throws Exception {
		// 5000000000 exceeds Integer.MAX_VALUE, so narrowing it to int would lose the value.
		JsonValue json = new JsonReader().parse("{\"id\":5000000000}");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SerializeDataOutput out = new SerializeDataOutput(bytes, false);
		JsonValueSerializer.JsonValueMapping.INSTANCE.write(json, out);
		out.close();

		SerializeDataInput in = new SerializeDataInput(new ByteArrayInputStream(bytes.toByteArray()), false);
		JsonValue read = (JsonValue) JsonValueSerializer.JsonValueMapping.INSTANCE.read(in);
		assertEquals(5000000000L, read.getLong("id"));
	}

	@Test
	public void bytesPastTheBufferCapacityAreKept() throws Exception {
		byte[] data = new byte[1500];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		// Capacity 1024 is less than the 1500 bytes written, so the second write runs past the
		// initial capacity.
		ByteBufferOutputStream out = new ByteBufferOutputStream(1024);
		out.write(data, 0, 1000);
		out.write(data, 1000, 500);

		assertEquals(1500, out.buffer.position());
		// Only the first 1500 bytes of the backing array are compared, since the array may be
		// longer than what was written.
		assertArrayEquals(data, Arrays.copyOf(out.buffer.array(), 1500));
	}
}
