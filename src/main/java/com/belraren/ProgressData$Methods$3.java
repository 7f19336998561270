package com.belraren;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

import common.gdx.ColorHelper;

public final class ProgressData$Methods$3 implements ProgressData {
    public float progress;
    
    public Actor actor;
    
    public Color colorOne;
    
    public Color colorZero;
    
    @Override
    public float getProgress() {
        return this.progress;
    }
    
    @Override
    public void setProgress(final float f) {
        this.progress = f;
        // Arguments go as colorZero, then colorOne, then f. Swapping the two colors reverses the
        // blend.
        ColorHelper.lerpActorColor(this.actor, this.colorZero, this.colorOne, f);
    }
}
