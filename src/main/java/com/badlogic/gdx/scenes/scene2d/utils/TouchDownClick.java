/*
 * Reimplements ClickListener's press tracking on top of Click, but calls clicked on touch down
 * rather than on release. touchDown records the pointer, button and touch point, starts a
 * visual-press deadline, counts taps and fires the click. touchDragged keeps pressed in step with
 * whether the pointer is still over the actor, and touchUp ends the press for the pointer that
 * began it.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.TimeUtils;

abstract public class TouchDownClick extends Click {
    public boolean pressed;
    public boolean over;
    public boolean cancelled;
    /**
     * Float copy of the nanosecond deadline; isVisualPressed tests it for > 0 and sets it to 0
     * once the deadline passes.
     */
    public float visualPressedUntil;
    private long visualPressedUntilNanos;
    public int tapCount;
    public long lastTapTime;
    /**
     * Half the side of the tap square, so 14 accepts moves of up to 13.99 units either way.
     */
    public float tapSquareSize = 14;
    /**
     * -1 in both coordinates marks the tap square as invalidated.
     */
    public float touchDownX = -1;
    public float touchDownY = -1;
    public int pressedPointer = -1;
    public int pressedButton = -1;
    /**
     * Nanoseconds; 0.4 s between taps still counts as a multi-tap.
     */
    public long tapCountInterval = 400000000L;

    @Override
    public void cancel() {
        // With no pointer held there is no press to cancel.
        if (pressedPointer == -1) return;
        cancelled = true;
        pressed = false;
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // Pointer -1 is a mouse hover, not a touch, so only hovering drives the over flag.
        if (pointer == -1 && !cancelled) {
            over = true;
        }
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        if (pointer == -1 && !cancelled) {
            over = false;
        }
    }

    @Override
    public int getPressedButton() {
        return pressedButton;
    }

    @Override
    public int getPressedPointer() {
        return pressedPointer;
    }

    @Override
    public int getTapCount() {
        return tapCount;
    }

    @Override
    public float getTapSquareSize() {
        return tapSquareSize;
    }

    @Override
    public float getTouchDownX() {
        return touchDownX;
    }

    @Override
    public float getTouchDownY() {
        return touchDownY;
    }

    @Override
    public boolean inTapSquare(float x, float y) {
        if (touchDownX == -1 && touchDownY == -1) return false;
        // After a touch down at (50, 50), x and y must each lie strictly between 36 and 64.
        return Math.abs(x - touchDownX) < tapSquareSize && Math.abs(y - touchDownY) < tapSquareSize;
    }

    @Override
    public void invalidateTapSquare() {
        touchDownX = -1;
        touchDownY = -1;
    }

    @Override
    public boolean isOver(Actor actor, float x, float y) {
        Actor hit = actor.hit(x, y, true);
        // Off the actor, the touch still counts as over while it remains inside the tap square.
        if (hit == null || !hit.isDescendantOf(actor)) return inTapSquare(x, y);
        return true;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public boolean isVisualPressed() {
        if (pressed) return true;
        if (visualPressedUntil <= 0) return false;
        // The visual press outlasts the real one until the deadline, and only while Gdx.graphics.isContinuousRendering()
        // holds.
        if (visualPressedUntilNanos > TimeUtils.nanoTime() && Gdx.graphics.isContinuousRendering()) return true;
        // Clearing the flag lets later calls return at the earlier check without reading the
        // clock.
        visualPressedUntil = 0;
        return false;
    }

    @Override
    public void setTapCountInterval(float tapCountInterval) {
        // Seconds to nanoseconds, e.g. 0.4 becomes 400000000.
        this.tapCountInterval = (long) (tapCountInterval * 1000000000f);
    }

    @Override
    public void setTapSquareSize(float halfTapSquareSize) {
        tapSquareSize = halfTapSquareSize;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only one press is tracked at a time; further pointers are declined until touchUp.
        if (pressed) return false;

        // The button filter applies only to pointer 0, and getButton() == -1 accepts any button.
        if (pointer == 0 && getButton() != -1 && button != getButton()) {
            return false;
        } else {
            pressed = true;
            pressedPointer = pointer;
            pressedButton = button;
            touchDownX = x;
            touchDownY = y;
            // Visual-press duration in seconds converted to nanoseconds from now.
            visualPressedUntilNanos = TimeUtils.nanoTime() + (long) (ClickListener.visualPressedDuration * 1000000000l);
            visualPressedUntil = visualPressedUntilNanos;

            // the click fires on touch down rather than on touch up
            if (!cancelled) {
                boolean isOver = isOver(event.getListenerActor(), x, y);
                check_click:
                if (isOver) {
                    if (pointer == 0 && getButton() != -1 && button != getButton()) {
                        isOver = false;
                        break check_click;
                    }

                    long time = TimeUtils.nanoTime();
                    // More than tapCountInterval since the previous tap restarts the count, so the
                    // tap that follows has tapCount 1.
                    if (time - lastTapTime > tapCountInterval) tapCount = 0;
                    tapCount++;
                    lastTapTime = time;
                    clicked(event, x, y);
                }
            }
            // True is returned even when cancelled, which keeps touch focus so touchDragged and
            // touchUp still arrive.
            return true;
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer || cancelled) return;
        // Dragging off the actor and out of the tap square drops pressed and invalidates the
        // square, so the tap square cannot be recovered for this press.
        pressed = isOver(event.getListenerActor(), x, y);
        if (pressed && pointer == 0 && getButton() != -1 && !Gdx.input.isButtonPressed(getButton()))
            pressed = false;
        if (!pressed) invalidateTapSquare();
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the pointer that pressed ends the press; clearing cancelled lets the next touch
        // down click again.
        if (pointer == pressedPointer) {
            pressed = false;
            pressedPointer = -1;
            pressedButton = -1;
            cancelled = false;
        }
    }

    @Override
    public boolean inTapSquare() {
        // Checks only X, since invalidateTapSquare always sets both to -1 together.
        return touchDownX != -1;
    }

    @Override
    public boolean isOver() {
        // A hovering mouse or an active press both count as over.
        return over || pressed;
    }

}
