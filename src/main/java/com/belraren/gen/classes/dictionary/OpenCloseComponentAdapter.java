/*
 * Animates an actor's height between collapsedHeight and the height of a source actor. attach
 * records the source and adds toggleClick, which calls open to expand. openClick collapses again.
 * isOpen is set at the start of each animation and cleared at its end, so it marks an animation in
 * progress. isReady marks the expanded state. animatedActor must be set before open, reset or
 * openClick is used.
 */
package com.belraren.gen.classes.dictionary;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.Hboolean;

public class OpenCloseComponentAdapter {

    public Actor animatedActor;
    public Actor sourceActor;
    public float duration = 0.7f;
    /**
     * True only while an expand or collapse animation is running. Both transitions refuse to start
     * while it is set.
     */
    public final Hboolean isOpen = new Hboolean(false);
    public final Hboolean isReady = new Hboolean(false);

    public int collapsedHeight;

    public final Click toggleClick = new Click() {
        @Override
        public void click(InputEvent event) {
            open();
        }
    };

    public void reset(){
        isOpen.setValue(false);
        isReady.setValue(false);
        // Stops any running animation first, so it cannot overwrite the collapsed height
        // afterwards.
        animatedActor.clearActions();
        animatedActor.setHeight(collapsedHeight);
    }

    public void open(){
        if(isOpen.isFalse() && isReady.isFalse()){
            // The target height is read from the source actor when the expansion starts.
            float targetHeight = sourceActor.getHeight();
            CGroup.actC(animatedActor, Act.setTrue(isOpen), Act.height(targetHeight, duration), Act.setTrue(isReady), Act.setFalse(isOpen));
        }
    }

    public final Click openClick = new Click() {
        @Override
        public void click(InputEvent event) {
            // Collapses only when the actor is expanded and no animation is running.
            if(isOpen.isFalse() && isReady.isTrue()){
                CGroup.actC(animatedActor, Act.setTrue(isOpen), Act.height(collapsedHeight, duration), Act.setFalse(isReady), Act.setFalse(isOpen));
            }

        }
    };

    /**
     * Both flags are reset, but the animated actor's height and actions are left as they are.
     */
    public void attach(Actor sourceActor){
        this.sourceActor = sourceActor;
        isOpen.setValue(false);
        isReady.setValue(false);
        this.sourceActor.addListener(toggleClick);
    }
}
