/*
 * Partial Input implementation left abstract, so a concrete subclass must supply every Input
 * method not declared here. Each method it does define throws a NullPointerException.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public abstract class WrapAndroiInput implements Input {
    @Override
    public int getX() {
        // throw null compiles because null fits any Throwable type, and at run time it raises
        // NullPointerException.
        throw null;

    }

    @Override
    public boolean isTouched() {
        throw null;

    }

    @Override
    public int getY() {
        throw null;

    }

    @Override
    public void setCursorCatched(boolean catched) {
        throw null;

    }

    @Override
    public int getDeltaX() {
        throw null;

    }

    @Override
    public int getDeltaY() {
        throw null;

    }

    @Override
    public boolean isTouched(int pointer) {
        throw null;

    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint) {
        throw null;

    }

    @Override
    public boolean isButtonPressed(int button) {
        throw null;

    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
        throw null;

    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        throw null;

    }

    @Override
    public boolean isKeyPressed(int key) {
        throw null;

    }

    @Override
    public long getCurrentEventTime() {
        throw null;
    }
}
