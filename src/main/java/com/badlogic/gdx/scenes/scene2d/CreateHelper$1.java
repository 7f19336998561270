package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import common.gdx.api.assets.RegionData;
import common.util.link.LinkTo;

/**
 * Declares LinkTo from Image to RegionData, no members.
 */
public final class CreateHelper$1 implements LinkTo<Image, RegionData> {
}
