/*
 * Ties a linked listener's lifetime to an actor and a stage actor. It listens on both and removes
 * its registrations when the actor drops the linked listener or this one, when the actor is reset
 * for the pool, or when the stage reports ListenerRemoved. Each branch checks and sets the removed
 * flag, so teardown runs at most once per use.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;

import common.util.lang.LangHelper;

/**
 * 某个对象是否从舞台移除
 */
public class RemoveListenerOnRemoveStage extends ActorPropertyChange {

    public boolean removed;
    public ActorPropertyChange linkedChange;
    public IActor stage;
    public IActor actor;

    /**
     * Registers on the actor and, only when stage is a different object, on the stage as well,
     * which avoids a second registration on the same object.
     */
    public static RemoveListenerOnRemoveStage create(IActor actor, IActor stage, ActorPropertyChange linkedChange) {
        RemoveListenerOnRemoveStage instance = ActorPropertyChange.fromPool(RemoveListenerOnRemoveStage.class);
        instance.stage = stage;
        instance.actor = actor;
        instance.removed = false;
        instance.linkedChange = linkedChange;
        int lifeId = linkedChange.lifeId;
        actor.addListener(instance);
        if (stage != actor) {
            stage.addListener(instance);
        }
        return instance;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        // For events from the actor: if the linked listener is removed, this listener only leaves
        // the stage. If this listener itself is removed, it also takes the linked listener off the
        // stage.
        if (actor == this.actor) {
            if (type == Prop.PropertyType.ThisListenerRemove) {
                if (args == this.linkedChange && !removed) {
                    removed = true;
                    this.stage.removeListener(this);
                }
                if (args == this && !removed) {
                    removed = true;
                    //证明移除的是它自己，stage 移除它自己的监听和它绑定的链接对象
                    this.stage.removeListener(this);
                    this.stage.removeListener(this.linkedChange);
                }
            }
            // On a pool reset of the actor, this listener and the linked one leave the stage, and
            // this one also leaves the actor unless actor and stage are the same object.
            if (type == Prop.PropertyType.ActorReturnToPoolReset && !removed) {
                removed = true;
                this.stage.removeListener(this);
                this.stage.removeListener(this.linkedChange);
                if (this.actor != stage) {
                    this.actor.removeListener(this);

                }
            }

        }
        // A ListenerRemoved event from the stage ends the link from that side. The linked listener
        // itself is not removed on this path.
        if (actor == this.stage && type == Prop.PropertyType.ListenerRemoved && !removed) {

            try {
                removed = true;
                this.stage.removeListener(this);
                LangHelper.adjustDepth(false, 20);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.actor != stage) {
                this.actor.removeListener(this);

            }
        }
    }


    @Override
    public String toString() {
        return "RemoveListenerOnRemoveStage " + removed + " [" + linkedChange + "]";
    }
}
