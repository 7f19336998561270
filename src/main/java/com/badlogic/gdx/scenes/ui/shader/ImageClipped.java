/*
 * Sets which children show during each pass of the mask-clipping draw. start records children
 * through UiHelper.collectVisible into a fresh list, the two buffer passes switch between those
 * children and the actor named "mask", and finish restores the recorded set and drops the list.
 */
package com.badlogic.gdx.scenes.ui.shader;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@NameToClass
public class ImageClipped<T> extends MaskClippedGroup<T> {
    /**
     * Created by start and nulled by finish, so ClipedByMask and finish only work between a start
     * and its finish.
     */
    public ArrayList<Actor> maskedChildren;

    @Override
    public void applyDrawMode(DrawMode mode) {
        switch (mode) {
            case Mask:
                UiHelper.setVisibleArray(false, getChildren());
                visible(true, "mask");
                break;

            case ClipedByMask:
                UiHelper.setVisibleList(true, maskedChildren);
                visible(false, "mask");
                visible(false, "unmasked");
                break;

            case AlwaysUnmasked:
                UiHelper.setVisibleArray(false, getChildren());
                visible(true, "unmasked");
                break;

            case finish:
                UiHelper.setVisibleArray(false, getChildren());
                UiHelper.setVisibleList(true, maskedChildren);
                LangHelper.releaseList(maskedChildren);
                maskedChildren = null;
                break;
            case start:
                maskedChildren = LangHelper.newEmptyArrayList();
                UiHelper.collectVisible(true, getChildren(), maskedChildren);
                break;
        }

        // Runs for every mode, so "bounds" is hidden in each pass.
        visible(false, "bounds");
    }
}
