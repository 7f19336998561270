/*
 * Declares an empty class with no fields or methods.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

public class RemoveListenerOnRemoveStageTest {
}
