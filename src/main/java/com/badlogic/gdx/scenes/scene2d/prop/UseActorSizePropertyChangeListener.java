/*
 * Clamps one size dimension of a target actor against a source actor's size plus addSize. The
 * outer listener sits on the target: on property type ordinals 12 or 23 it records the target and
 * hangs sizeListener on the source, and on ordinal 24 it detaches it. Size events from the source
 * and ordinal 1 on the target rerun updateSize.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;

public final class UseActorSizePropertyChangeListener extends ActorPropertyChange {

    public Prop.SizeType sizeType;
    public Actor targetActor;
    public Actor sourceActor;
    /**
     * The inner listener lives on the source and forwards its size changes to the enclosing
     * instance, so the outer object is never registered on the source.
     */
    public ActorPropertyChange sizeListener = new ActorPropertyChange() {
        @Override
        public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
            super.changeFor(actor, type, args);
            if (type == Prop.PropertyType.Size) {
                applyResize(UseActorSizePropertyChangeListener.this);
            }
        }
    };
    public int addSize;

    /**
     * The target is not set here; updateSize does nothing until changeFor sees ordinal 12 or 23.
     */
    public static UseActorSizePropertyChangeListener create(Actor sourceActor, int addSize, Prop.SizeType sizeType) {
        UseActorSizePropertyChangeListener instance = ActorPropertyChange.fromPool(UseActorSizePropertyChangeListener.class);
        instance.sourceActor = sourceActor;
        instance.addSize = addSize;
        instance.sizeType = sizeType;

        return instance;
    }

    public static void applyResize(UseActorSizePropertyChangeListener listener) {
        listener.updateSize();
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        // These cases match ordinals, so they depend on PropertyType's declaration order.
        switch (type.ordinal()) {
            case 12:
            case 23:
                this.targetActor = actor;
                Prop.addListener2(sourceActor, sizeListener);
                break;
            case 24:
                Prop.removeListenerIfActor(sourceActor, sizeListener);
                this.targetActor = null;
                break;
            case 1:
                updateSize();
                break;
        }
    }

    public final void updateSize() {
        // When no target is bound, either not yet or after detaching, there is nothing to resize.
        if (targetActor == null) {
            return;
        }
        // Ordinals 0 and 2 cap height and width at the source size + addSize, while 1 and 3 raise
        // them to at least that. With source height 100 and addSize 10, ordinal 0 turns a 150
        // target into 110 and leaves 90 alone; ordinal 1 turns 90 into 110 and leaves 150 alone.
        switch (sizeType.ordinal()) {

            case 0:
                if (targetActor.getHeight() > sourceActor.getHeight() + addSize) {
                    targetActor.setHeight(sourceActor.getHeight() + addSize);
                }
                break;
            case 2:
                if (targetActor.getWidth() > sourceActor.getWidth() + addSize) {
                    targetActor.setWidth(sourceActor.getWidth() + addSize);
                }
                break;
            case 1:
                if (targetActor.getHeight() < sourceActor.getHeight() + addSize) {
                    targetActor.setHeight(sourceActor.getHeight() + addSize);
                }
                break;
            case 3:
                if (targetActor.getWidth() < sourceActor.getWidth() + addSize) {
                    targetActor.setWidth(sourceActor.getWidth() + addSize);

                }
                break;
        }
    }


    @Override
    public String toString() {
        return "UseActorSize " + this.sizeType + " addH " + this.addSize;
    }

}
