/*
 * Holds a background cell, a hue strip bound at its bottom and a color field above the strip,
 * which is linked as the strip's hueTarget. The field's notifier applies each color to
 * valueHolder, to the group color and to the selected model while the group is visible. Final
 * colors are also forwarded to colorNotifier. An app-wide clipboard listener applies parsable
 * color strings when the group is visible in a stage. Selection drives visibility, so unselected
 * groups ignore both sources.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.IntHolder;
import com.belraren.ValueChange;

import common.gdx.ColorHelper;
import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.creation.CreateExtension;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

import java.lang.ref.WeakReference;

@InstanceCreate
public class ColorPickerGroup extends SelectionLinkModelGroup<Object> {

    public ColorHUEPickerComponent hueComponent;
    public ColorPickerComponent pickerComponent;
    public AbstractColorPicker.ChangeColorNotifier colorNotifier;
    public CCell bgCell;

    public final IntHolder valueHolder;

    public ColorPickerGroup() {
        CreateExtension.Builder<CCell> bgBuilder = CreateExtension.beginIn(this, new CCell());
        bgBuilder.actor.setName("bg");
        // Keeps the background cell sized to this group.
        addListener(Prop.copySizeTo(bgBuilder.actor, 0f, 0f));
        this.bgCell = bgBuilder.build();

        CreateExtension.Builder<ColorHUEPickerComponent> hueBuilder = CreateExtension.beginIn(this, new ColorHUEPickerComponent());
        hueBuilder.actor.setName("ColorHUEPickerComponent");
        hueBuilder.position(500, 30);
        hueBuilder.alignTo(this.bgCell, CreateHelper.Align.CENTER_BOTTOM);
        hueBuilder.bindTo(bgCell);
        this.hueComponent = hueBuilder.build();

        CreateExtension.Builder<ColorPickerComponent> pickerBuilder = CreateExtension.beginIn(this, new ColorPickerComponent());
        pickerBuilder.actor.setName("colorPicker");
        pickerBuilder.position(540, 520);
        pickerBuilder.alignWithOffset(hueComponent, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 0);
        // The field's height follows the cell minus the strip's height, which is read once here.
        Prop.copyHeightTo(this.bgCell, pickerBuilder.actor, -this.hueComponent.getHeight(), 1f);
        pickerBuilder.bindTo(bgCell);
        this.pickerComponent = pickerBuilder.build();

        this.valueHolder = new IntHolder();

        this.hueComponent.hueTarget = this.pickerComponent;



        // DotPicker builds a texture, so it is used only with graphics. Headless runs keep the
        // bare default indicator.
        if (!GdxHelper.isHeadless()) {
            this.pickerComponent.setIndicator(new DotPicker());
            this.hueComponent.setIndicator(new DotPicker());
        }


        this.pickerComponent.notifier = new AbstractColorPicker.ChangeColorNotifier() {
            @Override
            public void onColorChanging(int color) {
                if (isVisible()) {
                    applyColor(color);
                }

            }

            @Override
            public void onColorChanged(int color) {
                if (isVisible()) {
                    applyColor(color);
                }
                if (null != colorNotifier) {
                    colorNotifier.onColorChanged(color);
                }
            }
        };


        // Weakly held, so the global value does not keep a discarded group alive.
        App.clipboardContents.addListener(clipboardListener(new WeakReference<ColorPickerGroup>(this)));
    }

    /**
     * Holds the group only weakly, so a discarded group is not kept alive by the global clipboard value.
     */
    private static ValueChange<String> clipboardListener(final WeakReference<ColorPickerGroup> groupRef) {
        return new ValueChange<String>() {

            public void handleValue(String string) {
                ColorPickerGroup group = groupRef.get();
                if(group == null || StringHelper.isEmpty(string)) {
                    return;
                }
                if (group.isVisible()) {
                    if(UiHelper.isVisibleInStage(group)) {
                        // A six-character string gets a prefix and a full-alpha suffix. For
                        // example, "FF8800" becomes "#FF8800FF".
                        if (string != null && string.length() == 6) {
                            string = "#" + string + "FF";
                        }
                        // Integer.MAX_VALUE is the fallback passed to parseInt, and a result equal
                        // to it is not applied.
                        int RGBA_1_simple = StringHelper.parseInt(string, Integer.MAX_VALUE);
                        if(RGBA_1_simple != Integer.MAX_VALUE) {
                            group.hueComponent.setColor(RGBA_1_simple);
                            group.applyColor(RGBA_1_simple);
                        }
                    }
                }
            }
            @Override
            public void onChange(String oldValue, String newValue) {
                handleValue(newValue);
            }
        };
    }

    /**
     * Stores the color, tints the group, then updates the model by type. An Actor is recolored
     * with UiHelper.setColorAll, a Color gets its channels set and an IntHolder gets its value
     * set. Any other model type gets no update.
     */
    private void applyColor(int color){
        this.valueHolder.setValue(color);
        ColorHelper.setRgbaPacked(getColor(), color);
        if (null != this.model) {
            Object m = this.model;
            if (m instanceof Actor) {
                UiHelper.setColorAll(color, (Actor) m);
            } else if (m instanceof Color) {
                ColorHelper.setRgbaPacked((Color) m, color);
            } else if (m instanceof IntHolder) {
                ((IntHolder) m).setValue(color);
            }

        }
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Hiding an unselected group also stops the notifier and the clipboard listener from
        // applying colors.
        UiHelper.setVisible(selected, this);
    }

}
