/*
 * Reports an input device with nothing attached: every query returns 0, false or null, and every
 * setter or action has an empty body. No state is kept, so a value passed in, such as an input
 * processor or a catch-key flag, is never reported back.
 */
package com.badlogic.gdx;

public class MockInput implements Input{
    /**
     * All accelerometer and gyroscope axes read 0, as do getAzimuth, getPitch and getRoll below.
     */
    @Override
    public float getAccelerometerX() {
        return 0;
    }

    @Override
    public float getAccelerometerY() {
        return 0;
    }

    @Override
    public float getAccelerometerZ() {
        return 0;
    }

    @Override
    public float getGyroscopeX() {
        return 0;
    }

    @Override
    public float getGyroscopeY() {
        return 0;
    }

    @Override
    public float getGyroscopeZ() {
        return 0;
    }

    /**
     * Reports zero pointers, so a loop from 0 to getMaxPointers() runs no passes.
     */
    @Override
    public int getMaxPointers() {
        return 0;
    }

    /**
     * Pointer position and deltas are 0 for every pointer index, including out-of-range ones,
     * because the index is ignored.
     */
    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getX(int p0) {
        return 0;
    }

    @Override
    public int getDeltaX() {
        return 0;
    }

    @Override
    public int getDeltaX(int p0) {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getY(int p0) {
        return 0;
    }

    @Override
    public int getDeltaY() {
        return 0;
    }

    @Override
    public int getDeltaY(int p0) {
        return 0;
    }

    /**
     * No touch, button or key ever reads as down or just pressed, so polling code never sees
     * input.
     */
    @Override
    public boolean isTouched() {
        return false;
    }

    @Override
    public boolean justTouched() {
        return false;
    }

    @Override
    public boolean isTouched(int p0) {
        return false;
    }

    @Override
    public float getPressure() {
        return 0;
    }

    @Override
    public float getPressure(int p0) {
        return 0;
    }

    @Override
    public boolean isButtonPressed(int p0) {
        return false;
    }

    @Override
    public boolean isButtonJustPressed(int p0) {
        return false;
    }

    @Override
    public boolean isKeyPressed(int p0) {
        return false;
    }

    @Override
    public boolean isKeyJustPressed(int p0) {
        return false;
    }

    /**
     * The listener is never called back, neither with input nor canceled, so code waiting on it
     * gets no answer.
     */
    @Override
    public void getTextInput(TextInputListener p0, String p1, String p2, String p3) {
    }

    @Override
    public void getTextInput(TextInputListener p0, String p1, String p2, String p3, OnscreenKeyboardType p4) {
    }

    @Override
    public void setOnscreenKeyboardVisible(boolean p0) {
    }

    @Override
    public void setOnscreenKeyboardVisible(boolean p0, OnscreenKeyboardType p1) {
    }

    @Override
    public void vibrate(int p0) {
    }

    @Override
    public void vibrate(long[] p0, int p1) {
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public float getAzimuth() {
        return 0;
    }

    @Override
    public float getPitch() {
        return 0;
    }

    @Override
    public float getRoll() {
        return 0;
    }

    /**
     * The passed array is left untouched and keeps whatever values it held before.
     */
    @Override
    public void getRotationMatrix(float[] p0) {
    }

    @Override
    public long getCurrentEventTime() {
        return 0;
    }

    /**
     * Catch flags are not stored: isCatchBackKey, isCatchMenuKey and isCatchKey return false even
     * after a set call with true.
     */
    @Override
    public void setCatchBackKey(boolean p0) {
    }

    @Override
    public boolean isCatchBackKey() {
        return false;
    }

    @Override
    public void setCatchMenuKey(boolean p0) {
    }

    @Override
    public boolean isCatchMenuKey() {
        return false;
    }

    @Override
    public void setCatchKey(int p0, boolean p1) {
    }

    @Override
    public boolean isCatchKey(int p0) {
        return false;
    }

    /**
     * The processor is discarded and getInputProcessor returns null, so events are never delivered
     * to it.
     */
    @Override
    public void setInputProcessor(InputProcessor p0) {
    }

    @Override
    public InputProcessor getInputProcessor() {
        return null;
    }

    /**
     * Every peripheral is reported as unavailable.
     */
    @Override
    public boolean isPeripheralAvailable(Peripheral p0) {
        return false;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    /**
     * Returns null, not an Orientation constant.
     */
    @Override
    public Orientation getNativeOrientation() {
        return null;
    }

    @Override
    public void setCursorCatched(boolean p0) {
    }

    @Override
    public boolean isCursorCatched() {
        return false;
    }

    @Override
    public void setCursorPosition(int p0, int p1) {
    }
}
