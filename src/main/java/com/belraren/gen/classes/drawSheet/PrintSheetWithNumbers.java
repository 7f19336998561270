/*
 * Sheet whose rows are built exactly as in PrintSheet and then given ids by IdSetter.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintableItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.IdSetter;

import java.util.ArrayList;

@InstanceCreate
public class PrintSheetWithNumbers extends PrintSheet implements IFieldNames.IPrintSheetWithNumbers, SetupListener {

    @Override
    public ArrayList<ArrayList<PrintableItem>> buildRows(ArrayList<String> mainSymbols) {
        final ArrayList<ArrayList<PrintableItem>> builtRows = super.buildRows(mainSymbols);
        for (ArrayList<PrintableItem> builtRow : builtRows) {
            // IdSetter runs once per row with 1 as the start, so ids restart in each row instead
            // of running across the sheet.
            IdSetter.Methods.setIds(1, builtRow);
        }
        return builtRows;
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override
    public void setup() {
        super.setup();
        Create.initLinkModelGroup(this);
    }
}
