/*
 * An actor that keeps its own array of property-change listeners and supports pool reset.
 * addListener skips duplicates, clears the listener's checker flag and sends it a ThisListenerAdd
 * event with the listener array, which is how listeners such as VisibleStateListener learn their
 * actor. notify fans events out through Prop.fireChanges. Clipping is not supported: isClip always
 * returns false and setClip does nothing.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.ColorHelper;
import common.util.array.ArrayUtils;

public class CActor extends Actor implements IActor, Pool.Poolable {

    /**
     * Changes listener
     */
    public ActorPropertyChange[] changeListeners;


    @Override
    public final void addListener(ActorPropertyChange listener) {
        if (!ArrayUtils.arrayContains(listener, changeListeners)) {
            changeListeners = ArrayUtils.addIfAbsentArray(ActorPropertyChange.class, changeListeners, listener);
            listener.checker = false;
            listener.changeFor(this,Prop.PropertyType.ThisListenerAdd,changeListeners);
        }
    }


    @Override
    public void clearPropertyListeners() {
        Prop.detachChanges(this,changeListeners);
        changeListeners = null;
    }

    @Override
    public ActorPropertyChange[] getPropertyListeners() {
        return changeListeners;
    }

    @Override
    public void notify(Prop.PropertyType type, Object val) {
        Prop.fireChanges(this,type,val,changeListeners);
    }
    @Override
    public boolean removeListener(ActorPropertyChange listener) {
        return listener.removeFrom(this, changeListeners);
    }

    @Override
    public boolean removeListener(Class<? extends ActorPropertyChange> clazz) {
        // Removes only the first listener that matches the class under compareListenerByClass and
        // reports whether one was found.
        ActorPropertyChange contiguity = ArrayUtils.findFirstInArray(changeListeners, clazz, ActorPropertyChange.compareListenerByClass);
        if (contiguity!=null) {
            removeListener(contiguity);
            return true;
        }
        return false;
    }

    @Override
    public boolean isClip() {
        return false;
    }

    @Override
    public void setClip(boolean enabled) {

    }

    @Override
    public void reset() {
        PoolLv2.resetActor(this);
    }

    @Override
    public void setColor(int color) {
        ColorHelper.setActorRgba(this, color);
    }

    @Override
    public void setPosition(Actor copyFrom) {
        // Copies only x and y; size and other properties of copyFrom are not taken.
        setPosition(copyFrom.getX(), copyFrom.getY());
    }
}
