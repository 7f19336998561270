/*
 * Holds one atlas region's fields plus pageId, which is the position of its page in the page array
 * stored beside it.
 */
package com.badlogic.gdx.utils.load;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;

@SerializableArray
@EmptyArrayCreate
@InstanceCreate
@Keep
public class RegionEx extends TextureAtlas.TextureAtlasData.Region {
	public byte pageId;
}
