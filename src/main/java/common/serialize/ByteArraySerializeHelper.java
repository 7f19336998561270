/*
 * Keeps saved state in memory instead of a file. save writes into a fresh buffer and replaces
 * bytes with the result. load reads from bytes and returns false when nothing has been saved yet
 * or reading throws an IOException. setPath only records the path.
 */
package common.serialize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteArraySerializeHelper extends FileSerializeHelper {

	public byte[] bytes;

	@Override
	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public boolean load() {
		try {
			if (bytes == null)
				return false;
			ByteArrayInputStream input = new ByteArrayInputStream(bytes);
			load(input);
			return true;
		} catch (IOException e) {
			// reported as nothing loaded
		}
		return false;
	}

	@Override
	public void save() {
		try {
			ByteArrayOutputStream input = new ByteArrayOutputStream();
			save(input);
			bytes = input.toByteArray();
		} catch (IOException e) {
			// the previously saved bytes are kept
		}
	}
}
