/*
 * Each of the four overridden accessors forwards to getFileHandle with its own FileType, so the
 * choice between the backend handle and AndroidFileHandleEx is made in that one method alone, and
 * changing it changes every accessor.
 */
package common.gdx.android;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.android.AndroidFileHandleEx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;

/**
 * Android files whose local, external, absolute and classpath handles are AndroidFileHandleEx;
 * internal handles stay the backend's own, which read from the assets.
 */
public class AndroidFilesEx extends AndroidFiles {

	public AndroidFilesEx(AssetManager assets, ContextWrapper contextWrapper) {
		super(assets, contextWrapper);
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		if (type == FileType.Internal) {
			return super.getFileHandle(path, type);
		}
		// Any type other than Internal lands here, a null type included; the new handle gets this
		// files object and the inherited asset manager.
		return new AndroidFileHandleEx(this, assets, path, type);
	}

	@Override
	public FileHandle classpath(String path) {
		return getFileHandle(path, FileType.Classpath);
	}

	@Override
	public FileHandle external(String path) {
		return getFileHandle(path, FileType.External);
	}

	@Override
	public FileHandle absolute(String path) {
		return getFileHandle(path, FileType.Absolute);
	}

	@Override
	public FileHandle local(String path) {
		return getFileHandle(path, FileType.Local);
	}
}
