/*
 * Puts a color field, a hue strip below it and a centered label into one group. The group
 * registers itself as the field's notifier. The hue strip is linked to the field, so a hue choice
 * recolors the field. Every color report, whether in progress or final, sets the group's color,
 * writes the hex value into the label and recolors the linked model actor if there is one. Both
 * pickers take the group's size, and the strip's height is then reset to hueHeight.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import common.gdx.ColorHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.util.lang.StringHelper;

public class ActorChangeColorPicker extends LinkModelGroup<Actor> implements AbstractColorPicker.ChangeColorNotifier, SStyleSetter, StyleSetter {




    public ColorPickerComponent colorPicker;


    public ColorHUEPickerComponent huePicker;

    public CLabel label;

    public int hueHeight;

    public ActorChangeColorPicker() {
        this.colorPicker = CreateExtension.beginIn(this, new ColorPickerComponent())
                .position(400, 400)
                .build();

        CreateExtension.Builder<ColorHUEPickerComponent> hueBuilder = CreateExtension.beginIn(this, new ColorHUEPickerComponent());
        hueBuilder.position(400, 100);
        hueBuilder.alignTo(colorPicker, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM);
        // addActorBefore moves the hue strip ahead of the field in the child order, so it is drawn
        // first.
        hueBuilder.actor.getParent().addActorBefore(colorPicker, hueBuilder.actor);
        huePicker = hueBuilder.buildLinked(colorPicker);

        label = CreateExtension.<CLabel>label(this)
                .alignTo(colorPicker, CreateHelper.Align.CENTER)
                .disableTouch()
                .build();

        // This is read only in sizeChanged, so changing it later takes effect on the next resize.
        hueHeight = 100;
        colorPicker.notifier = this;
    }

    @Override
    public void onColorChanging(int color) {
        // Updates during a drag are handled the same as the final one, so the label and model
        // follow the pointer.
        onColorChanged(color);
    }

    @Override
    public void onColorChanged(int color) {
        this.setColor(color);
        this.label.setTextAndSize(StringHelper.toHexString(color));
        Actor at = this.model;
        // With a model, the label only resizes to its new text. Without one, it is re-centered
        // over the field.
        if (null != at) {
            ColorHelper.setActorRgba(at, color);
            label.setupSize();
        } else {
            CreateHelper.alignToActor(label, colorPicker, CreateHelper.Align.CENTER, 0, 0);
        }
    }

    @Override
    public void setStyle(String styleId) {
        this.label.setStyle(styleId);
    }

    @Override
    public void setStyle(AssetData assetData) {
        this.label.setStyle(assetData);
    }

    @Override
    public void sizeChanged() {
        super.sizeChanged();
        // Both pickers first get the full group size, then the strip's height is overridden.
        UiHelper.copySize(this, this.colorPicker);
        UiHelper.copySize(this, this.huePicker);
        this.huePicker.setHeight(hueHeight);
    }
}
