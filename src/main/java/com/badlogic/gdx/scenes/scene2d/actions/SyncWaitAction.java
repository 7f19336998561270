/*
 * Holds a sequence until its target is the current actor of the shared AnimationSyncWaitObject.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import common.util.array.ArrayUtils;

public class SyncWaitAction extends Action{
    public AnimationSyncWaitObject syncObject;
    public boolean useSyncObject;
    @Override
    public boolean act(float delta) {
        if(useSyncObject){
            // In this mode it only checks, leaving the shared list untouched.
            return syncObject.isCurrentActor(target);
        } else {
            AnimationSyncWaitObject syncObject = this.syncObject;
            if (syncObject.isCurrentActor(target)) {
                // In the other mode, completing also removes the first entry of the shared actors
                // list when it has one.
                if (! ArrayUtils.isNullOrEmptyCollection(syncObject.actors)) {
                    syncObject.actors.remove(0);
                }
                return true;
            }
            return false;
        }
    }
    public void reset() {
        super.reset();
        this.syncObject = null;
        this.useSyncObject = false;
    }
}
