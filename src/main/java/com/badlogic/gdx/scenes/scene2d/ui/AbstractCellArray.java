/*
 * Lays out a two-dimensional grid of text-bearing groups in which the outer index picks a vertical
 * column of cells. Cell sizes come from a default size, overridden per column or per cell
 * position, and the group then resizes itself to the sum. setArraySize rebuilds through
 * createArray and re-runs the layout, while the color and text helpers address cells. getCell,
 * setText and setColor(y,x,color) count the second index from the end of each sub-array.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import app.text.StringConcatHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.gdx.ColorHelper;
import common.gdx.IColorHelper;
import common.gdx.creation.TextSetter;
import common.util.array.ArrayUtils;

public class AbstractCellArray<T extends CGroup & TextSetter> extends CGroup{
    public int cellSizeW;
    public int cellSizeH;
    public T[][] array;
    /**
     * Has an empty body here, so setArraySize only clears children and re-lays out whatever array
     * already holds.
     */
    public void createArray(int width, int height) {

    }
    public int[] customWidth;
    public int[] customHeigth;
    private void randomColors(IActor[] xx) {
        for(IActor x: xx)
            x.setColor(IColorHelper.randomColor());
    }
    public void align(int row, int col, int offsetX, int offsetY, Actor a, CreateHelper.Align align) {
        Actor b = getCell(row,col);
        CreateHelper.alignToActor(a,b,align,0,0);
        UiHelper.translate(a,offsetX,offsetY);
    }
    public void clearText() {
        for(int i = 0; i < array.length;i++) {
            for (CGroup cg: array[i]) {
                ((TextSetter) cg).setText("");
            }
        }
    }

    public Actor getCell(int row, int col) {
        // The column index is counted from the end: with sub-arrays of length 4, col 0 maps to
        // index 3 and col 3 to index 0.
        return array[row][array[row].length-1-col];
    }

    public int getColumnSize() {
        return array[0].length;
    }

    public int getRowSize() {
        return array.length;
    }

    public void setArraySize(float width, float height) {
        clear();
        createArray((int)width,(int)height);
        setCellSize(this.cellSizeW, this.cellSizeH);
        if (array != null)
            for (T[] row : array)
                randomColors(row);
    }

    public void setCellSize(int cellSzW, int cellSzH) {
        cellSizeW = cellSzW;
        cellSizeH = cellSzH;

        if(array!=null) {
            int offsetX = 0;
            for (int x = 0, cls = array.length; x < cls; x++) {
                int width = cellSizeW;
                // A missing or negative entry in customWidth keeps the default width; customHeigth
                // is handled the same way per inner index.
                if (ArrayUtils.isValidIntIndex(customWidth,x)) {
                    int v = customWidth[x];
                    if (v>=0)
                        width = v;
                }
                for (int y = 0; y < array[x].length; y++) {
                    int ct = cellSizeH;
                    if (ArrayUtils.isValidIntIndex(customHeigth,y)) {
                        int v = customHeigth[y];
                        if (v>=0)
                            ct = v;
                    }
                    array[x][y].setSize(width, ct);
                }
                // Each column is centred on offsetX plus half its width using integer division, so
                // width 5 at offsetX 10 gives centre 12.
                float centerX = (offsetX + (width/2));
                CGroup[] ckk = array[x];
                float totalHeight = CreateHelper.totalHeightSpacedVarargs(0, ckk);
                CreateHelper.placeColumnYArray(StringConcatHelper.lerpScale(totalHeight, totalHeight, 0.5f, 0), 0, ckk);
                for(CGroup t: ckk) {
                    t.setX(centerX - t.getWidth() * 0.5f);
                }

                offsetX += width;
            }
            // The group's size is the sum of the first cell's width in every column and of the
            // cell heights in the first column, so array[0] must be non-empty.
            int xSum = 0, ySum = 0;
            for (int x = 0; x < array.length; x++) {
                xSum+=array[x][0].getWidth();
            }
            for (int y = 0; y < array[0].length; y++) {
                ySum+=array[0][y].getHeight();
            }

            UiHelper.setSizeScaledInt(this,xSum,ySum);
        }
    }

    public void setColor(int odd, int even) {
        // Alternates colors like a checkerboard, and after a row of even length the flag is
        // flipped again so the next row starts with the other color. With rows of length 2, row 0
        // gets odd, even and row 1 gets even, odd.
        boolean isK = true;
        for (int x = 0; x < array.length; x++) {
            for (CGroup xm : array[x]) {
                xm.setColor(isK ? odd : even);
                isK = !isK;
            }
            if (array[x].length % 2 == 0) {
                isK = !isK;
            }
        }
    }

    public void setColorX(int i, int color) {
        for (int x = 0, cls = array[i].length; x < cls; x++) {
            ColorHelper.setActorRgba(array[i][x], color);
        }
    }

    public void setCustomCellHeight(int... data) {
        customHeigth=data;
        setCellSize(cellSizeW,cellSizeH);
    }

    public void setCustomCellWidth(int... data) {
        customWidth=data;
        setCellSize(cellSizeW,cellSizeH);
    }

    /**
     * Walks column by column over the rows using direct indices, not getCell, and cycles through
     * data. With two rows and three colors: [0][0]=c0, [1][0]=c1, [0][1]=c2, [1][1]=c0. data must
     * hold at least one color or the first lookup fails.
     */
    public final void setMultiColor(int... data) {
        int i = 0;
        int ls = getColumnSize();
        int card = 0;
        while (i < ls) {
            int nn = getRowSize();
            for (int n = 0; n < nn; n++) {
                array[n][i].setColor(data[card]);
                card += 1;
                card %=data.length;
            }
            i++;
        }
    }

    public final void setMultiColorRevers(int... data) {
        ArrayUtils.reverseInts(data);
        setMultiColor(data);
    }

    public void setText(int row, Object... objects) {
        int i = 0;
        for(Object text: objects) {
            setText(row, i, text);
            i++;
        }
    }

    /**
     * The first argument is used as the column, whatever its name: values go to rows 0, 1, 2 and
     * so on in that column.
     */
    public void setTextY(int row, Object... objects) {
        int i = 0;
        for(Object text: objects) {
            setText(i, row, text);
            i++;
        }
    }

    public void setTextY(int row, int col, Object... objects) {
        int i = row;
        for(Object text: objects) {
            setText(i, col, text);
            i++;
        }
    }

    public void setText(int row, int col, String text) {
        Actor b = getCell(row,col);
        ((TextSetter)b).setText(text);
    }
    public void setText(int row, int col, Object text) {
        // String.valueOf turns a null object into the text "null".
        setText(row,col,String.valueOf(text));
    }

    public void setColor(int y, int x, int color) {
        T b = array[y][array[y].length-1-x];
        b.setColor(color);
    }
}
