/*
 * An arrow component with two images, one aligned to the top center and one to the bottom center
 * of the inherited background. The constructor hands them to setUp and setDown. setImage changes
 * the up arrow and setImage2 the down arrow, and both accept either region data or a string.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

import common.gdx.api.assets.RegionData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.gdx.creation.ImageSetter2;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;

public class ImageArrowComponent extends ArrowComponent implements ImageSetter, ImageSetter2, SImageSetter, SImageSetter2 {
	public CImage upArrow;
	public CImage downArrow;

	public ImageArrowComponent() {
		super();

		CreateExtension.Builder<CImage> upBuilder = CreateExtension.image(this);
		upBuilder.alignTo(background, CreateHelper.Align.CENTER_TOP);
		this.upArrow = upBuilder.build();
		CreateExtension.Builder<CImage> downBuilder = CreateExtension.image(this);
		downBuilder.alignTo(background, CreateHelper.Align.CENTER_BOTTOM);
		this.downArrow = downBuilder.build();

		// Both images are built and aligned before they are handed over, so each one is already
		// placed against the background.
		setUp(upArrow);
		setDown(downArrow);
	}

	public void setImage(RegionData d) {
		upArrow.setImage(d);
	}

	public void setImage2(RegionData d) {
		downArrow.setImage(d);
	}

	@Override
	public void setImage(String d) {
		upArrow.setImage(d);
	}
	@Override
	public void setImage2(String d) {
		downArrow.setImage(d);
	}
}
