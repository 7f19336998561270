/*
 * Texture data that only reads its width and height from the file header when built.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class MockTextureData extends SizeResolvedTextureData {
	public MockTextureData(FileHandle file) {
		super();
		this.file = file;
		this.resolved = this.readDimensions();
	}
}
