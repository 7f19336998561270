/*
 * SerializeDataOutput writing into its own new ByteArrayOutputStream.
 */
package common.serialize;

import java.io.ByteArrayOutputStream;

public class ByteArraySerializeDataOutput extends SerializeDataOutput {
	public ByteArraySerializeDataOutput() {
		super(new ByteArrayOutputStream());
	}
}
