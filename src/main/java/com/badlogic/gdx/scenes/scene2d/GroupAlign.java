/*
 * A pooled property-change listener that lays out children of target according to alignType and a
 * comma-separated alignSpec. When changeFor sees property ordinal 1 or 12, it runs align, guarded
 * against re-entry by the aligning flag. align first parses the spec into a spacing, a break width
 * and optional actor names. It then collects the actors, sorting them by x or y when none are
 * named, and dispatches on the alignType ordinal to CreateHelper layout routines.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.zaldevex.lexer.Lexer;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

public final class GroupAlign extends ActorPropertyChange
{
	public boolean aligning = false;
	public Group target;
	public String alignSpec;
	public Prop.GroupAlignType alignType;

	/**
	 * Clears aligning, since a pooled object may still carry the flag from earlier use.
	 */
	static public GroupAlign obtain(Prop.GroupAlignType alignType, String alignSpec, Group target)
	{
		GroupAlign obj = fromPool(GroupAlign.class);
		obj.alignType = alignType;
		obj.alignSpec = alignSpec;
		obj.target = target;
		obj.aligning = false;
		return obj;
	}

	public final void align(Actor actor)
	{
		ArrayList<String> anchors = LangHelper.newEmptyArrayList();
		Prop.GroupAlignType alignType = this.alignType;
		float space;
		float breakWidth;
		// The two content-align types take only a break width in their spec.
		if (alignType != Prop.GroupAlignType.contentAlignH && alignType != Prop.GroupAlignType.contentAlignW)
		{
			// first entry is the spacing expression, second the break width, the rest name the actors to align
			ArrayList<String> modifiers = StringHelper.split(alignSpec, ',');
			String spac = IArrayUtils.firstElementOfList(modifiers);
			// Spacing expression with this.w and this.h bound to the target size: "this.w/10" on a
			// 200-wide target gives 20.
			space = (float) Lexer.evaluateWithVars("=" + spac, "this.w", target.getWidth(), "this.h", target.getHeight());
			IArrayUtils.addAllList(anchors, modifiers);
			// Second entry as an int; a missing or unparsable value gives 0.
			breakWidth = StringHelper.parseInt(ArrayUtils.second(modifiers), 0);
			PoolLv1.release(modifiers);
			// Both leading entries are dropped, so "10,0,a,b" leaves anchors [a, b].
			ArrayUtils.removeFirst(anchors);
			ArrayUtils.removeFirst(anchors);
		}
		else
		{
			ArrayList<String> modifiers = StringHelper.split(alignSpec, ',');
			String breakWidthStr = ArrayUtils.getAt(0, modifiers);
			LangHelper.releaseList(modifiers);
			// A missing or unparsable value gives Integer.MIN_VALUE, which cases 6 and 7 treat as
			// no break width.
			breakWidth = StringHelper.parseInt(breakWidthStr, Integer.MIN_VALUE);
			space = 0;
		}
		ArrayList<Actor> toAlign = LangHelper.newEmptyArrayList();

		// With no names given, all named children of target are aligned.
		if (anchors.isEmpty())
		{
			UiHelper.collectNamedChildren(target, toAlign);
			switch (this.alignType.ordinal())
			{
				// Row-style ordinals are sorted left to right and column-style ordinals by y; any
				// other ordinal keeps collection order.
				case 1:
				case 4:
				case 5:
				case 6:
				{
					ArrayUtils.sortWith(toAlign, UiHelper.xComparator);
				}
				break;
				case 2:
				case 3:
				case 7:
				{
					ArrayUtils.sortWith(toAlign, UiHelper.yComparator);
				}
				break;
				default:
					break;
			}
		}
		else
		{
			// Only the listed names are looked up under target.
			UiHelper.findAllNamed(target, anchors, toAlign);
		}

		switch (this.alignType.ordinal())
		{
			case 1:
			{
				float x = 0;
				float xx = target.getWidth();
				// Row centred across the full target width.
				CreateHelper.layoutRowCentered(x, space, breakWidth, xx, toAlign);
			}
			break;
			case 2:
			{
				CreateHelper.layoutColumnCentered(space, 0, breakWidth, target.getHeight(), toAlign);
			}
			break;
			case 3:
			{
				CreateHelper.layoutColumnSpaced(space, 0, breakWidth,  target.getHeight(), toAlign);
			}
			break;
			case 4:
			{
				target.getWidth();
				CreateHelper.totalWidthSpaced(breakWidth, toAlign);
				// Row placed from x 0 with breakWidth as the gap; space is then passed as the y to
				// centre on.
				CreateHelper.placeRowX(0, breakWidth, toAlign);
				CreateHelper.centerY(space, toAlign);
			}
			break;
			case 5:
			{
				float x = 0;
				float w = target.getWidth();
				float width=CreateHelper.totalWidthSpaced(breakWidth, toAlign);
				// Right-aligned row: with target width 300 and row width 120 the row starts at
				// 180; a negative target width falls back to the row width, giving a start of 0.
				CreateHelper.placeRowX((w < 0 ? width : w) - width + x, breakWidth, toAlign);
				CreateHelper.centerY(space, toAlign);
			}
			break;
			case 6:
			{
				if (breakWidth == Integer.MIN_VALUE)
				{
					float y = target.getHeight() / 2;
					float x = target.getWidth();
					float toSpace=CreateHelper.totalWidthSpaced(0, toAlign);
					float totalWidth = (x < 0 ? toSpace : x) - toSpace;
					// Leftover width split over the gaps: target 300, items totalling 120, three
					// items, so 180 free over 2 gaps gives 90; a single item gets 0.
					float spac = IArrayUtils.sizeOf(toAlign) > 1 ? totalWidth / (IArrayUtils.sizeOf(toAlign) - 1) : 0;
					CreateHelper.placeRowX(totalWidth * .5f + 0 - 2 * spac, spac, toAlign);
					CreateHelper.centerY(y, toAlign);
				}
				else
				{
					// With a break width, the row is centred at half the target height.
					CreateHelper.layoutRowCentered(0, target.getHeight() / 2, breakWidth, target.getWidth(), toAlign);
				}
			}
			break;
			case 7:
			{
				if (breakWidth == Integer.MIN_VALUE)
				{
					float x = target.getWidth() / 2;
					float y = target.getHeight();
					float toSpace=CreateHelper.totalHeightSpaced(0, toAlign);
					// Vertical version of case 6: free height is spread across the gaps between
					// items.
					float totalHeight = (y < 0 ? toSpace : y) - toSpace;
					float spac = IArrayUtils.sizeOf(toAlign) > 1 ? totalHeight / (IArrayUtils.sizeOf(toAlign) - 1) : 0;
					CreateHelper.placeColumnY(totalHeight * 0.5f +0 - spac, spac, toAlign);
					CreateHelper.centerX(x, toAlign);
				}
				else
				{
					System.out.println("Prop.GroupAlign.changeFor() "+actor);
					float ww = target.getWidth() / 2;
					System.out.println("Prop.GroupAlign.changeFor()ww "+ww);
					// With a break width, the column is centred at half the target width.
					CreateHelper.layoutColumnCentered(ww, 0, breakWidth, target.getHeight(), toAlign);
				}
			}
			break;
			default:
				break;
		}
		PoolLv1.release(toAlign);
		PoolLv1.release(anchors);
	}

	@Override
	public void changeFor(Actor actorToRLayout, Prop.PropertyType property, Object value)
	{
		super.changeFor(actorToRLayout, property, value);
		int ordinal = property.ordinal();
		// Only property ordinals 1 and 12 trigger a layout.
		if (ordinal == 1 || ordinal == 12)
		{
			// Layout changes can fire further property events back into this listener; the flag
			// stops that from recursing.
			if (aligning)// guard against re-entry
			{
				return;
			}
			aligning = true;
			align(actorToRLayout);
			align(actorToRLayout);
			aligning = false;
		}
	}

	@Override
	public String toString()
	{
		return "GroupAlign "+alignType+" "+target.getName()+" "+alignSpec;
	}

}
