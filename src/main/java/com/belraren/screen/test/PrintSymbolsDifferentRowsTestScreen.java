/*
 * Desktop-only test screen that finds the PrintSheetWithNumbers sheet, turns off pixel stats,
 * renders it to a local PNG named after this class, and then halves its scale.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.Gdx;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.PrintSheet;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

@InstanceCreate
public class PrintSymbolsDifferentRowsTestScreen extends GenericScreen<Object>
        implements IFieldNames.IPrintSymbolsDifferentRowsTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        if (GdxHelper.isDesktop()) {
            PrintSheet sheet = (PrintSheet) find("PrintSheetWithNumbers");
            // pixelStatsDisabled is a static flag, so it applies to every PrintSheet, not just
            // this one, and this class never sets it back.
            PrintSheet.pixelStatsDisabled = true;
            sheet.saveFile = Gdx.files.local(StringHelper.classNameOf(PrintSymbolsDifferentRowsTestScreen.class) + ".png");
            sheet.renderToPixmap();
            // Scaling happens after renderToPixmap, so the half scale is applied only once the
            // render call has returned.
            sheet.setScale(0.5f);
        }
    }
}
