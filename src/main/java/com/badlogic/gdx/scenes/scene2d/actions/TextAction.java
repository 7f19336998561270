/*
 * Sets a fixed text on its actor and completes in a single act.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import common.gdx.creation.TextSetter;
import common.util.lang.LangHelper;

public class TextAction extends Action implements TextSetter {
    public CharSequence text;

    @Override
    public boolean act(float delta) {
        ((TextSetter)actor).setText(text);
        return true;
    }

    @Override
    public void setText(CharSequence text){
        this.text = text;
    }

    @Override
    public void setActor(Actor actor) {
        // A null actor passes so the action can be detached; any other actor must implement
        // TextSetter.
        if(actor != null && !(actor instanceof  TextSetter)){
            LangHelper.failWith("Actor should implement ProgressSetter and ProgressProvider");
        }
        super.setActor(actor);
    }
}
