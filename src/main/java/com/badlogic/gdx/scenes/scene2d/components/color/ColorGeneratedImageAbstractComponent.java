/*
 * Keeps a texture whose pixels subclasses paint through drawPixmap. On each act, if the truncated
 * size changed, it reuses or grows the pixmap, builds a new managed texture, and shows only the
 * used region in image. The texture data calls drawPixmap every time it is consumed. Setting
 * textureWidth to -1 forces a rebuild on the next act. Leaving the stage disposes both the pixmap
 * and the texture.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.CTable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import common.util.CalcUtils;

public abstract class ColorGeneratedImageAbstractComponent extends CTable {


    public Pixmap pixmap;
    public Texture texture;
    public int textureWidth, textureHeight;
    public final Image image = new Image();

    public ColorGeneratedImageAbstractComponent() {
        addActor(image);
    }


    @Override
    public void act(float deltaTime) {
        // The casts truncate, so a width of 100.7 and a width of 100 do not trigger a rebuild.
        if (textureWidth != (int) getWidth() || textureHeight != (int) getHeight()) {

            textureWidth = (int) getWidth();
            textureHeight = (int) getHeight();
            int tw = CalcUtils.nextPowerOfTwo(textureWidth);
            int th = CalcUtils.nextPowerOfTwo(textureHeight);
            // The pixmap is replaced only when it is smaller than the target in some dimension,
            // and it never shrinks. Pixels beyond the used region are left as they are.
            if (null != pixmap && (pixmap.getWidth() < tw || pixmap.getHeight() < th)) {
                if(null != pixmap) {
                    pixmap.dispose();
                    pixmap = null;
                }
            }
            if(null == pixmap) {
                pixmap = new Pixmap(tw, th, Pixmap.Format.RGBA8888);
            }
            // the pixmap is redrawn each time the texture consumes it
            PixmapTextureData pixmapTextureData = new PixmapTextureData(pixmap, null, false, false) {
                @Override
                public Pixmap consumePixmap() {
                    drawPixmap(ColorGeneratedImageAbstractComponent.this.pixmap, textureWidth, textureHeight);
                    return ColorGeneratedImageAbstractComponent.this.pixmap;
                }

                @Override
                public boolean isManaged() {
                    return true;
                }
            };
            // The old texture is disposed before its replacement is created.
            if(null != texture) {
                texture.dispose();
                texture = null;
            }
            this.texture = new Texture(pixmapTextureData);
            // The region starts at the top-left and spans only the component's size, not the whole
            // pixmap.
            Drawable drawable = new TextureRegionDrawable(new TextureRegion(texture, 0, 0, textureWidth, textureHeight));
            UiHelper.setDrawableAndSize(image, drawable);
            image.pack();
        }
        super.act(deltaTime);

    }

    @Override
    public void setStage(Stage stage) {
        super.setStage(stage);
        // A null stage means the component was removed. textureWidth -1 cannot equal any
        // non-negative width, so re-adding it rebuilds everything.
        if (null == stage) {
            if (null != texture) {
                texture.dispose();
                texture = null;
            }
            if (null != pixmap) {
                pixmap.dispose();
                pixmap = null;
            }
            textureWidth = -1;
        }
    }

    /**
     * w and h are the component's size. The pixmap may be larger.
     */
    public abstract void drawPixmap(Pixmap pixmap, int w, int h);
}
