/*
 * SerializeDataOutput on a ByteBufferOutputStream that starts at 1024 bytes and grows when full.
 */
package common.serialize;

public class ByteBufferSerializeOutputStream extends SerializeDataOutput {

	public ByteBufferSerializeOutputStream() {
		super(new ByteBufferOutputStream(1024));
	}

}
