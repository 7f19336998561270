/*
 * Test screen for a color picker that starts on preset level color 1 and has key bindings
 * registered in the instance initializer on desktop only. Six bindings load presets 0 to 5 of
 * UiSettingsConst.hskLevelColors into the picker. One more binding copies the picker's current
 * color to the clipboard as hex text.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.gen.IFieldNames;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.ColorHelper;
import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.StringHelper;

@InstanceCreate
@NameToClass
public class ReadingOneFrameColorTestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrameColorTestScreen.Names {

    {
        ScreenApi api = ScreenApi.getInstance();
        if (GdxHelper.isDesktop()) {
            // left shift + digit keys 1..6 load the preset colors into the picker
            int ii = 0;
            // i supplies the key code given to addKeyPressedClick, and ii advances in step to pick
            // the preset. For example, i = 8 loads hskLevelColors[0] and i = 13 loads
            // hskLevelColors[5].
            for (int i = 8; i < 14; i++, ii++) {
                // The loop keeps changing ii, and an anonymous class can only capture effectively
                // final locals, so each Click gets its own fixed copy.
                int ii_final = ii;
                api.addKeyPressedClick(ReadingOneFrameColorTestScreen.class, new Click() {

                    @Override
                    public void click(InputEvent event) {
                        link("colorPicker", UiSettingsConst.hskLevelColors[ii_final]);
                    }
                }, 59, i);
            }
            // left ctrl + C copies the picked color to the clipboard
            api.addKeyPressedClick(ReadingOneFrameColorTestScreen.class, new Click() {

                @Override
                public void click(InputEvent event) {
                    // Strips the first two characters of the ARGB hex string, which hold the alpha
                    // byte when all eight digits are present.
                    String argb = StringHelper.removeFirstChars(StringHelper.toHexString(ColorHelper.toArgb(getColor("colorPicker"))), 2);
                    Gdx.app.getClipboard().setContents(argb);
                }
            }, 129, 31);
        }
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // Starts on index 1, the same color the second key binding loads.
        link("colorPicker", UiSettingsConst.hskLevelColors[1]);
    }
}
