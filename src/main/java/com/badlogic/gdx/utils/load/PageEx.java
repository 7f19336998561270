/*
 * Holds the plain values of one atlas page for the serializer, with the texture file kept as a
 * name or path string.
 */
package com.badlogic.gdx.utils.load;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;

@SerializableArray
@EmptyArrayCreate
@InstanceCreate
@Keep
public class PageEx {
	/**
	 * In the binary file this is a bare file name; readBinarizedAtlas replaces it with the sibling
	 * path before TextureAtlasEx resolves it as an internal file.
	 */
	public String textureName;
	public Texture texture;
	public float width, height;
	public boolean useMipMaps;
	public Pixmap.Format format;
	public Texture.TextureFilter minFilter, magFilter;
	public Texture.TextureWrap uWrap, vWrap;

	@Override
	public String toString() {
		return "PageEx [textureName=" + textureName + ", texture=" + texture + ", width=" + width + ", height=" + height + ", useMipMaps=" + useMipMaps + ", format=" + format + ", minFilter=" + minFilter + ", magFilter=" + magFilter + ", uWrap=" + uWrap + ", vWrap=" + vWrap + "]";
	}

}
