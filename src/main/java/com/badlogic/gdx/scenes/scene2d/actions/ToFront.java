/*
 * Raises its target to the front on every act and completes only once done is true; a new instance
 * starts with false, and reset() sets true.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class ToFront extends Action {
    public boolean done;

    @Override
    public boolean act(float delta) {
        target.toFront();
        return done;
    }

    public void reset () {
        super.reset();
        done = true;
    }

    public static final class ThrowsNullPointerException implements Runnable{
        @Override
        public void run(){
            throw null;
        }
    }
}
