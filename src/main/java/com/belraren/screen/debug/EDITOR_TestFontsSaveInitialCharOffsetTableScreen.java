/*
 * Debug editor screen that builds a glyph offset table for the AdobeHeitiStd-Regular_14 font and
 * shows each glyph of that font in a list. It loads the font pack settings and any existing
 * charOffset table, then adds a zero-offset GlyphFixData row for each glyph of the matching font.
 * It lays out DebugGlyphPreview rows for inspection and finally writes the table back to the same
 * file.
 */
package com.belraren.screen.debug;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.classes.gramma.DebugGlyphPreview;
import com.belraren.model.FontPackSettings;
import com.belraren.model.GlyphFixData;
import com.belraren.screen.LangScreen;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.creation.CreateExtension;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;

@InstanceCreate
public class EDITOR_TestFontsSaveInitialCharOffsetTableScreen extends LangScreen<Object> {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        final FontPackSettings[] fonts = XLSApi.readFromFile(FontPackSettings.class, ToolsAndSettings.desktopdesktopResConvertFontsXls);
        ArrayList<GlyphFixData> list = new ArrayList<GlyphFixData>();
        final File defaultThankfulPhrases = ToolsAndSettings.rawResFile("charOffset_AdobeHeitiStd-Regular_14.xls");
        if (defaultThankfulPhrases.exists()) {
            list = XLSApi.readList(GlyphFixData.class, defaultThankfulPhrases);
        }
        // In headless mode the method returns here, before any UI is built and before the table is
        // serialized, so the file is left unchanged.
        if (GdxHelper.isHeadless()) return;

        for (FontPackSettings s : fonts) {
            if ("AdobeHeitiStd-Regular_14".equals(s.outputName)) {
                ModelItemList itemList = actor(ModelItemList.class).fillScreen().build();
                itemList.setHorisontalMode(false);
                itemList.linkToUiClass = DebugGlyphPreview.class;
                CLabel label = label(s.outputName, s.fontSize).build();
                label.setWidth(itemList.getWidth());
                label.setWrap(true);
                ArrayList<BitmapFont.Glyph> items = LangHelper.newEmptyArrayList();
                // The font data keeps glyphs in sub-arrays that may be null and may hold null
                // slots; both are skipped. Each glyph id is cast to a char for the row key, and
                // both offsets are set to "0".
                for (BitmapFont.Glyph[] glyphArray : label.getStyle().font.getData().glyphs) {
                    if (glyphArray != null) {
                        for (BitmapFont.Glyph glyph : glyphArray) {
                            if (glyph != null) {
                                items.add(glyph);
                                // addIfAbsent leaves rows already loaded from the file in place;
                                // whether a row counts as present depends on GlyphFixData
                                // equality.
                                IArrayUtils.addIfAbsent(list, new GlyphFixData("" + (char) glyph.id, "0", "0"));
                            }
                        }
                    }
                }
                itemList.link(items);
                ArrayList<DebugGlyphPreview> itemActors = itemList.getItems();
                for (DebugGlyphPreview debugGlyphPreview : itemActors) {
                    Label.LabelStyle style = label.getStyle();
                    CLabel glyphLbl = debugGlyphPreview.find("glyphLbl");
                    glyphLbl.setStyle(style);
                    // Each preview row is as wide as its offsetBefore, offsetAfter and glyphLbl
                    // children together, and as tall as glyphLbl. Both sizes are measured after
                    // the shared font style is applied.
                    debugGlyphPreview.setWidth(debugGlyphPreview.getWidth("offsetBefore")
                            + debugGlyphPreview.getWidth("offsetAfter")
                            + debugGlyphPreview.getWidth("glyphLbl"));
                    debugGlyphPreview.setHeight(debugGlyphPreview.getHeight("glyphLbl"));
                }
                // The glyph list goes back to the pool only after link has built the preview
                // actors; the measuring label is then taken off the stage.
                PoolLv1.release(items);
                label.remove();
                label.setText(s.toString());


                // Only the first settings entry with this output name is shown.
                break;
            }
        }

        // Also runs when no settings entry matched, which writes back the list exactly as it was
        // loaded from the file.
        XLSApi.serialize(defaultThankfulPhrases.getAbsolutePath(), list, null);
    }

}
