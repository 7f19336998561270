/*
 * Drives one visual aspect of an actor from a Boolean holder. Once attached to an actor, it
 * registers itself on the holder, and each holder change is mapped to visibility, alpha,
 * touchability, selection or scripted actions according to stateType. Instances come from a pool
 * through obtain, which hands out only released ones. The actor reference is set on the
 * ThisListenerAdd event and cleared on ThisListenerRemove, so onChange relies on running between
 * those two events.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import app.text.StringConcatHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Holder;
import com.belraren.ValueChange;

import common.gdx.ColorHelper;
import common.util.Selection;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

public final class VisibleStateListener extends ActorPropertyChange implements ValueChange {
    public Holder<Boolean> visibleHolder;
    public enum ActorStateType {
        GdxAction, GdxActionClear, Visible, Touchable, @Deprecated AlphaHidden, Selection
    }
    public ActorStateType stateType;
    public boolean inverted;
    public Actor actor;


    public Object target;

    /**
     * Takes a pooled instance and marks it in use; validate checks the isReleased flag, so an
     * instance that was never released is rejected. target is read later as a Holder for the
     * Selection state or as the action text for the GdxAction states.
     */
    public static VisibleStateListener obtain(ActorStateType state, Holder<Boolean> holder, Object target, boolean inverted) {
        VisibleStateListener vis = PoolLv2.get(VisibleStateListener.class);
        LangHelper.validate(vis.isReleased);
        vis.isReleased = false;
        vis.visibleHolder = holder;
        vis.stateType = state;
        vis.target = target;
        vis.inverted = inverted;
        return vis;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object res) {
        super.changeFor(actor, type, res);
        switch (type) {
            case Selection:
                // Copies the actor's own selection back into the holder given as target, so
                // selection flows from actor to holder here and from holder to actor in onChange.
                if (stateType == ActorStateType.Selection && target != null)
                    ((Holder) target).setValue(((Selection)actor).isSelected());
                break;
            case ThisListenerAdd:
                this.actor = actor;
                visibleHolder.addListener(this);
                break;
            case ThisListenerRemove:
                visibleHolder.removeListener(this);
                visibleHolder = null;
                this.actor=null;
                break;
        }
    }

    @Override
    public void onChange(Object val, Object viz) {
        Boolean oldValue = (Boolean)val;
        // A null new value counts as false, and inverted then flips it, so with inverted set a
        // null or false value yields true.
        boolean visible = viz != null && (Boolean)viz;
        if (inverted) visible = !visible;
        switch (stateType) {
            case AlphaHidden:
                // AlphaHidden makes the actor transparent when the resulting flag is true and
                // opaque when it is false, the reverse of the Visible case.
                final float alpha = visible ? 0 : 1;
                ColorHelper.setActorAlpha(actor, alpha);
                break;

            case Visible:
                actor.setVisible(visible);
                break;
            case GdxActionClear:
                // No break follows this case, so after clearing actions a true flag also runs the
                // GdxAction branch below and adds the compiled action.
                if (visible) {
                    actor.clearActions();
                }

            case GdxAction:
                if (visible) {
                    final String actionText = (String) target;
                    if (!StringHelper.isEmpty(actionText)) {
                        try {
                            CGroup.compileXprAndAddAction(actor, actionText);
                        }
                        catch (Exception ex) {
                            LangHelper.failWithCause("XprContextHelper issue "+actionText, ex);
                        }
                    }
                }
                break;
            case Touchable:
                actor.setTouchable(visible ? Touchable.enabled : Touchable.disabled);
                break;

            case Selection:
                Selection.Methods.setSelectedIfSelection(visible,actor);
                break;
        }

    }

    @Override
    public String toString() {
        return StringConcatHelper.newStringBuilder("VisibleStateListener ").append(stateType).append(" ").append(visibleHolder).toString();
    }
}
