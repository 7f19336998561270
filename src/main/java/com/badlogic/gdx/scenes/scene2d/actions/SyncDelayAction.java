package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class SyncDelayAction extends DelayAction{
    /**
     * -1 means no start time is pending.
     */
    public long startTime = -1;

    public void restart(){
        super.restart();
        startTime = System.currentTimeMillis();
    }

    public void setTarget (Actor actor) {
        super.setTarget(actor);
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean delegate(float delta) {
        // Adds the wall-clock time since restart or setTarget to the time once. For example, 250 ms adds
        // 0.25.
        if(startTime >= 0){
            float actDelta = System.currentTimeMillis() - startTime;
            setTime(getTime() + actDelta / 1000f);
            // Cleared so the same gap is never added twice.
            startTime = -1;
        }
        return super.delegate(delta);
    }
}
