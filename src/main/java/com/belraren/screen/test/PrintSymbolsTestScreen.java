/*
 * Desktop-only test screen that finds the component named "sheet", points its saveFile at a local
 * PNG named after this class, and calls renderToPixmap. Other platforms only run the base linking.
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
public class PrintSymbolsTestScreen extends GenericScreen<Object>
        implements IFieldNames.IPrintSymbolsTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        if (GdxHelper.isDesktop()) {
            PrintSheet sheet = (PrintSheet) find("sheet");
            sheet.saveFile = Gdx.files.local(StringHelper.classNameOf(PrintSymbolsTestScreen.class) + ".png");
            sheet.renderToPixmap();
        }
    }
}
