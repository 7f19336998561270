/*
 * Clips an image's texture to a sub-rectangle through a shader, with edges given as fractions 0..1
 * of the region. setDrawable stores the region size in texture units and fills startPos with the
 * region origin. It fills size with the end fractions scaled by that size, and sizeMin with the
 * start fractions scaled the same way. Each setter clamps its fraction and rescales only the pair
 * it affects, using the stored region size.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.ShaderUniformSetter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import common.util.CalcUtils;

public class ShaderClipCImage extends CImage {
    public float xStart = 0, xEnd = 1, yStart = 0, yEnd = 1;
    /**
     * Stays zero until a non-null drawable is set, so setters called earlier write zeros.
     * setDrawable later recomputes both pairs from the stored fractions, so no fraction is lost.
     */
    public float regionW;
    public float regionH;

    public float getXEnd() {
        return xEnd;
    }

    public float getXStart() {
        return xStart;
    }

    public float getYEnd() {
        return yEnd;
    }

    public float getYStart() {
        return yStart;
    }


    public ShaderUniformSetter startPos = new ShaderUniformSetter("startPos", 0F, 0F);

    /**
     * Field initialisers run in order, so this reads the defaults from the line above: (1, 1) here
     * and (0, 0) for sizeMin.
     */
    public ShaderUniformSetter size = new ShaderUniformSetter("size", xEnd, yEnd);
    public ShaderUniformSetter sizeMin = new ShaderUniformSetter("sizeMin", xStart, yStart);


    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        if(drawable != null) {
            TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
            float regionX = region.getU();
            regionW = region.getU2() - regionX;
            float regionY = region.getV();
            regionH = region.getV2() - regionY;

            startPos.setValues(regionX, regionY);

            // A region 0.5 wide with xEnd 0.8 gives an x size of 0.4.
            size.setValues(xEnd * regionW, yEnd * regionH);
            sizeMin.setValues(xStart * regionW, yStart * regionH);

            setUniform(startPos, size, sizeMin);
            setShader(ShaderManager.Shaders.ClipTextureShader);
        }else{
            setShader(null);
        }
    }

    public void setXEnd(float xEnd) {
        this.xEnd = CalcUtils.clampFloat(xEnd, 0, 1);
        this.size.setValues(this.xEnd * regionW, yEnd * regionH);
    }

    public void setXStart(float xStart) {
        this.xStart = CalcUtils.clampFloat(xStart, 0, 1);
        this.sizeMin.setValues(this.xStart * regionW, yStart * regionH);
    }

    public void setYEnd(float yEnd) {
        this.yEnd = CalcUtils.clampFloat(yEnd, 0, 1);
        this.size.setValues(xEnd * regionW, this.yEnd * regionH);
    }

    public void setYStart(float yStart) {
        this.yStart = CalcUtils.clampFloat(yStart, 0, 1);
        this.sizeMin.setValues(xStart * regionW, this.yStart * regionH);
    }
}
