/*
 * Clips an image's texture by angle, using a shader and a progress value from 0 to 1. setDrawable
 * reads the region's center in texture coordinates and the texture's aspect ratio, hands three
 * uniform setters to setUniform, and selects the angle clip shader. setProgress clamps the
 * progress, turns it into degrees according to mode, and passes them to setAngle. setAngle changes
 * only the values array of the paintAngle object that setDrawable registered.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.ShaderUniformSetter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import common.gdx.creation.ProgressProvider;
import common.gdx.creation.ProgressSetter;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ShaderClipAngleCImage extends CImage implements ProgressProvider, ProgressSetter {
    public float progress = 0;

    /**
     * Holds a start and an end angle in degrees. CW keeps the end at 360 and moves the start,
     * while CCW keeps the start at 0 and moves the end.
     */
    public ShaderUniformSetter paintAngle = new ShaderUniformSetter("paintAngle", 0F, 360F);
    public ShaderUniformSetter centerPos = new ShaderUniformSetter("centerPos", 0F, 0F);
    public ShaderUniformSetter textureCoef = new ShaderUniformSetter("textureCoef", 1F);

    public Mode mode = Mode.CW;

    @Override
    public float getProgress() {
        return progress;
    }

    /**
     * Reads the current mode. Changing the mode through setMode rewrites nothing until setAngle or
     * setProgress runs again.
     */
    public void setAngle(float angle){
        switch (mode){
            case CW:
                paintAngle.values[0] = angle;
                paintAngle.values[1] = 360f;
                break;
            case CCW:
                paintAngle.values[0] = 0f;
                paintAngle.values[1] = angle;
                break;
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        if(drawable != null) {
            // The cast assumes a TextureRegionDrawable, so any other Drawable throws
            // ClassCastException here.
            TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
            float regionX = region.getU();
            float regionW = region.getU2() - regionX;
            float regionY = region.getV();
            float regionH = region.getV2() - regionY;
            // For example, U 0.25..0.75 and V 0..0.5 give a center of (0.5, 0.25).
            centerPos.setValues(regionW / 2 + regionX, regionH / 2 + regionY);

            // aspect ratio of the texture, falling back to 1 when it is zero
            float ratio = (float) region.getTexture().getWidth() / region.getTexture().getHeight();

            // A 512x256 texture gives 2.
            float textureCoef = (ratio == 0? 1: ratio);
            this.textureCoef.values[0] = textureCoef;

            setUniform(centerPos, paintAngle, this.textureCoef);
            setShader(ShaderManager.Shaders.AngleClipTextureShader);
        }else{
            setShader(null);
        }
    }

    public void setMode(Mode mode){
        this.mode = mode;
    }

    @Override
    public void setProgress(float progress) {
        // With progress 0.25, CW maps 0.75 to 270 and paints (270, 360), while CCW maps to 90 and
        // paints (0, 90).
        progress = CalcUtils.clampFloat(progress, 0, 1);
        this.progress = progress;
        float angle = 0;
        switch (mode){
            case CW:
                angle =  CalcUtils.mapFloat(1 - progress, 0, 1, 0, 360);
                break;
            case CCW:
                angle = CalcUtils.mapFloat(progress, 0, 1, 0, 360);
                break;
        }
        setAngle(angle);
    }

    public enum Mode {
        CW, CCW
    }
}
