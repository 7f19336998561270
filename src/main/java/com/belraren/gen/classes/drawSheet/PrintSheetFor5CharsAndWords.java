/*
 * Sheet variant whose rows come from PrintingApi.generateSheet for the dictionary words of the
 * given keys, and which shows the sheet id in a "setSheetId" element.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.api.PrintingApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.print.PrintableItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.time.TimeLog;

import java.util.ArrayList;

@InstanceCreate
public class PrintSheetFor5CharsAndWords extends PrintSheet implements IFieldNames.IPrintSheetFor5CharsAndWords, SetupListener {

    @Override
    public void linkUIComponents() {
        // Times the base UI linking under this TimeLog label.
        TimeLog.Event log = TimeLog.begin("PrintSheetFor5CharsAndWords.link");
        super.linkUIComponents();
        TimeLog.end(log);
    }

    @Override
    public ArrayList<ArrayList<PrintableItem>> buildRows(ArrayList<String> mainSymbols) {
        // Each key is mapped to its DictionaryWord. The sheet must already be 1468 high, the
        // height that renderToPixmap's viewport uses, or validation fails.
        final ArrayList<DictionaryWord> words = ArrayUtils.mapToList(mainSymbols, DictionaryWord.wordByKey);
        int height = (int) getHeight();
        LangHelper.validateWithMessage(height == 1468, "Sheet height is " + height + " must be " + 1468);
        final PrintingApi api = PrintingApi.getInstance();
        final GeneratedPrintSheet generatedPrintSheet = api.generateSheet(words);
        return generatedPrintSheet.rows;
    }

    @Override
    public void setSheetId(int sheetId) {
        // The id is boxed into an Integer for text(), and its element is made visible.
        text("setSheetId", Integer.valueOf(sheetId));
        show("setSheetId");
    }

    @Override
    public void setup() {
        super.setup();
        Create.initLinkModelGroup(this);
    }
}
