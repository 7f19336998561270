package com.badlogic.gdx.scenes.scene2d.actions;

/**
 * SequenceAction with an extra label.
 */
public class SequenceActionEx extends SequenceAction {
    /**
     * Free-form label. Nothing in this class reads it.
     */
    public String label;
}
