/*
 * Desktop-only test screen that finds the PrintSheet component, sets its saveFile to a local PNG
 * named after this class, and calls renderToPixmap. Other platforms get just the base linking.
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
public class PrintSymbols13RowsTestScreen extends GenericScreen<Object>
        implements IFieldNames.IPrintSymbols13RowsTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        if (GdxHelper.isDesktop()) {
            PrintSheet sheet = (PrintSheet) find("PrintSheet");
            // On desktop only, the sheet named PrintSheet gets a local PNG path built from this
            // class's name before renderToPixmap is called. On other platforms only the base
            // linking runs.
            sheet.saveFile = Gdx.files.local(StringHelper.classNameOf(PrintSymbols13RowsTestScreen.class) + ".png");
            sheet.renderToPixmap();
        }
    }
}
