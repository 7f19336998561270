/*
 * Polls a shared boolean holder on each act and completes on the first act where its value equals
 * expected; booleanHolder must be set before acting.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import common.util.interfaces.Callable;

public class WaitBooleanAction extends Action{
    public boolean expected = false;
    public Callable.CPBooleanHolder booleanHolder;
    @Override
    public boolean act(float delta) {
        return booleanHolder.value == expected;
    }

    @Override
    public void reset() {
        super.reset();
        this.expected = false;
        this.booleanHolder = null;
    }
}
