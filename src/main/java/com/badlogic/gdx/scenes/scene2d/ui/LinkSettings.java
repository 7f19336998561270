/*
 * Holds the layout settings used to split an ItemsList's items into pages of groups. Callers fill
 * the public fields directly, through the chained with* setters or through the set overloads, then
 * call createdPages(list). createdPages takes any missing size from the list, passes everything to
 * CreateHelper.createPages and keeps the result in createdPages. The offset arrays can override
 * the scalar offsets per index through getOffsetX and getOffsetY. reset returns every field to its
 * zero, false or null state so the object can be reused.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;

import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;

import java.util.ArrayList;
import java.util.Arrays;

public class LinkSettings {
	/**
	 * A width or height of 0 or less means the list's own size is used when pages are built;
	 * columns and rows start at 0.
	 */
	public int width, height, columns = 0, rows = 0, offsetX, offsetY;
	public Group[] createdPages;
	public boolean actorPages, useListWidth, useListHeight;
	public Callable.CPRBoolean<ItemsList> tableAlingAdapter;
	
	public void setTableAlingAdapter(Callable.CPRBoolean<ItemsList> tableAlingAdapter) {
		this.tableAlingAdapter = tableAlingAdapter;
	}
	
	public Callable.CPRBoolean<ItemsList> getTableAlingAdapter() {
		return tableAlingAdapter;
	}
	
	public void reset() {
		tableAlingAdapter = null;
		createdPages = null;
		actorPages = false;
		rows = 0;
		columns = 0;
		offsetX = 0;
		offsetY = 0;
		width = 0;
		height = 0;
		useListWidth = false;
		useListHeight = false;
		createdPages = null;
		offsetXArray = null;
		offsetYArray = null;
	}
	
	@Override
	public String toString() {
		return "LinkSettings [width=" + width + ", height=" + height + ", columns=" + columns + ", rows=" + rows
				+ ", offsetX=" + offsetX + ", offsetY=" + offsetY + ", createdPages=" + Arrays.toString(createdPages)
				+ ", tableAlingAdapter=" + tableAlingAdapter + "]";
	}
	
	
	/**
	 * Writes the list's size back into width and height, so a later call with another list reuses
	 * the first list's size unless useListWidth or useListHeight is set. For example, width 0 and
	 * a list 300.7 wide gives width 300 after the int cast.
	 */
	public Group[] createdPages(ItemsList list) {
		if(width <= 0 || useListWidth)
			width = (int) list.getWidth();
		if(height <= 0 || useListHeight)
			height = (int) list.getHeight();
		final ArrayList items = list.getItems();
		// Only the offsets for index 0 reach createPages, so later entries of the offset arrays do
		// not affect this call.
		int offsetX = getOffsetX(0), offsetY = getOffsetY(0);
		return createdPages =  CreateHelper.createPages(width, height, columns, rows, offsetX, offsetY, list.contentAlign, items);
	}
	public int getOffsetX(int index) {
		// With offsetXArray {5, 8} and offsetX 2, index 1 gives 8 and index 3 falls back to 2; a
		// null array always gives offsetX.
		return offsetXArray == null ? offsetX : ArrayUtils.isValidIntIndex(offsetXArray, index) ? offsetXArray[index] : offsetX;
	}
	public int getOffsetY(int index) {
		return offsetYArray == null ? offsetY : ArrayUtils.isValidIntIndex(offsetYArray, index) ? offsetYArray[index] : offsetY;
	}
	public int[] offsetXArray, offsetYArray;
	public LinkSettings withCellX(int columns) {
		this.columns = columns;
		return this;
	}
	public LinkSettings withCellY(int rows) {
		this.rows = rows;
		return this;
	}
	public LinkSettings withWidth(int width) {
		this.width = width;
		return this;
	}
	public LinkSettings withHeight(int height) {
		this.height = height;
		return this;
	}
	public LinkSettings withOffsetX(int offsetX) {
		this.offsetX = offsetX;
		return this;
	}
	public LinkSettings withOffsetY(int offsetY) {
		this.offsetY = offsetY;
		return this;
	}
	/**array version, one offset per index
	 * indexes outside the array use offsetX*/
	public LinkSettings withOffsetX(int... offsetX) {
		this.offsetXArray = offsetX;
		return this;
	}
	/**array version, one offset per index
	 * indexes outside the array use offsetY*/
	public LinkSettings withOffsetY(int... offsetY) {
		this.offsetYArray = offsetY;
		return this;
	}
	
	
	/**
	 * A width or height of 0 turns the matching useList flag on, but a non-zero value never turns
	 * it off again; only reset clears it.
	 */
	public void set(boolean actorPages, int width, int height, int columns, int rows, int offsetX, int offsetY) {
		this.width = width;
		this.height = height;
		if(width == 0)
			useListWidth = true;
		if(height == 0)
			useListHeight = true;
		this.actorPages = actorPages;
		this.columns = columns;
		this.rows = rows;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	/**
	 * Passes 0 for both sizes, so both useList flags are set and the page size always comes from
	 * the list.
	 */
	public void set(boolean actorPages, int columns, int rows, int offsetX, int offsetY) {
		set(actorPages, 0, 0, columns, rows, offsetX, offsetY);
	}
	
	public void set(int width, int height, int columns, int rows, int offsetX, int offsetY) {
		set(false, width, height, columns, rows, offsetX, offsetY);
	}
	public void set(int columns, int rows, int offsetX, int offsetY) {
		set(false, columns, rows, offsetX, offsetY);
	}
	/**
	 * The adapter returns true when the last row's width sum plus widthOffset reaches the list
	 * width; for example, a sum of 280 with offset 20 against a width of 300 gives true.
	 */
	public void setAlignContentByWidthAdapter(final int widthOffset) {
		setTableAlingAdapter(new Callable.CPRBoolean<ItemsList>() {
			@Override
			public boolean call(ItemsList list) {
				return list.alignData.lastRowWidthSum + widthOffset >= list.getWidth();
			}
		});
	}
	
	
}
