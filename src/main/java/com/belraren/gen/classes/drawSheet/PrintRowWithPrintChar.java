package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.PrintableItem;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one printed row from a list of PrintableItem models. The "rowList" list builds one
 * actor per item, its class chosen from the item's type size through typeToActorClass. Afterwards
 * the first glyph item is brought to the front, and full X16 or X12 rows have their end glyphs'
 * widths shrunk. The group then takes the height of its tallest item.
 */
@NameToClass @EmptyArrayCreate @InstanceCreate public class PrintRowWithPrintChar extends LinkModelGroup<ArrayList<PrintableItem>> implements IFieldNames.IPrintRowWithPrintChar, SetupListener {
	/**
	 * Type sizes that get the end-glyph width shrink when a row is full.
	 */
	public PrintChar.PrintCharTypeSize[] sheetTypeSizes = {PrintChar.PrintCharTypeSize.SheetGlyphX16, PrintChar.PrintCharTypeSize.SheetGlyphX12,};

	@Override public void linkUIComponents () {
		super.linkUIComponents();
		ModelItemList<SheetGlyphXBase> items = list("rowList");
		// The class callback must be set before link, since link creates one actor per item
		// through it.
		items.modelToActorCall = typeToActorClass;
		items.link(model);

		PrintableItem castFirst = IArrayUtils.firstElementOfList(model);
		if(castFirst == null){
			System.out.println("PrintRowWithPrintChar.linkUIComponents() " + model);
		}
		// When the row starts with a non-glyph item followed by a glyph, the second actor is
		// brought to the front instead.
		if(castFirst != null && castFirst.getClass() != PrintChar.class){
			PrintableItem castSecond = ArrayUtils.second(model);
			if(castSecond != null && castSecond.getClass() == PrintChar.class){
				ArrayUtils.second(items.getItems()).toFront();
			}
		}

		if(castFirst != null && castFirst.getClass() == PrintChar.class){
			List<SheetGlyphXBase> glyphs = items.getItems();
			SheetGlyphXBase glyph = IArrayUtils.firstElementOfList(glyphs);
			if(glyph != null){
				glyph.toFront();
				PrintChar.PrintCharTypeSize typeSize = glyph.getModel().typeSize;
				if(ArrayUtils.arrayContains(typeSize, sheetTypeSizes)){
					// Shrinking happens only when the item count equals the type size's count per
					// line, that is, a full row.
					if(glyphs.size() == typeSize.getCountPerLine()){
						// last item, only if it is a glyph
						SheetGlyphXBase lastGlyph = null;
						int size = glyphs.size();
						if(size > 0){
							Object last = glyphs.get(size - 1);
							// The last actor is used only if it is a SheetGlyphXBase; a
							// single-item row shrinks just once, because first and last are the
							// same.
							if(last != null && ReflectHelper.isAssignable(SheetGlyphXBase.class, last.getClass())){
								lastGlyph = (SheetGlyphXBase)last;
							}
						}
						if(lastGlyph != null){
							lastGlyph.shrinkBoundsWidth();
							if(glyph != lastGlyph){
								glyph.shrinkBoundsWidth();
							}
						}
					}
				}
			}
		}

		int i = PrintChar.findMaxTopOffset(model);
		if (i == 0){
			boolean hasHints = false;
			for (PrintableItem printableItem : model) {
				if (printableItem instanceof PrintChar && !StringHelper.isEmpty(((PrintChar)printableItem).upperHintText)){
					hasHints = true;
					break;
				}
			}

			if (hasHints) {
				i = 0;
				for (PrintableItem printableItem : model) {
					i = Math.max(i, printableItem.typeSize.topAreaSize);
				}
			}
		}
		// Height is set to that of the tallest actor in the list.
		setHeight(CreateHelper.maxHeight(items.getItems()) + 0);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}

	/**
	 * Maps each item to the actor class of its type size; an item with no type size falls back to
	 * SheetGlyphX13.
	 */
	public static final Callable.CRP<Class<? extends Actor>, PrintableItem> typeToActorClass = new Callable.CRP<Class<? extends Actor>, PrintableItem>() {

		@Override public Class<? extends Actor> call (PrintableItem input) {
			PrintChar.PrintCharTypeSize typeSize = input.typeSize;
			if(typeSize == null){
				typeSize = PrintChar.PrintCharTypeSize.SheetGlyphX13;
			}
			return typeSize.getClazz();
		}
	};
}
