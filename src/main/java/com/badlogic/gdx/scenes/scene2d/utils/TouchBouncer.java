/*
 * Gives actors a press-and-bounce animation and delivers their clicks itself. touchDown shrinks
 * the actor and records it in a static map that refuses a second press until release, and it also
 * makes the whole stage untouchable. touchUp judges whether the release fell inside, bounces the
 * actor, and only when the bounce ends restores input and calls clicked on the actor's
 * ClickListeners.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import common.util.lang.LangHelper;

import java.util.HashMap;

public class TouchBouncer extends InputListener {
    static public final TouchBouncer instance = new TouchBouncer();
    /**
     * Static, so every TouchBouncer shares one record of actors currently held, keyed by actor
     * with the press time in milliseconds.
     */
    static public HashMap<Actor, Long> pressTimes = LangHelper.newHashMap();

    /**
     * Extra margin, in the actor's local units, that still counts as a release inside.
     */
    public int touchSlop = 20;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        final Actor target = event.getListenerActor();

        // An actor already in the map is mid-press; returning false declines focus for this touch,
        // so no second touchUp arrives for it.
        if (pressTimes.containsKey(target)) return false;
        Actor root = target.getStage().getRoot();
        // With the root disabled, stage hit tests return null everywhere until the bounce's final
        // step enables it again.
        root.setTouchable(Touchable.disabled);
        UiHelper.centerOrigin(target);
        // Scaling about the centred origin needs transform on a Group, otherwise its scale is not
        // applied to its children.
        if (target instanceof Group) ((Group) target).setTransform(true);
        target.addAction(Actions.scaleTo(0.95f, 0.95f, 0.06f));
        pressTimes.put(target, System.currentTimeMillis());
        event.stop();
        return true;
    }

    @Override
    public void touchUp(final InputEvent e, final float x, final float y, int pointer, int button) {
        final Actor target = e.getListenerActor();
        final float xx = x, yy = y;
        target.getStage().getRoot().setTouchable(Touchable.enabled);
        boolean inside = false;
        //inside
        Actor hit = target.hit(x, y, true);
        // A hit on the actor or a descendant counts as inside; otherwise a slop-enlarged box is
        // used, so with the default 20 a 100x40 actor accepts x from -20 up to below 120.
        if (hit != null && hit.isDescendantOf(target)) {
            inside = true;
        } else if (xx >= -touchSlop && xx < target.getWidth() + touchSlop && yy >= -touchSlop && yy < target.getHeight()
                + touchSlop) {
            inside = true;
        }
        //when touchUp, disable input events.
        target.getStage().getRoot().setTouchable(Touchable.disabled);
        final boolean insideAtRelease = inside;
        //pressTime
        long pressTime = System.currentTimeMillis();
        // Removing the entry here frees the actor for its next press. A press made at t=0 and
        // released at t=1600 gives 1600 > 1500, so longPressed is true.
        Long pt = pressTimes.remove(target);
        final boolean longPressed = pt != null && System.currentTimeMillis() > pt + 1500;
        // The bounce takes 0.07 + 0.14 = 0.21 s before the runnable runs.
        target.addAction(Actions.sequence(
                Actions.scaleTo(1.05f, 1.05f, 0.07f),
                Actions.scaleTo(1.0f, 1.0f, 0.14f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (target instanceof Group) ((Group) target).setTransform(false);
                        target.getStage().getRoot().setTouchable(Touchable.enabled);
                        // fire the click on every ClickListener if released inside soon enough
                        if (insideAtRelease && System.currentTimeMillis() - pressTime < 500L) {
                            Array<EventListener> listeners = target.getListeners();
                            System.out.println("TouchBouncer.touchUp(...).CLICKED " + target);
                            // A pooled event carrying only the listener actor; it is returned to
                            // the pool after the loop.
                            InputEvent event = Pools.obtain(InputEvent.class);
                            event.setListenerActor(target);
                            for (int i = 0, n = listeners.size; i < n; i++) {
                                EventListener listener = listeners.get(i);
                                // setLongPress is only ever called with true here; nothing in this
                                // loop sets it back to false.
                                if (longPressed) {
                                    if (listener instanceof Click) {
                                        ((Click) listener).setLongPress(longPressed);
                                    }
                                }
                                if (listener instanceof ClickListener) {
                                    ((ClickListener) listener).clicked(event, xx, yy);
                                    // When a clicked handler removes listeners, n drops to the new
                                    // size and i steps back one, so the slot just handled is
                                    // visited again.
                                    if (n > listeners.size) {
                                        n = listeners.size;
                                        i--;
                                    }
                                }
                            }
                            Pools.free(event);
                        }
                    }
                })));
    }
}
