package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

/**
 * Final step of the press sequence. It fires every ClickListener of the actor with the coordinates
 * captured at press.
 */
public class TouchBouncer2$1 implements Runnable {

  public final com.badlogic.gdx.scenes.scene2d.Actor actor;
  /**
   * Local coordinates at touchDown, passed unchanged to clicked().
   */
  public final float touchX;
  public final float touchY;

  public TouchBouncer2$1(TouchBouncer2 bouncer, Actor target, float x, float y) {
        this.actor = target;
    this.touchX = x;
    this.touchY = y;
  }

      @Override
      public void run() {
        // Undoes the transform enabled at press.
        if (this.actor instanceof Group) {
              ((Group)this.actor).setTransform(false);
        }

        // fire the click on every ClickListener of the actor
              Array listeners = this.actor.getListeners();
          System.out.println(new StringBuilder().append("TouchBouncer2.touchUp(...).CLICKED ").append(this.actor).toString());
          InputEvent event = (InputEvent) Pools.obtain(InputEvent.class);
              event.setListenerActor(this.actor);
              int i = 0;
          int size = listeners.size;

              while(true) {
            if (i >= size) {
              // The pooled event is freed only after every listener has run.
              Pools.free(event);
              break;
            }

            EventListener listener = (EventListener)listeners.get(i);
            if (listener instanceof ClickListener) {
              ((ClickListener)listener).clicked(event, this.touchX, this.touchY);
              // Listeners removed during clicked() shrink the bound. Stepping back keeps the
              // following listener from being skipped.
              if (size > listeners.size) {
                    size = listeners.size;
                    --i;
              }
            }

            ++i;
          }

  }

}
