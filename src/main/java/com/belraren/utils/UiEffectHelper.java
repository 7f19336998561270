/*
 * Animates a hint on a CGroup. A body panel grows or shrinks in height, and a content panel fades
 * in or out. Each case chains actions on the two named actors. Boolean holders, which Act actions
 * set, wait on and clear, make one actor's steps follow the other's. ShowAsShown reaches the shown
 * state with zero-length actions.
 */
package com.belraren.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.AsWholeTime;
import com.badlogic.gdx.scenes.scene2d.actions.HeightToAction;

import common.util.interfaces.Callable;

public class UiEffectHelper {

    /**
     * Show grows the body and then fades in the panel. Hide fades out and then shrinks.
     * ShowAndHide does both with a one-second hold. ShowAsShown jumps to the shown state.
     */
    public enum ShowAction {
        Show, Hide, ShowAndHide, ShowAsShown
    }
    /**
     * Hides hideGroups first, then animates panelName and bodyPanelName. The chainCheck argument
     * is replaced by a fresh Act.booleanHolder() holder in Show, Hide and ShowAndHide, and ShowAsShown does
     * not use it.
     */
    public static void showHint(CGroup meta, ShowAction action, String panelName, String bodyPanelName, final int borderPx, 
        Callable.CPBooleanHolder chainCheck, String ... hideGroups) {
        System.out.println("UiEffectHelper.showHint() "+action);
        
        meta.hide(hideGroups);
        // The target height comes from the panel's current height before any action runs; a
        // borderPx of 10 with a 90px panel gives 100.
        final int height = borderPx + (int) meta.getHeight(panelName);
        switch (action) {
        case Show: {
            chainCheck = Act.booleanHolder();
            // The body reaches full height in 0.67 s and only then sets the flag the panel waits
            // on, so the panel stays transparent until the body is open.
            HeightToAction grow = Act.height(height, 0.67f);
            AsWholeTime.wrap(grow);
            meta.actC(bodyPanelName, grow,
                    Act.setFlag(chainCheck));
            // Alpha is set to 0 at once before the wait, so the now-visible panel does not show
            // during the grow; it then fades in over 1 s.
            meta.actC(panelName, Actions.visible(true), Actions.alpha(0, 0), Act.waitFlag(chainCheck), Actions.alpha(1, 1),
                    Act.clearFlag(chainCheck), Act.setFlag(null));
            break;
        }
        case Hide: {
            chainCheck = Act.booleanHolder();
            AlphaAction fadeOut = Actions.alpha(0, 1);
            AsWholeTime.wrap(fadeOut);
            // This is the reverse of Show: the panel fades out over 1 s first, and the body starts
            // shrinking to 0 only after that flag is set.
            meta.actC(panelName, Actions.visible(true), fadeOut, Act.setFlag(chainCheck));
            HeightToAction shrink = Act.height(0.0f, 0.67f);
            AsWholeTime.wrap(shrink);
            meta.actC(bodyPanelName, Act.waitFlag(chainCheck), shrink, Act.clearFlag(chainCheck),
                    Act.setFlag(null));
            break;
        }
        case ShowAndHide: {
            chainCheck = Act.booleanHolder();
            // A second holder lets the body wait for the panel's fade-out before shrinking, so
            // control passes from body to panel and back.
            Callable.CPBooleanHolder chainCheck1 = Act.booleanHolder();
            Actor wp = meta.find(bodyPanelName);
            System.out.println("UiEffectHelper.showHint() "+wp.getHeight());
            HeightToAction grow = Act.height(height, 0.67f);
            AsWholeTime.wrap(grow);
            HeightToAction shrink = Act.height(0.0f, 0.67f);
            AsWholeTime.wrap(shrink);
            // Body timeline: grow, signal the panel, wait for chainCheck1, then shrink.
            meta.actC(bodyPanelName, 
                grow, Act.setFlag(chainCheck), Act.waitFlag(chainCheck1),
                shrink, Act.clearFlag(chainCheck), Act.setFlag(null));
            AlphaAction fadeOut = Actions.alpha(0, 1);
            AsWholeTime.wrap(fadeOut);
            // Panel timeline: wait for the grow, fade in over 1 s, hold 1 s, fade out over 1 s,
            // then release the body to shrink.
            meta.actC(panelName, 
                Actions.visible(true), 
                Actions.alpha(0, 0), 
                Act.waitFlag(chainCheck),
                Actions.alpha(1, 1), 
                Act.clearFlag(chainCheck), 
                Actions.delay(1), 
                Actions.visible(true), 
                fadeOut, 
                Act.setFlag(chainCheck1));
            break;
        }
        case ShowAsShown: {
            Act.booleanHolder();
            // A zero duration makes the body jump straight to the target height.
            meta.actC(bodyPanelName, Act.height(height, 0.0f));
            meta.actC(panelName, Actions.visible(true), Actions.alpha(1, 0), Act.setFlag(null));
            break;
        }}
    }
    
    
    
}
