/*
 * Holds a background image snapped to its parent and a second image centred on it;
 * setImageDrawable swaps only the centred image, so each new drawable leaves the background
 * unchanged.
 */
package com.belraren.screen.ui.components;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belraren.gen.classes.drawSheet.GifImageBase;

import common.gdx.creation.CreateExtension;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class GifImage extends GifImageBase {
	public CImage background;
	public CImage imageView;
	
	public GifImage() {
		CreateExtension.Builder b = CreateExtension.current();
		CreateExtension.Builder.imageWith(b, this, "main/symbolBack.png");
		b.actor.setName("main/symbolBack.png");
		b.actor.setName("imageBg");
		b.snapToParent = true;
		background = (CImage) b.build();
		
		// Built after background because it is centred on it.
		b = CreateExtension.image(this);
		b.actor.setName("image");
		b.alignTo(background, CreateHelper.Align.CENTER);
		imageView = (CImage) b.build();
	}
	
	@Override
	public void setImageDrawable(TextureRegionDrawable image) {
		imageView.setDrawable(image);
	}
}
