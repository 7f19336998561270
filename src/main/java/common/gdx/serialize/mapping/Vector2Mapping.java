/*
 * Serializes a libGDX Vector2 as two floats, x then y, through the SerializeHelper class-mapping
 * mechanism, with a shared INSTANCE for registration.
 */
package common.gdx.serialize.mapping;

import com.badlogic.gdx.math.Vector2;

import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;

import java.io.IOException;

public class Vector2Mapping extends SerializeHelper.ClassMapping {
	public static final Vector2Mapping INSTANCE = new Vector2Mapping();

	public Vector2Mapping() {
		super(Vector2.class, 0x24);
	}

	@Override
	public Vector2 read(SerializeDataInput in) throws IOException {
		// Java evaluates arguments left to right, so the first float read becomes x, matching the
		// order write emits.
		return new Vector2(in.readFloat(), in.readFloat());
	}

	@Override
	public void write(Object obj, SerializeDataOutput out) throws IOException {
		Vector2 vector = (Vector2) obj;
		out.writeFloat(vector.x);
		out.writeFloat(vector.y);
	}
}
