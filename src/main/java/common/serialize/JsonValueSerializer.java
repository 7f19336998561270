/*
 * Reads a libGDX JsonValue tree back from the binary form that JsonValueMapping writes. parse
 * wraps the stream in a SerializeDataInput with a fresh InstanceResolver, resolves any listed
 * class names in advance, and hands the stream to SerializeHelper.readObject, returning null on
 * IOException. JsonValueMapping encodes each node as its type enum and, for non-null nodes, its
 * name and payload. That is followed by a varint child count and then each child in the same form,
 * depth-first. read rebuilds the parent, child, prev and next links purely from that order.
 */
package common.serialize;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.BaseJsonReader;
import com.badlogic.gdx.utils.JsonValue;

import common.serialize.instanceresolver.InstanceResolver;
import common.util.io.IOHelper;

import java.io.IOException;
import java.io.InputStream;

public class JsonValueSerializer implements BaseJsonReader {
	public final String[] classNames = null;

	@Override
	public JsonValue parse(FileHandle file) {
		// Only files with the jbin extension are read. Any other extension returns null without
		// opening the file.
		if (file.extension().equals("jbin")) {
			return parse(file.read());
		} else {
			return null;
		}

	}

	@Override
	public JsonValue parse(InputStream input) {
		SerializeDataInput in = new SerializeDataInput(input);
		String[] classNames = this.classNames;
		in.resolver = new InstanceResolver<>();
		if (classNames != null) {
			for (String className : classNames) {
				in.resolver.resolve(className);
			}
		}
		try {
			// The stream is closed in every case, including when the cast or read fails.
			return (JsonValue) SerializeHelper.readObject(in);
		} catch (IOException e) {
			return null;
		} finally {
			IOHelper.closeQuietly(in);
		}
	}

	public static class JsonValueMapping extends SerializeHelper.ClassMapping {

		public static final JsonValueMapping INSTANCE = new JsonValueMapping();

		public JsonValueMapping() {
			super(JsonValue.class, 32);
		}

		@Override
		public void write(Object obj, SerializeDataOutput str) throws IOException {
			JsonValue val = (JsonValue) obj;
			writeValue(val, str);
			writeChildren(val, str);
		}

		@Override
		public Object read(SerializeDataInput str) throws IOException {
			JsonValue val = readValue(str);
			readChildren(val, str);
			return val;
		}

		public final JsonValue readValue(SerializeDataInput str) throws IOException {
			JsonValue.ValueType type = str.readEnum(JsonValue.ValueType.values());
			JsonValue value = new JsonValue(type);
			// nullValue nodes carry neither name nor payload, matching writeValue, so their name
			// is not restored on reading.
			if (value.type() != JsonValue.ValueType.nullValue) {
				value.name = str.readString();
				switch (type) {
					case array:
						// This stored size is overwritten by readChildren with the actual child
						// count. Object nodes match no case and carry only their name, with their
						// members coming through children.
						value.size = str.readVarInt(true);
						break;
					case stringValue:
						value.set(str.readString());
						break;
					case doubleValue:
						value.set(str.readFloat(), null);
						break;
					case longValue:
						value.set(str.readLong(), null);
						break;
					case booleanValue:
						value.set(str.readBoolean());
						break;
				}
			} else {
				value.set(null);
			}
			return value;
		}

		/**
		 * Each child's whole subtree is read before its next sibling, because writeChildren emits
		 * depth-first. For {a:1,b:[2]} the stream holds root count 2, then a with count 0, then b
		 * with count 1, then 2 with count 0.
		 */
		public final void readChildren(JsonValue parent, SerializeDataInput str) throws IOException {
			JsonValue curChild;
			int length = str.readVarInt(true);
			parent.size = length;
			JsonValue lastChild = null;
			for (int i = 0; i < length; i++) {
				curChild = readValue(str);
				curChild.parent = parent;
				if (parent.child == null) parent.child = curChild;
				curChild.prev = lastChild;
				if (lastChild != null) lastChild.next = curChild;

				readChildren(curChild, str);
				lastChild = curChild;
			}
		}


		public final void writeValue(JsonValue value, SerializeDataOutput str) throws IOException {

			str.writeEnum(value.type());

			if (value.type() != JsonValue.ValueType.nullValue) { // write name
				str.writeString(value.name);
				// write value
				switch (value.type()) {

					case array:
						str.writeVarInt(value.size, true);
						break;
					case stringValue:
						str.writeString(value.asString());
						break;
					case doubleValue:
						str.writeFloat(value.asFloat());
						break;
					case longValue:
						str.writeLong(value.asLong());
						break;
					case booleanValue:
						str.writeBoolean(value.asBoolean());
						break;
				}
			}

		}

		/**
		 * Children are counted by walking the next links first, because the count must precede the
		 * children in the stream.
		 */
		public final void writeChildren(JsonValue value, SerializeDataOutput str) throws IOException {
			int length = 0;
			JsonValue curChild = value.child;
			while (curChild != null) {
				curChild = curChild.next;
				length++;
			}
			str.writeVarInt(length, true);

			curChild = value.child;
			while (curChild != null) {
				writeValue(curChild, str);
				writeChildren(curChild, str);
				curChild = curChild.next;
			}

		}

	}
}
