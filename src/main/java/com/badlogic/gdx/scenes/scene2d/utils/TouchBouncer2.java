/*
 * Plays the whole shrink-and-bounce animation and delivers clicks from touchDown, independent of
 * where or when the touch is released. touchDown chains scales to 0.95, 1.05 and 1.0 (0.27 s in
 * all) with a FireClick runnable at the end. It records the actor in its own static map, which
 * refuses overlapping presses. touchUp only removes that entry, and FireClick calls clicked on
 * each ClickListener using the touch-down point.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import common.util.lang.LangHelper;

import java.util.HashMap;

public class TouchBouncer2 extends InputListener {
    static public final TouchBouncer2 instance = new TouchBouncer2();
    static public HashMap<Actor, Long> pressTimes = LangHelper.newHashMap();

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        final Actor target = event.getListenerActor();

        // A held actor declines the new touch, as in TouchBouncer, but against this class's
        // separate map.
        if (pressTimes.containsKey(target)) return false;
        UiHelper.centerOrigin(target);
        if (target instanceof Group) ((Group) target).setTransform(true);

        final Action
                p1 = Actions.scaleTo(0.95f, 0.95f, 0.06f),
                p2 = Actions.scaleTo(1.05f, 1.05f, 0.07f),
                p3 = Actions.scaleTo(1.00f, 1.00f, 0.14f),
                p0 = Actions.run(new FireClick(this, target, x, y));
        // chain the actions, binding each to the sequence's actor if already set
        SequenceAction seq = Actions.action(SequenceAction.class);
        seq.getActions().add(p1);
        // A freshly pooled sequence has no actor, so these branches are skipped;
        // target.addAction(seq) later sets the actor on the sequence, which passes it to each
        // child.
        Actor seqActor1 = seq.getActor();
        if (seqActor1 != null) {
            p1.setActor(seqActor1);
        }
        seq.getActions().add(p2);
        Actor seqActor2 = seq.getActor();
        if (seqActor2 != null) {
            p2.setActor(seqActor2);
        }
        seq.getActions().add(p3);
        Actor seqActor3 = seq.getActor();
        if (seqActor3 != null) {
            p3.setActor(seqActor3);
        }
        seq.getActions().add(p0);
        Actor seqActor4 = seq.getActor();
        if (seqActor4 != null) {
            p0.setActor(seqActor4);
        }
        target.addAction(seq);
        pressTimes.put(target, System.currentTimeMillis());
        event.stop();
        return true;
    }

    @Override
    public void touchUp(final InputEvent e, final float x, final float y, int pointer, int button) {
        final Actor target = e.getListenerActor();
        // Releasing only clears the press entry; the animation and click queued in touchDown still
        // run.
        Long pt = pressTimes.remove(target);
    }

    /**
     * Captures the actor and the touch-down point; the bouncer argument is not kept.
     */
    public static class FireClick implements Runnable {

      public final com.badlogic.gdx.scenes.scene2d.Actor actor;
      /**
       * Local coordinates from touchDown, passed unchanged to each clicked call.
       */
      public final float touchX;
      public final float touchY;

      public FireClick(TouchBouncer2 bouncer, Actor target, float x, float y) {
            this.actor = target;
        this.touchX = x;
        this.touchY = y;
      }

          @Override
          public void run() {
            // Turns transform back off after the scale has returned to 1.
            if (this.actor instanceof Group) {
                  ((Group)this.actor).setTransform(false);
            }

            // fire the click on every ClickListener of the actor
                  Array listeners = this.actor.getListeners();
              System.out.println(new StringBuilder().append("TouchBouncer2.touchUp(...).CLICKED ").append(this.actor).toString());
              InputEvent event = Pools.obtain(InputEvent.class);
                  event.setListenerActor(this.actor);
                  int i = 0;
              int size = listeners.size;

                  while(true) {
                // The loop leaves through this branch alone, which returns the pooled event first.
                if (i >= size) {
                  Pools.free(event);
                  break;
                }

                EventListener listener = (EventListener)listeners.get(i);
                if (listener instanceof ClickListener) {
                  ((ClickListener)listener).clicked(event, this.touchX, this.touchY);
                  // Listeners removed during clicked shrink size, and stepping i back revisits the
                  // current slot.
                  if (size > listeners.size) {
                        size = listeners.size;
                        --i;
                  }
                }

                ++i;
              }

      }

    }
}
