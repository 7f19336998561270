/*
 * Waits a number of rendered frames rather than seconds, counting by the graphics frame id.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public class WaitCycleAction extends Action {
    public long startTime = -1;
    public int delay;

    @Override
    public boolean act(float delta) {
        long time = Gdx.graphics.getFrameId();
        if (startTime == -1) startTime = time;
        // For example, a first act at frame 100 with delay 2 completes at frame 102; delay 0
        // completes at once.
        return startTime + delay <= time;
    }

    @Override
    public void restart() {
        startTime = -1;
    }

    @Override
    public void reset() {
        super.reset();
        startTime = -1;
        delay = 0;
    }
}
