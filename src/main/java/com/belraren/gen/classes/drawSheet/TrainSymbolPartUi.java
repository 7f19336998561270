/*
 * Builds a row of glyph cells from a TrainSymbolPart and joins their bold borders into one strip.
 * The symbols list creates one SheetGlyphXBase-derived actor per model entry. Every cell is first
 * reset with None and then given top and bottom lines with Middle. The first cell then gets Left
 * and the last gets Right. With three cells, the middle cell has top and bottom only, and the
 * outer cells also get their outer edge. A single cell receives both Left and Right, and an empty
 * row gets no border calls.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.TrainSymbolPart;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;

import java.util.Iterator;
import java.util.List;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class TrainSymbolPartUi extends LinkModelGroup<TrainSymbolPart> implements IFieldNames.ITrainSymbolPartUi, SetupListener {
	
	/**
	 * Applies one BorderType to a cell through its boldBorder IUiRectangle. Each lookup is skipped
	 * when the cell has no boldBorder child.
	 */
	public static final ObjectsCall<SheetGlyphXBase, SheetGlyphXBase.BorderType> borderApplier = new ObjectsCall<SheetGlyphXBase, SheetGlyphXBase.BorderType>() {

		@Override
		public boolean compare(SheetGlyphXBase o1, SheetGlyphXBase.BorderType o2) {
			
			SheetGlyphXBase s = o1;
			SheetGlyphXBase.BorderType b = o2;
			
			switch ( b ) {
			// None clears the top and bottom lines and then calls setChecked(false) and
			// setFillVisible(false). In UiRectangle1 and UiRectangle3 these hide the left and
			// right lines.
			case None:
				s.setBorderBottom(false);
				s.setBorderTop(false);
				
				{
					IUiRectangle r = (IUiRectangle) s.find("boldBorder");
					if( r != null )
					{
						s.visible(true, "boldBorder");
						r.setChecked(false);
					}
				}
				
				{
					IUiRectangle r = (IUiRectangle) s.find("boldBorder");
					if( r != null )
					{
						s.visible(true, "boldBorder");
						r.setFillVisible(false);
					}
				}
				break;

			// Left shows top and bottom plus setChecked(true), which is the left line in
			// UiRectangle1 and UiRectangle3.
			case Left:
				s.setBorderBottom(true);
				s.setBorderTop(true);
				
				{
					IUiRectangle r = (IUiRectangle) s.find("boldBorder");
					if( r != null )
					{
						s.visible(true, "boldBorder");
						r.setChecked(true);
					}
				}
				break;

			// Right shows top and bottom plus setFillVisible(true), which is the right line in
			// UiRectangle1 and UiRectangle3.
			case Right:
				s.setBorderBottom(true);
				s.setBorderTop(true);
				
				{
					IUiRectangle r = (IUiRectangle) s.find("boldBorder");
					if( r != null )
					{
						s.visible(true, "boldBorder");
						r.setFillVisible(true);
					}
				}
				break;

			// Middle adds only the top and bottom lines, leaving the left and right lines as the
			// earlier None pass set them.
			case Middle:
				s.setBorderBottom(true);
				s.setBorderTop(true);
				break;
			}

			return false;
		}
	};
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		// The model-to-actor mapping must be set before the link below so the symbol actors are
		// built with the classes it chooses.
		list("symbols").modelToActorCall = PrintRowWithPrintChar.typeToActorClass;
		
		link("symbols", model.symbols);

		@SuppressWarnings("unchecked")
		List<SheetGlyphXBase> actors = this.<SheetGlyphXBase>listItems("symbols");
		
		// The first cell, if any, is raised above its neighbours.
		SheetGlyphXBase firstGlyphLink = IArrayUtils.firstElementOfList(actors);

		if( firstGlyphLink != null )
			firstGlyphLink.toFront();
		
		// The order matters. None clears every edge on all cells, and Middle then restores the top
		// and bottom lines on all of them.
		ArrayUtils.compareEach(actors, borderApplier, SheetGlyphXBase.BorderType.None);
		ArrayUtils.compareEach(actors, borderApplier, SheetGlyphXBase.BorderType.Middle);
		
		// The first cell gets its left edge. In a one-cell row it is also the last cell and gets
		// the right edge below.
		Iterator<SheetGlyphXBase> iterator = actors.iterator();
		SheetGlyphXBase first = iterator.hasNext() ? iterator.next() : null;
		if( first != null )
			borderApplier.compare(first, SheetGlyphXBase.BorderType.Left);
		
		SheetGlyphXBase last = ArrayUtils.getLast(actors);
		if( last != null )
			borderApplier.compare(last, SheetGlyphXBase.BorderType.Right);
	}
	
	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
