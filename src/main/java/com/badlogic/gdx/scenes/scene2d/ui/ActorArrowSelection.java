/*
 * Declares an empty generic class whose second type parameter must be a LinkModelGroup.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class ActorArrowSelection<T, V extends LinkModelGroup<T>> {
}
