/*
 * Keeps a target actor's width derived from another actor's width. A pooled instance is linked
 * between target and source through Prop.linkListenerUntilRemoveStage, and each matching
 * notification copies the notifying actor's width, scaled and offset, onto the target.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.annotation.InstanceCreate;
import common.util.lang.LangHelper;

@InstanceCreate
public class CopyWidthTo extends ActorPropertyChange {


    public float widthScale;
    public Actor target;
    public int addWidth;

    /**
     * The pooled instance must still be marked released, or validate fails. It is marked in use
     * before its fields are set and before it is linked to target and source.
     */
    public static CopyWidthTo create(Actor target, int addWidth, float widthScale, Actor source) {
        CopyWidthTo instance = PoolLv2.get(CopyWidthTo.class);
        LangHelper.validate(instance.isReleased);
        instance.isReleased = false;
        instance.widthScale = widthScale;
        instance.addWidth = addWidth;
        instance.target = target;
        Prop.linkListenerUntilRemoveStage(target, source, instance);
        return instance;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        // The notifying actor must never be the target itself; the actor's name serves as the
        // failure message.
        LangHelper.validateWithMessage(actor != target, actor.getName());

        // Width is computed as the actor's width * widthScale + addWidth, both when this listener
        // is added and on each Size event; e.g. width 200, scale 0.5 and addWidth 10 give 110.
        if (type == Prop.PropertyType.ThisListenerAdd) {
            UiHelper.setWidth(actor.getWidth() * this.widthScale + this.addWidth, target);
        } else if (type == Prop.PropertyType.Size) {
            UiHelper.setWidth(actor.getWidth() * this.widthScale + this.addWidth, target);
        }
    }


    @Override
    public String toString() {
        return "copyWidthTo " + this.target.getName() + " " + this.addWidth;
    }

}
