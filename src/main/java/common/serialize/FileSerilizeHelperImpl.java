/*
 * Loads serialized data from a java.io.File resolved from the path. load returns false when the
 * file is absent or reading throws IOException, whose stack trace is printed.
 */
package common.serialize;

import common.util.lang.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileSerilizeHelperImpl extends FileSerializeHelper {
	public File file;

	@Override
	public boolean load() {
		boolean loadSuccessful = true;

		try {
			if (!file.exists()) {
				return false;
			}

			load(FileUtils.openInput(file));
		} catch (IOException e) {
			e.printStackTrace();
			loadSuccessful = false;
		}

		return loadSuccessful;
	}

	@Override
	public void save() {
		throw null;
	}

	@Override
	public void setPath(String path) {
		super.setPath(path);

		// The file field is set only here, so load needs setPath first.
		file = FileUtils.toFile(path);
	}
}
