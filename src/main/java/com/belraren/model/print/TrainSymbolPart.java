/*
 * Builds a pooled printable item that shows one dictionary word as a row of glyph cells.
 * partFactory obtains a part from the pool and fills its symbols list with pooled PrintChar cells
 * at SheetGlyphX12 size. It then sets the cells' bottom height and puts the pinyin, a label and
 * the word's modified definition as upper hint text on the first cell. reset() hands the symbol
 * list back through LangHelper, so a pooled part does not keep its old cells.
 */
package com.belraren.model.print;

import com.belraren.model.DictionaryWord;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

public class TrainSymbolPart extends PrintableItem {

    public static final ObjPool<TrainSymbolPart> pool;

    static {
        @SuppressWarnings("serial")
        ObjPool<TrainSymbolPart> surfaceFactory = new ObjPool<TrainSymbolPart>() {

            @Override
            public TrainSymbolPart create() {
                return new TrainSymbolPart();
            }

            @Override
            public void resetObject(final TrainSymbolPart obj) {
                obj.reset();
            }

        };
        PoolLv1.pools.put(TrainSymbolPart.class, surfaceFactory);
        pool = surfaceFactory;
    }

    public static final PrintChar.PrintCharTypeSize glyphTypeSize = PrintChar.PrintCharTypeSize.SheetGlyphX12;

    // with installed background chars
    public static final Callable.CRP<TrainSymbolPart, DictionaryWord> partFactory = new Callable.CRP<TrainSymbolPart, DictionaryWord>() {

        @Override
        public TrainSymbolPart call(final DictionaryWord value) {

            final TrainSymbolPart res = pool.obtain();
            res.dw = value;
            res.printChar = value.getFirstChar();

            // A new list for each built part; reset() later passes it to LangHelper.releaseList.
            res.symbols = LangHelper.newEmptyArrayList();

            // Every cell shows the word's first character at charProgress 1. Only the alpha
            // differs after the steps below: the first cell ends at 0.33, the second at 0.165, and
            // the third stays at 0.
            int backgroundChars = 3;
            for (int i = 0; i < backgroundChars; i++) {
                final PrintChar getPoolPrintChar = PrintChar.pool.obtain();
                getPoolPrintChar.typeSize = glyphTypeSize;
                getPoolPrintChar.charAlpha = 0;
                getPoolPrintChar.printChar = value.getFirstChar();
                getPoolPrintChar.backgroundCharAlpha = 0;
                getPoolPrintChar.charProgress = 1;

                res.symbols.add(getPoolPrintChar);
            }

            // The glyph type's top area plus 2. The same value sets the bottom height of every
            // cell and the height of the first cell's upper text box.
            final int upperTextHeight = 2 + glyphTypeSize.topAreaSize;

            PrintChar.setBottomHeightForList(upperTextHeight, res.symbols);

            final PrintChar getFirstElementOfList = IArrayUtils.firstElementOfList(res.symbols);
            getFirstElementOfList.additionlTextBottomLeft = value.getPinyin();
            getFirstElementOfList.charAlpha = 0.33f;
            getFirstElementOfList.additionlTextTopLeft = "symbol element";

            // The upper text box spans all cells minus 14. With three cells of width w it is 3*w -
            // 14; for example, w = 40 gives 106.
            final int allLineWidth = res.symbols.size() * glyphTypeSize.getWidth() - 10 - 4;

            getFirstElementOfList.setUpperTextDimension(
                    2,
                    0,
                    allLineWidth,
                    upperTextHeight);

            getFirstElementOfList.upperHintText = value.getModifyedDefinition();

            // A second cell exists here only because backgroundChars is at least 2.
            final PrintChar secondOrNull = ArrayUtils.second(res.symbols);
            secondOrNull.charAlpha = 0.165f;

            return res;

        }
    };

    public DictionaryWord dw;

    public ArrayList<PrintChar> symbols;

    {
        typeSize = PrintChar.PrintCharTypeSize.TrainSymbolPartUi;
    }

    @Override
    public void reset() {
        super.reset();
        // symbols is null on a part that never went through partFactory. The value releaseList
        // returns replaces the field.
        if (symbols != null) {
            symbols = LangHelper.releaseList(symbols);
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("TrainSymbolPart [symbols=");
        builder.append(symbols);
        builder.append(", id=");
        builder.append(id);
        builder.append(", typeSize=");
        builder.append(typeSize);
        builder.append(", printChar=");
        builder.append(printChar);
        builder.append("]");
        return builder.toString();
    }

}
