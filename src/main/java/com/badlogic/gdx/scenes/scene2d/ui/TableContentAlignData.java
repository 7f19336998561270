/*
 * Tracks the layout position while a table adds its children. onBuildTableLayout resets
 * everything. onAddActor shifts previous and current, raises the counters and adds to the row
 * width. onTableRow starts a new row, and onTableEnd counts the last row.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class TableContentAlignData {
    public Actor previous;
    public Actor current;
    public Actor next;

    public final int getTableCurrentElement() {
        return tableCurrentElement;
    }

    public int tableCurrentElement;

    public final int getTableCurrentRow() {
        return tableCurrentRow;
    }

    public int tableCurrentRow;

    public int tableLastRowCurrentElement;

    public final int getTableLastRowCurrentElement() {
        return tableLastRowCurrentElement;
    }

    /**
     * Sums the current row's child widths plus the per-row offset for each child. Widths 40 and 60
     * with an offset of 5 give 110.
     */
    public float lastRowWidthSum;

    public void setNext(Actor next) {
        this.next = next;
    }

    public void onBuildTableLayout() {
        tableCurrentElement = tableCurrentRow = 0;
        lastRowWidthSum = 0;
        previous = current = next = null;
        tableLastRowCurrentElement = 0;
    }

    public void onAddActor(Actor child, LinkSettings linkSettings) {
        previous = current;
        current = child;
        // Unlike tableLastRowCurrentElement, this counter is not reset per row, so it counts
        // across the whole table.
        tableCurrentElement++;
        tableLastRowCurrentElement++;
        lastRowWidthSum += child.getWidth();
        lastRowWidthSum += linkSettings.getOffsetX(tableCurrentRow);
    }

    public void onTableRow() {
        tableCurrentRow++;
        tableLastRowCurrentElement = 0;
        lastRowWidthSum = 0;
    }

    /**
     * Advances the row without clearing the row counters, so the last row's sums stay readable.
     */
    public void onTableEnd() {
        tableCurrentRow++;
    }
}
