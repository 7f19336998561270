package com.belraren;

import com.badlogic.gdx.scenes.scene2d.Actor;

import common.util.CalcUtils;

public final class ProgressData$Methods$1 implements ProgressData {
    public float progress;
    
    public Actor actor;
    
    public float offset;
    
    public float width;
    
    @Override
    public float getProgress() {
        return this.progress;
    }
    
    @Override
    public void setProgress(final float f) {
        this.progress = f;
        // f from 0 to 1 is mapped onto an actor width between offset and width. progress keeps the
        // raw f.
        this.actor.setWidth(CalcUtils.mapFloat(f, 0.0f, 1.0f, this.offset, this.width));
    }
}
