/*
 * A click listener tied to an enum value. When a click's long-press state matches longClick, it
 * looks up a model of modelType on the actor that owns the listener. It then either opens a popup
 * of popupType with that model or passes the enum, model and actor to Create.valueSetter. onSetup
 * and onRemove keep the static popupActors set in step with the actors this listener is attached
 * to.
 */
package common.gdx.creation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.api.screen.ScreenApi;
import common.util.lang.LangHelper;
import common.util.link.LinkModel;
import common.util.reflect.ReflectHelper;

import java.util.HashSet;

public final class EnumActionClick extends Click implements LinkModel {
    /**
     * Shared by all instances; as a set it holds each actor once, so removing one listener's owner
     * drops the actor even if another EnumActionClick is still attached to it.
     */
    public static HashSet<Actor> popupActors = LangHelper.newHashSet();

    public final Class modelType;
    public final Class<Popup> popupType;
    public final Enum enumValue;
    public final boolean longClick;
    public final boolean isPopup;
    public String label;

    public EnumActionClick(Class<Popup> popupType, Enum enumValue, boolean isLongClick,
                           String actionLabel) {
        // Only a non-null type compatible with Popup opens a popup. For popups the model type is
        // the popup's resolved generic type; otherwise popupType itself is the model type and may
        // be null.
        boolean isPopup = popupType != null && ReflectHelper.isTypeCompatible(popupType, Popup.class);
        Class modelType = isPopup ? ReflectHelper.resolveCachedGenericType(popupType) : popupType;

        this.popupType = popupType;
        this.enumValue = enumValue;
        this.longClick = isLongClick;
        this.modelType = modelType;
        this.isPopup = isPopup;
        this.label = actionLabel;
    }

    public void fire(Actor eventTarget) {
        Object modelInstance = Click.getModel(eventTarget, modelType);
        System.out.println("Create.applyPr CLICK  " + eventTarget + " modelInstance " + modelInstance);
        // An Object model type with no model found gets a placeholder string, so the popup or
        // setter never receives null in that case.
        if (modelType == Object.class && modelInstance == null) {
            modelInstance = "mockModel";
        }
        if (isPopup) {
            ScreenApi.getInstance().showPopupWithModel(popupType, modelInstance);
        } else {
            Create.valueSetter.call(enumValue, modelInstance, eventTarget);
        }
    }

    @Override
    public void click(InputEvent event) {
        System.out.println("Create.applyPr CLICK  " + toString() + " longPress " + isLongPress() + " isLongClick " + longClick);
        // Short clicks fire only listeners with longClick false, and long presses only those with
        // it true.
        if (isLongPress() != longClick) return;

        // The actor the listener is registered on, not necessarily the actor that was hit.
        Actor target = event.getListenerActor();
        fire(target);
    }

    @Override
    public Object getModel() {
        return enumValue;
    }

    @Override
    public void link(Object linkedObject) {
        Enum controlEnum = ((Enum)(linkedObject));
        // Linking is rejected for every argument.
        LangHelper.failNotAllowed("Not the use case.");
        throw null;
    }

    @Override
    public void onRemove(Actor actionOwner) {
        super.onRemove(actionOwner);
        popupActors.remove(actionOwner);
    }

    @Override
    public void onSetup(Actor actionOwner) {
        super.onSetup(actionOwner);
        popupActors.add(actionOwner);
    }

    @Override
    public String toString() {
        return "EnumActionClick " + label + " enum " + enumValue;
    }
}
