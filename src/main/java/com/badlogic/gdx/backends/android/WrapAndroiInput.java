package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Every method throws a NullPointerException, because "throw null" raises one. Nothing here may be
 * called.
 */
public class WrapAndroiInput implements Input {
    @Override
    public int A0() {
        throw null;

    }

    @Override
    public boolean B0() {
        throw null;

    }

    @Override
    public int C0() {
        throw null;

    }

    @Override
    public void D0(boolean catched) {
        throw null;

    }

    @Override
    public int k0() {
        throw null;

    }

    @Override
    public int s0() {
        throw null;

    }

    @Override
    public boolean t0(int pointer) {
        throw null;

    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint) {
        throw null;

    }

    @Override
    public boolean v0(int button) {
        throw null;

    }

    @Override
    public void w0(boolean catchBack) {
        throw null;

    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        throw null;

    }

    @Override
    public boolean y0(int key) {
        throw null;

    }

    @Override
    public long getCurrentEventTime() {
        throw null;
    }
}
