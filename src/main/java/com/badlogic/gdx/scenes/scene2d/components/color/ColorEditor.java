/*
 * Stacks a color field with a hue strip aligned above it, and makes the field the strip's
 * hueTarget so that a hue pick recolors the field. On resize, both take the full width, the strip
 * gets 30 units of height, and the field gets the rest.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;

import common.gdx.creation.CreateExtension;

public class ColorEditor extends CGroup {

    public ColorPickerComponent pickerComponent;
    public ColorHUEPickerComponent hue;

    public ColorEditor() {
        super();
        this.pickerComponent = CreateExtension.beginIn(this, new ColorPickerComponent())
                .build();

        this.hue = CreateExtension.beginIn(this, new ColorHUEPickerComponent())
                .alignTo(pickerComponent, CreateHelper.Align.OUTSIDE_CENTER_TOP)
                .build();
        this.hue.hueTarget = this.pickerComponent;

    }

    @Override
    public void sizeChanged() {
        super.sizeChanged();
        this.pickerComponent.setWidth(this.getWidth());
        this.hue.setWidth(this.getWidth());
        // For example, a group 200 high gives a field 170 high.
        this.pickerComponent.setHeight(this.getHeight() - 30);
        this.hue.setHeight(30);

    }
}
