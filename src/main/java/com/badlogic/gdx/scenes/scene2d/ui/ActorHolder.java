/*
 * Single-method contract for anything that can accept a child actor.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorHolder {
    void addActor(Actor a);
}
