/*
 * Builds a fixed table that pairs UI and scene component classes with integer counts. The table is
 * created once, when the interface's static state is initialized. The pool field is an interface
 * field, so it is implicitly public, static and final, and every reader shares the one HashMap
 * that createPool returns. createPool starts from an empty map, passes it with a flat array of
 * class and count entries to ArrayUtils.putPairs, and returns it; nothing else in this file writes
 * to the map.
 */
package com.belraren.gen;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.gen.classes.drawSheet.BottomTranslationHint;
import com.belraren.gen.classes.drawSheet.GifImage300;
import com.belraren.gen.classes.drawSheet.PrintRowCreationDateUiX16;
import com.belraren.gen.classes.drawSheet.PrintRowLetterUi;
import com.belraren.gen.classes.drawSheet.PrintRowWithPrintChar;
import com.belraren.gen.classes.drawSheet.PrintSymbolTextContainer;
import com.belraren.gen.classes.drawSheet.RadicalCapture;
import com.belraren.gen.classes.drawSheet.ScreenWaterMark;
import com.belraren.gen.classes.drawSheet.SheetCornerSymbol;
import com.belraren.gen.classes.drawSheet.SheetGlyphX10;
import com.belraren.gen.classes.drawSheet.SheetGlyphX12;
import com.belraren.gen.classes.drawSheet.SheetGlyphX14;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16BottomHint;
import com.belraren.gen.classes.drawSheet.SymbolTextLineUi;
import com.belraren.gen.classes.drawSheet.TrainSymbolPartUi;
import com.belraren.gen.classes.drawSheet.UiRectangle1;
import com.belraren.gen.classes.drawSheet.UiRectangle3;
import com.belraren.gen.classes.drawSheet.WaterMarkComponent;

import common.util.array.ArrayUtils;

import java.util.HashMap;

public interface SheetGenerationHeatPool {
    /*
        Instance counts per class, filled from class/count pairs.
    * */
    HashMap pool = createPool();

    /**
     * Being a static interface method, it can be called as SheetGenerationHeatPool.createPool(),
     * and each call builds a new map; only the map assigned to pool is shared.
     */
    static HashMap createPool() {
        HashMap pool = new HashMap<>();

        // The array alternates class, count, class, count, so it must keep an even length and
        // strict order: one extra or missing item would shift every later count onto the wrong
        // class. Counts are autoboxed to Integer, so CImage.class is stored with the value 2075.
        ArrayUtils.putPairs(pool, new Object[]{
                PrintSymbolTextContainer.class, 29,
                CLabel.class, 600,
                PrintRowCreationDateUiX16.class, 1,
                PrintRowLetterUi.class, 3,
                SheetGlyphX12.class, 84,
                RadicalCapture.class, 80,
                SheetGlyphX14.class, 14,
                ScreenWaterMark.class, 1,
                ModelItemList.class, 100,
                PrintRowWithPrintChar.class, 20,
                SheetGlyphX16BottomHint.class, 32,
                WaterMarkComponent.class, 70,
                SheetGlyphX16.class, 80,
                SheetCornerSymbol.class, 3,
                SheetGlyphX10.class, 30,
                CImage.class, 2075,
                ModelItemList.class, 100,
                TrainSymbolPartUi.class, 4,
                CGroup.class, 1,
                CCell.class, 555,
                GifImage300.class, 370,
                BottomTranslationHint.class, 31,
                UiRectangle1.class, 33,
                UiRectangle3.class, 155,
                SymbolTextLineUi.class, 6
            });
        return pool;
    }
}
