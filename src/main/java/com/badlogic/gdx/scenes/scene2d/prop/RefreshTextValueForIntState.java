/*
 * Writes an IntState as "current/total" into a label and reacts to changes of either part. On the
 * main thread the label is updated directly; from other threads updateTask is posted through
 * Gdx.app.postRunnable.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.IntState;
import com.belraren.PoolableValueChange;

import common.gdx.GdxHelper;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public final class RefreshTextValueForIntState implements PoolableValueChange<Object> {

    public CLabel label;
    public IntState intState;

    @Override
    public void reset() {

    }

    @Override
    public void free() {
        // Both parts are detached while intState is still set. The fields are then cleared and the
        // object is returned to the pool.
        intState.total.removeListener(this);
        intState.current.removeListener(this);

        label = null;
        intState = null;
        PoolLv2.free(this);
    }


    @Override
    public void onChange(Object oldValue, Object newValue) {
        if (GdxHelper.isMainThread()) {
            // For example, current 3 and total 10 give the text 3/10.
            label.setTextValue(intState.current.getValue() + "/" + intState.total.getValue());
        } else {
            Gdx.app.postRunnable(updateTask);
        }

    }

    public Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // The label is read once into a local, so a task that runs after free() skips the
            // update rather than writing to a cleared label.
            CLabel label1 = label;
            if (label1 != null) {
                label1.setTextValue(intState.current.getValue() + "/" + intState.total.getValue());
            }
        }
    };

}
