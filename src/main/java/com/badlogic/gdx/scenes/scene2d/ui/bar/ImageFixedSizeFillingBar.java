/*
 * Draws progress as an image whose width is the bar's width scaled by progress over count, over a
 * background cell that keeps the full size. setImage sizes the bar and the background from the
 * image before the ratio is applied.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;

import common.gdx.api.assets.RegionData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.gdx.creation.SImageSetter;
import common.util.lang.LangHelper;

public class ImageFixedSizeFillingBar extends AbstractFixedSizeFillingBar implements ImageSetter, SImageSetter {

	public CImage image;
	public CCell bg;

	{
		bg = CreateExtension.beginIn(this, new CCell()).build();
		image = CreateExtension.image(this).build();
	}

	public void refreshProgress() {
		// A zero count shows the bar full; count 4, progress 1 and width 200 give an image 50
		// wide.
		float ratio = count == 0 ? 1 : progress / (float) count;
		image.setWidth(getWidth() * ratio);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		bg.setColor(r, g, b, a);
	}

	@Override
	public void setCount(int n) {
		super.setCount(n);
		refreshProgress();
	}

	@Override
	public void setImage(String path) {
		try {
			image.setImage(path);
		} catch (Exception e) {
			LangHelper.failWithCause("Image is not provided: " + path, e);
			return;
		}
		// The bar takes the image's natural size before refreshProgress shrinks the image, so the
		// full width stays on the bar.
		UiHelper.copySize(image, this);

		UiHelper.copySize(image, bg);

		refreshProgress();
	}

	public void setImage(RegionData region) {
		image.setImage(region);
		UiHelper.copySize(image, bg);

		UiHelper.copySize(image, this);
		refreshProgress();
	}

	@Override
	public void setProgress(int n) {
		super.setProgress(n);
		refreshProgress();
	}

}
