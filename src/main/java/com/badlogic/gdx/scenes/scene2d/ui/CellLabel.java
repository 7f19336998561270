/*
 * A group holding a CCell background and a CLabel, sized from the label plus optional expand
 * padding. Setting text resizes the label, then refreshSize sizes the group with
 * UiHelper.copySize, adds expandX and expandY, and centers the label on the background. Every
 * group size change copies the group's size to the background, and colors go to the group and the
 * background, not the label.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.gdx.api.assets.AssetData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.gdx.creation.TextSetter;

public class CellLabel extends CGroup implements SStyleSetter, StyleSetter, TextSetter {
    public CellLabel() {
        // The background cell is created before the label.
        bg = CreateExtension.beginIn(this, new CCell()).actor;
        label = CreateExtension.label(this).actor;
    }

    public final CCell bg;
    public final CLabel label;
    /**
     * Extra width and height, in the group's units, added on each refreshSize.
     */
    public int expandX = 0;
    public int expandY = 0;


    @Override
    public void setStyle(AssetData data) {
        label.setStyle(data);
    }

    public void setExpandX(int size) {
        expandX = size;
        refreshSize();
    }

    public void setExpandY(int size) {
        expandY = size;
        refreshSize();
    }

    private void refreshSize() {
        UiHelper.copySize(label, this);
        // Example: if the width after UiHelper.copySize is 100 and expandX is 10, the cell becomes 110
        // wide.
        float newWidth = getWidth() + expandX;
        float newHeight = getHeight() + expandY;
        setSize(newWidth, newHeight);
        // Centering runs after setSize, whose sizeChanged has already resized the background to
        // the new group size.
        CreateHelper.alignToActor(label, bg, CreateHelper.Align.CENTER, 0, 0);
    }

    @Override
    public void setText(CharSequence text) {
        label.setTextAndSize(text);
        refreshSize();
    }

    @Override
    public void setColor(Color col) {
        super.setColor(col);
        // The label's own color is left unchanged.
        bg.setColor(col);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        bg.setColor(r, g, b, a);
    }

    @Override
    public void setStyle(String e) {
        label.setStyle(e);
    }

    @Override
    public void sizeChanged() {
        super.sizeChanged();
        UiHelper.copySize(this, bg);
    }
}
