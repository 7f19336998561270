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

    public enum ShowAction {
        Show, Hide, ShowAndHide, ShowAsShown
    }
    /**
     * Hides hideGroups first, then animates panelName and bodyPanelName. The chainCheck argument
     * is replaced by a fresh Act.I() holder in Show, Hide and ShowAndHide, and ShowAsShown does
     * not use it.
     */
    public static void showHint(CGroup meta, ShowAction action, String panelName, String bodyPanelName, final int borderPx, 
        Callable.CPBooleanHolder chainCheck, String ... hideGroups) {
        System.out.println("UiEffectHelper.showHint() "+action);
        
        meta.hide(hideGroups);
        // Target body height is the panel's measured height plus the border, e.g. 120 + 8 = 128.
        final int height = borderPx + (int) meta.getHeight(panelName);
        switch (action) {
        case Show: {
            chainCheck = Act.I();
            HeightToAction grow = Act.G(height, 0.67f);
            AsWholeTime.b(grow);
            meta.actC(bodyPanelName, grow,
                    Act.Q(chainCheck));
            // The panel chain waits via V on the same holder the body chain passes to Q after
            // growing, so the fade-in follows the grow.
            meta.actC(panelName, Actions.t(true), Actions.alpha(0, 0), Act.V(chainCheck), Actions.alpha(1, 1),
                    Act.F(chainCheck), Act.Q(null));
            break;
        }
        case Hide: {
            chainCheck = Act.I();
            AlphaAction fadeOut = Actions.alpha(0, 1);
            AsWholeTime.b(fadeOut);
            // Reverse order to Show: the panel fades out over one second first, then the body
            // chain shrinks after V on the shared holder.
            meta.actC(panelName, Actions.t(true), fadeOut, Act.Q(chainCheck));
            HeightToAction shrink = Act.G(0.0f, 0.67f);
            AsWholeTime.b(shrink);
            meta.actC(bodyPanelName, Act.V(chainCheck), shrink, Act.F(chainCheck),
                    Act.Q(null));
            break;
        }
        case ShowAndHide: {
            chainCheck = Act.I();
            // Two holders interlock the chains: chainCheck lets the panel fade in after the grow,
            // and chainCheck1 holds the shrink until the panel has faded out again.
            Callable.CPBooleanHolder chainCheck1 = Act.I();
            Actor wp = meta.find(bodyPanelName);
            // The body actor must exist here; its height is read without a null check.
            System.out.println("UiEffectHelper.showHint() "+wp.getHeight());
            HeightToAction grow = Act.G(height, 0.67f);
            AsWholeTime.b(grow);
            HeightToAction shrink = Act.G(0.0f, 0.67f);
            AsWholeTime.b(shrink);
            meta.actC(bodyPanelName, 
                grow, Act.Q(chainCheck), Act.V(chainCheck1),
                shrink, Act.F(chainCheck), Act.Q(null));
            AlphaAction fadeOut = Actions.alpha(0, 1);
            AsWholeTime.b(fadeOut);
            meta.actC(panelName, 
                Actions.t(true), 
                Actions.alpha(0, 0), 
                Act.V(chainCheck),
                Actions.alpha(1, 1), 
                Act.F(chainCheck), 
                Actions.f(1), 
                Actions.t(true), 
                fadeOut, 
                Act.Q(chainCheck1));
            break;
        }
        case ShowAsShown: {
            Act.I();
            // Zero-duration variants, so the panel shows at full opacity and the target height
            // immediately with no transition.
            meta.actC(bodyPanelName, Act.G(height, 0.0f));
            meta.actC(panelName, Actions.t(true), Actions.alpha(1, 0), Act.Q(null));
            break;
        }}
    }
    
    
    
}
