/*
 * Mirrors a ValueHolder's value into a label's text value. The update runs directly on the main
 * thread, and from other threads through a posted updateTask.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.PoolableValueChange;
import com.belraren.ValueHolder;

import common.gdx.GdxHelper;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public final class RefreshTextValueHolder implements PoolableValueChange<Object> {

    public CLabel label;
    public ValueHolder valueHolder;

    @Override
    public void reset() {

    }

    @Override
    public void free() {
        // The listener unsubscribes while valueHolder is still set, then clears its references and
        // goes back to the pool.
        valueHolder.removeListener(this);
        valueHolder = null;
        label = null;
        valueHolder = null;
        PoolLv2.free(this);
    }


    @Override
    public void onChange(Object oldValue, Object newValue) {
        if (GdxHelper.isMainThread()) {
            // The main-thread path uses the incoming newValue. The posted task instead reads the
            // holder's value when it runs, which may be newer than this change.
            label.setTextValue(newValue);
        } else {
            Gdx.app.postRunnable(updateTask);
        }

    }

    public Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // The local copy lets a task that runs after free() do nothing once the label has been
            // cleared.
            CLabel label1 = label;
            if (label1 != null) {
                label1.setTextValue(valueHolder.getValue());
            }
        }
    };

}
