/*
 * Combines two pooled CImage children through the mask-clipping draw. firstImage is drawn in the
 * content pass and secondImage in the mask pass, and AlwaysUnmasked hides both so neither is drawn
 * again on top. setup must run first, since it creates both images that the setters and
 * applyDrawMode use. reset returns them to PoolLv2.
 */
package com.badlogic.gdx.scenes.ui.shader;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.app.SetupListener;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TwoCImage extends MaskClippedGroup implements SImageSetter, SImageSetter2, SetupListener, Pool.Poolable {
    public CImage firstImage;
    public CImage secondImage;

    @Override
    public void applyDrawMode(DrawMode mode) {
        switch (mode) {
            // start and finish need no change here.
            default:
                break;
            case ClipedByMask:
                this.firstImage.setVisible(true);
                this.secondImage.setVisible(false);
                break;
            case Mask:
                this.firstImage.setVisible(false);
                this.secondImage.setVisible(true);
                break;
            case AlwaysUnmasked:
                UiHelper.setVisibleBoth(false, this.secondImage, this.firstImage);
                break;
        }
    }

    @Override
    public void reset() {
        this.firstImage = PoolLv2.free(this.firstImage);
        this.secondImage = PoolLv2.free(this.secondImage);
    }

    @Override
    public void setImage(String image) {
        firstImage.setImage(image);
        // The pair is aligned with CENTER_LEFT when secondImage's x scale is positive, otherwise
        // with CENTER_RIGHT, so a zero or negative scale takes the right side.
        CreateHelper.alignToActor(firstImage, secondImage, secondImage.getScaleX() > 0F ? CreateHelper.Align.CENTER_LEFT : CreateHelper.Align.CENTER_RIGHT, 0, 0);
    }

    @Override
    public void setImage2(String image2) {
        // Unlike setImage, this does not realign the pair.
        secondImage.setImage(image2);
    }

    @Override
    public void setup() {
        // maskEnabled false skips the bounds test, so draw always takes the buffer path.
        this.maskEnabled = false;
        this.firstImage = CreateExtension.beginIn(this, PoolLv2.get(CImage.class)).build();
        this.secondImage = CreateExtension.beginIn(this, PoolLv2.get(CImage.class)).build();
        UiHelper.disable(this.firstImage);
        UiHelper.setChildrenOnly(this, getParent());
    }
}
