/*
 * Lays out scene2d actors: it stacks them into rows and columns, measures their summed or largest
 * sizes, splits a list into paged groups of rows, and places one actor against a point or another
 * actor. The measuring helpers feed the placement helpers, e.g. the row layouts first sum widths
 * with totalWidthSpaced and then hand the start x to placeRowX. Every Align placement goes through
 * applyAlignment, which turns a parent rectangle and an actor size into a final position. Some
 * helpers count scale and some do not, so a caller should pair a measuring helper with the placing
 * helper that counts size the same way.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.SnapshotArray;

import common.gdx.AppSettings;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.api.assets.RegionData;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.link.LinkId;
import common.util.link.LinkTo;

import java.util.List;

public class CreateHelper {
	public enum Align {
		None,
		CENTER, CENTER_BOTTOM, CENTER_TOP, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER_RIGHT, CENTER_LEFT, TOP_RIGHT, TOP_LEFT, OUTSIDE_CENTER_TOP,
		OUTSIDE_CENTER_RIGHT, OUTSIDE_RIGHT_TOP, OUTSIDE_LEFT_TOP, OUTSIDE_RIGHT_BOTTOM, OUTSIDE_LEFT_BOTTOM, OUTSIDE_CENTER_BOTTOM,
		OUTSIDE_BOTTOM_LEFT, OUTSIDE_BOTTOM_RIGHT, OUTSIDE_CENTER_LEFT, OUTSIDE_TOP_LEFT, OUTSIDE_TOP_RIGHT, BORDER_CENTER_TOP,
		BORDER_CENTER_BOTTOM, BORDER_CENTER_LEFT, BORDER_CENTER_RIGHT, BORDER_TOP_RIGHT, BORDER_TOP_LEFT, CORNER_TOP_RIGHT;

		/**
		 * Built in the constructor from the first letter of each underscore-separated part of the
		 * name, e.g. OUTSIDE_CENTER_TOP gives "OCT" and CENTER gives "C".
		 */
		public String shortName = "";

		private Align() {
			String[] s = name().split("_");

			for (String s1 : s) {
				shortName += s1.charAt(0);
			}

			// Registers the full name, the upper-case short name and a case variant, so byName can
			// resolve any of these spellings through the LangHelper registry.
			LangHelper.registerEnum(Align.class, name(), this);
			LangHelper.registerEnum(Align.class, shortName == null? null : shortName.toUpperCase(), this);
			LangHelper.registerEnum(Align.class, StringHelper.caseVariant(shortName), this);
		}

		/**
		 * Null gives None. A registry hit is returned directly, otherwise a case-insensitive scan
		 * over names and short names runs, and a match is registered under the exact input so the
		 * next lookup hits the registry. Unknown text gives None.
		 */
		public static Align byName(String value) {
			if (value == null)
				return None;

			Align a = LangHelper.lookupEnum(Align.class, value, null);

			if (null != a)
				return a;

			for (Align a1 : values()) {
				if (a1.name().equalsIgnoreCase(value) || a1.shortName.equalsIgnoreCase(value)) {
					LangHelper.registerEnum(Align.class, value, a1);
					return a1;
				}
			}

			return None;
		}

		/**
		 * Fails through LangHelper.validate if two constants share a short name, since short names
		 * act as lookup keys. The temporary list goes back to PoolLv1 afterwards.
		 */
		public static boolean test() {
			List<Object> g = LangHelper.newEmptyArrayList();

			for (Align s : values()) {
				g.add(s.shortName);
			}

			LangHelper.validate(ArrayUtils.hasNoDuplicates(g));
			PoolLv1.release(g);
			return true;
		}
	}

	/**
	 * Declares no members; its Image type argument on LinkId is all it supplies.
	 */
	public static class LinkImage implements LinkId<Image> {
	}

	public static class LimitProperties {
		/**
		 * The integer extremes leave an axis effectively unclamped in applyAlignment unless a
		 * caller narrows it.
		 */
		public int minX = Integer.MIN_VALUE, minY = Integer.MIN_VALUE, maxX = Integer.MAX_VALUE, maxY = Integer.MAX_VALUE;
	}

	public final static CGroup virtualParentGroup;

	static {
		CGroup group = new CGroup();
		UiHelper.setName(group, "virtualParent");
		virtualParentGroup = group;
		UiHelper.setSizeIfPresent(virtualParentGroup, ScreenHelper.getWidth(), ScreenHelper.getHeight());
	}

	/**
	 * Stacks upward from y by unscaled height, e.g. heights 10 and 20 with spacing 5 from y=0 give
	 * y=0 and y=15.
	 */
	public static void placeColumnYArray (float y, float spacing, Actor... list) {
		for (Actor a : list) {
			a.setY(y);
			y += a.getHeight() + spacing;
		}
	}

	/**
	 * Advances by scaled width, so a 10-wide actor at scaleX 2 with spacing 5 moves the next actor
	 * 25 along.
	 */
	public static void placeRowX (float x, float spacing, List<Actor> list) {
		for (Actor a : list) {
			a.setX(x);
			x += a.getWidth() * a.getScaleX() + spacing;
		}
	}

	/**
	 * placeRowX from x 0.
	 */
	public static void placeRowXSpaced (float spacing, List<Actor> list) {
		placeRowX(0, spacing, list);
	}

	public static <T extends Actor> void placeColumnY (float y, float spacing, List<T> list) {
		for (T a : list) {
			a.setY(y);
			y += a.getHeight() + spacing;
		}
	}

	/**
	 * Scales by the longer side only. A 200x100 actor with w=50 gives k=4 and becomes 50x25, and h
	 * is not consulted in that branch, so the result can be taller than h.
	 */
	public static void fitSize (float w, float h, Actor a) {
		if (a.getWidth() > a.getHeight()) {
			float k = a.getWidth() / w;

			a.setWidth(w);
			a.setHeight(a.getHeight() / k);
		} else {
			float k = a.getHeight() / h;

			a.setHeight(h);
			a.setWidth(a.getWidth() / k);
		}
	}

	/**
	 * A null actor counts as zero width, but the spacing is always added.
	 */
	public static float pairWidth (float spacing, Actor first, Actor second) {
		return (first == null ? 0 : first.getWidth()) + (second == null ? 0 : second.getWidth()) + spacing;
	}

	/**
	 * begin/end brackets the read so the snapshot array stays stable if children change meanwhile;
	 * end must run before returning. Heights 10 and 20 with spacing 5 give 10+5+20+5-5 = 35, and
	 * an empty list gives -spacing.
	 */
	public static <T extends Actor> float totalHeightSpacedSnapshot (float spacing, SnapshotArray<T> list) {
		Actor[] arr = list.begin();
		int i = 0;
		int l = list.size;
		float h = 0;

		for (; i < l; i++) {
			Actor a = arr[i];

			h += a.getHeight() * a.getScaleY() + spacing;
		}

		list.end();
		return h - spacing;
	}

	/**
	 * Unlike the snapshot variant, this ignores scaleY. An empty list returns -spacing.
	 */
	public static <T extends Actor> float totalHeightSpaced (float spacing, List<T> list) {
		float h = 0;

		for (Actor a : list) {
			h += a.getHeight() + spacing;
		}

		return h - spacing;
	}

	public static float totalHeightSpacedVarargs (float spacing, Actor... aa) {
		float h = 0;

		for (Actor a : aa) {
			h += a.getHeight() + spacing;
		}

		return h - spacing;
	}

	/**
	 * Uses unscaled width, unlike totalWidthSpaced, which multiplies by scaleX.
	 */
	public static <T extends Actor> float totalWidthSpacedArray (float spacing, Array<T> list) {
		float w = 0;

		for (Actor a : list) {
			w += a.getWidth() + spacing;
		}

		return w - spacing;
	}

	public static float totalWidthSpaced (float spacing, List<? extends Actor> list) {
		float w = 0;

		for (Actor a : list) {
			w += a.getWidth() * a.getScaleX() + spacing;
		}

		return w - spacing;
	}

	public static float totalWidthSpacedVarargs (float spacing, Actor... aa) {
		float w = 0;

		for (Actor a : aa) {
			w += a.getWidth() * a.getScaleX() + spacing;
		}

		return w - spacing;
	}

	/**
	 * Sorts the caller's array in place before scanning; the span is the top of the highest actor
	 * minus the lowest bottom. An empty array leaves min and max at their start values and yields
	 * a large negative number.
	 */
	public static float heightSpan (Actor[] arr) {
		ArrayUtils.sortArray(arr, UiHelper.yComparator);
		float min = 2147483647;
		float max = -2147483648;

		for (Actor a : arr) {
			float y0 = a.getY();

			min = Math.min(y0, min);
			max = Math.max(y0 + a.getHeight(), max);
		}

		return max - min;
	}

	public static float widthSpan (Actor[] arr) {
		ArrayUtils.sortArray(arr, UiHelper.xComparator);
		float min = 2147483647;
		float max = -2147483648;

		for (Actor a : arr) {
			float x0 = a.getX();

			min = Math.min(x0, min);
			max = Math.max(x0 + a.getWidth(), max);
		}

		return max - min;
	}

	/**
	 * A negative width means "use the content width", which makes all three cases start at x.
	 * Width 100 and content 60 with CENTER start the row at x+20, and align values other than
	 * RIGHT, CENTER and LEFT leave the actors where they are. Returns the content width.
	 */
	public static float alignRowByCAlign (CAlign align, float x, float space, float width, List<Actor> target) {
		float w = totalWidthSpaced(space, target);

		if (width < 0)
			width = w;

		switch (align) {
			case RIGHT :
				placeRowX(x + width - w, space, target);
				break;
			case CENTER :
				placeRowX(x + (width - w) * .5f, space, target);
				break;
			case LEFT :
				placeRowX(x, space, target);
				break;
		}

		return w;
	}

	public static float maxHeightArray (Array<Actor> list) {
		float h = 0;

		for (Actor a : list) {
			h = CalcUtils.maxFloat(h, a.getHeight());
		}

		return h;
	}

	/**
	 * Starts from 0, so an empty or null list gives 0, and null entries are skipped; the Array and
	 * width variants do not skip nulls.
	 */
	public static float maxHeight (List<Actor> list) {
		float h = 0;
		if (null != list) {
			for (Actor a : list) {
				if (null != a) {
					h = CalcUtils.maxFloat(h, a.getHeight());
				}
			}
		}

		return h;
	}

	public static float maxHeightVarargs (Actor... aa) {
		float h = 0;

		if (null != aa) {
			for (Actor a : aa) {
				if (null != a) {
					h = CalcUtils.maxFloat(h, a.getHeight());
				}
			}
		}

		return h;
	}

	public static float maxWidthArray (Array<Actor> list) {
		float w = 0;

		for (Actor a : list) {
			w = CalcUtils.maxFloat(w, a.getWidth());
		}

		return w;
	}

	public static float maxWidth (List<Actor> list) {
		float w = 0;

		for (int i = 0, s = list.size(); i < s; i++) {
			Actor a = list.get(i);

			w = CalcUtils.maxFloat(w, a.getWidth());
		}

		return w;
	}

	public static float maxWidthVarargs (Actor... aa) {
		float w = 0;

		for (Actor a : aa) {
			w = CalcUtils.maxFloat(w, a.getWidth());
		}

		return w;
	}

	public enum CAlign {
		None(0), // 0
		CENTER(1), // 1
		CENTER_HORISONTAL_LINE(1), // 1
		BOTTOM(4), // 4
		TOP(2), // 2
		LEFT(8), // 8
		LEFT_HORISONTAL_LINE(8), // 8
		RIGHT(16), // 16
		TOP_LEFT(2 | 8), // 10
		TOP_RIGHT(2 | 16), // 18
		BOTTOM_LEFT(4 | 8), // 12
		BOTTOM_RIGHT(4 | 16), // 20
		CENTER_TOP(1 | 2), // 3
		CENTER_BOTTOM(1 | 4); // 5

		/**
		 * Bit flags: 1 centre, 2 top, 4 bottom, 8 left, 16 right; the HORISONTAL_LINE constants
		 * share the value of CENTER and LEFT.
		 */
		public final byte align;
		public String shortName = "";

		private CAlign(int align) {
			this.align = (byte) align;

			for (String s : name().split("_")) {
				shortName += s.charAt(0);
			}

			{
				LangHelper.registerEnum(CAlign.class, name(), this);
				LangHelper.registerEnum(CAlign.class, shortName == null? null : shortName.toUpperCase(), this);
				LangHelper.registerEnum(CAlign.class, StringHelper.caseVariant(shortName), this);
			}
		}

		/**
		 * Same lookup order as Align.byName: registry first, then a case-insensitive scan that
		 * registers the input, with None for null or unknown text.
		 */
		public static CAlign byName(String value) {
			CAlign a1 = null;

			if (value != null && null == (a1 = LangHelper.lookupEnum(CAlign.class, value, null))) {
				for (CAlign a : values()) {
					if (a.name().equalsIgnoreCase(value) || a.shortName.equalsIgnoreCase(value)) {
						LangHelper.registerEnum(CAlign.class, value, a1 = a);
						break;
					}
				}
			}

			return a1 == null? None : a1;
		}

		public static boolean test() {
			List<Object> g = LangHelper.newEmptyArrayList();

			for (CAlign s : values()) {
				g.add(s.shortName);
			}

			LangHelper.validate(ArrayUtils.hasNoDuplicates(g));
			PoolLv1.release(g);
			return true;
		}
	}

	/**
	 * Three 10-wide actors with space 5 need 40; with width 55 the row starts at x+7.5. Each actor
	 * is then centred on y by its scaled height.
	 */
	public static float layoutRowCentered (float x, float y, float space, float width, List<Actor> target) {
		float tw = totalWidthSpaced(space, target);

		if (width < 0) {
			width = tw;
		}

		placeRowX(x + (width - tw) * .5f, space, target);
		centerY(y, target);
		return tw;
	}

	/**
	 * Stacks upward from the centred start and centres each actor on x by unscaled width. A
	 * negative height means the column is exactly its content height.
	 */
	public static <T extends Actor> float layoutColumnCentered (float x, float y, float space, float height, List<T> target) {
		float th = totalHeightSpaced(space, target);

		if (height < 0) {
			height = th;
		}

		placeColumnY(y + (height - th) * .5f, space, target);
		centerX(x, target);
		return th;
	}

	public static <T extends Actor> void centerX (float x, List<T> l) {
		for (Actor a : l)
			a.setX(x - a.getWidth() * .5f);
	}

	public static void centerY (float y, List<Actor> l) {
		for (Actor a : l)
			a.setY(y - a.getHeight() * a.getScaleY() * .5f);
	}

	public static void centerYVarargs (float y, Actor... l) {
		for (Actor a : l)
			a.setY(y - a.getHeight() * .5f);
	}

	public static float layoutRowCenteredVarargs (float x, float y, float space, float width, Actor... target) {
		float tw = totalWidthSpacedVarargs(space, target);

		if (width < 0) {
			width = tw;
		}

		float xx = (width - tw) * .5f + x;

		for (Actor a : target) {
			a.setX(xx);
			xx += a.getWidth() * a.getScaleX() + space;
		}

		centerYVarargs(y, target);
		return tw;
	}

	/**
	 * Gaps may differ per slot: the gap after slot c comes from space through floatAtOr, with
	 * space[0] as the fallback, so space must hold at least one value. Null slots add no width but
	 * still advance the index, so gap positions follow slot positions.
	 */
	public static float layoutRowSpaced (float x, float y, float[] space, float width, Actor[] list) {
		float th = 0;
		int c = 0;

		if (null != list)
			for (Actor a : list) {
				c++;

				if (a != null) {
					th += a.getWidth() * a.getScaleX() + ArrayUtils.floatAtOr(c - 1, space, space[0]);
				}
			}

		// Removes the trailing gap counted after the last slot so the total measures from the
		// first left edge to the last right edge.
		th -= ArrayUtils.floatAtOr(c - 1, space, space[0]);

		if (width < 0) {
			width = th;
		}

		float xx = (width - th) * .5f + x;
		c = 0;

		if (null != list)
			for (Actor a : list) {
				if (a != null) {
					a.setX(xx);
					xx += a.getWidth() * a.getScaleX() + ArrayUtils.floatAtOr(c, space, space[0]);
					// Centres vertically on y by unscaled height, while x advances by scaled
					// width.
					a.setY(y - a.getHeight() * .5f);
				}
				c++;
			}

		return th;
	}

	/**
	 * Every actor is first put at x, then placeColumnY overwrites y, stacking upward from the
	 * start that centres the column in height.
	 */
	public static float layoutColumnSpaced (float x, float y, float h, float height, List<Actor> target) {
		float ttarget = totalHeightSpaced(h, target);

		if (height < 0) {
			height = ttarget;
		}

		UiHelper.setPositionList(x, 0, target);
		placeColumnY((height - ttarget) * .5f + y, h, target);
		return ttarget;
	}

	/**
	 * Links from to to: LinkHelper.tryLink takes them the other way round.
	 */
	public static void linkActor (Actor to, Actor from) {
		LinkHelper.tryLink(from, to);
	}

	/**
	 * Passes the actors to tryLink in the same swapped order as linkActor.
	 */
	public static <T extends Widget> void linkWidget (T a, Actor from) {
		LinkHelper.tryLink(from, a);
	}

	/**
	 * Splits wowList into rows of managerColumns actors and puts managerPages rows on each pooled
	 * CGroup page of the given size. Rows run from the top down, and the actors are added to the
	 * page groups. The returned array holds the pages in creation order.
	 */
	public static Group[] createPages (float width, float height, int managerColumns, int managerPages, float space, float betweenPages, CAlign align, List<Actor> wowList) {
		int leftOver = IArrayUtils.sizeOf(wowList);
		final List<Group> pages = PoolLv2.list();

		Group ll = null;

		float rowStep;
		float startRowPageY;

		float startRow;

		{
			float startRowY = 0;
			float height0 = maxHeight(wowList);

			// -1 means one page large enough for every row, e.g. 7 actors in 3 columns gives 3
			// rows.
			if (managerPages == -1) {
				managerPages = (int) Math.ceil(leftOver / (float) managerColumns);
			}

			managerPages = Math.max(1, managerPages);

			// With row height 20 and betweenPages 10, 3 rows give rowStep 30, top 80 and the first
			// row centre at 70, then 40 and 10, so the lowest row's bottom sits at 0.
			rowStep = height0 + betweenPages;
			startRowY = managerPages * rowStep - betweenPages + startRowY;

			startRow = startRowY;
			startRow += -height0 * .5f;
		}

		startRowPageY = startRow;

		int pageIndex = 0;
		int left = 0;

		float y = startRowPageY;

		List<Actor> used;

		while (leftOver > 0) {
			// When the current page has no rows left, a fresh pooled group starts and y goes back
			// to the top row.
			if (left <= 0) {
				left = managerPages;
				y = startRowPageY;

				ll = PoolLv2.get(CGroup.class);
				ll.setName("createPages page " + pages.size());
				ll.setTouchable(Touchable.childrenOnly);
				ll.setTransform(true);
				ll.setSize(width, height);
				pages.add(ll);
			}

			// The last row takes only the remaining actors; the copy is released to PoolLv1 once
			// its actors have been added.
			used = ArrayUtils.subListCopy(wowList, pageIndex, leftOver >= managerColumns ? managerColumns : leftOver);
			pageIndex += managerColumns;
			leftOver -= managerColumns;

			// Only None, CENTER, LEFT and TOP_LEFT are handled; any other CAlign fails and throws.
			switch (align) {
				case None :
				case CENTER :
					layoutRowCentered(0, y, space, width, used);
					break;
				case LEFT :
				case TOP_LEFT :
					totalWidthSpaced(space, used);

					UiHelper.setPositionList(0, y, used);
					placeRowX(0, space, used);
					centerY(y, used);
					break;
				default :
					LangHelper.failNotImplemented();
					throw null;
			}

			left--;
			y -= rowStep;

			for (Actor a : used) {
				if (a != null)
					ll.addActor(a);
			}

			PoolLv1.release(used);
		}

		// Copies the pages out before the pooled list goes back to PoolLv2.
		Group[] g = pages.toArray(new Group[pages.size()]);
		PoolLv2.free(pages);
		return g;
	}

	/**
	 * Parent size is passed as zero, so the alignment is relative to the point (x, y): CENTER puts
	 * the actor's middle on it and TOP_RIGHT puts its top-right corner there.
	 */
	public static Actor alignInParent (Actor actor, float x, float y, Align align) {
		float h = actor.getHeight(), w = actor.getWidth();
		float sw = actor.getScaleX() * w;
		float sh = actor.getScaleY() * h;
		applyAlignment(align, actor, sh < 0 ? -sh : sh, sw < 0 ? -sw : sw, x, y, 0, 0, 0, 0, null);
		return actor;
	}

	/**
	 * x and y are the parent's origin, pw and ph its size, and w and h the actor's absolute scaled
	 * size. Each case moves the actor's bottom-left corner, e.g. CENTER with pw=100 and w=20 from
	 * x=0 gives x=40.
	 */
	public static void applyAlignment (Align alignment, Actor some, float h, float w, float x, float y, float pw, float ph, float offsetX, float offsetY, CreateHelper.LimitProperties limit) {
		if (alignment == Align.None) {
			return;
		}

		switch (alignment) {
			case CENTER :
				y = ph / 2f + y - h / 2f;
				x = pw / 2f + x - w / 2f;
				break;
			case CENTER_BOTTOM :
				x = pw / 2f + x - w / 2f;
				break;
			case CENTER_TOP :
				x = pw / 2f + x - w / 2f;
				y += ph;
				y -= h;
				break;
			case BOTTOM_LEFT :
				break;
			case BOTTOM_RIGHT :
				x += pw;
				x -= w;
				break;
			case CENTER_RIGHT :
				y = ph / 2f + y - h / 2f;
				x += pw;
				x -= w;
				break;
			case CENTER_LEFT :
				y = ph / 2f + y - h / 2f;
				break;
			case TOP_RIGHT :
				y += ph;
				y -= h;
				x += pw;
				x -= w;
				break;
			case TOP_LEFT :
				y += ph;
				y -= h;
				break;
			// OUTSIDE cases put the actor just past a parent edge, e.g. OUTSIDE_CENTER_TOP sets
			// its bottom on the parent's top.
			case OUTSIDE_CENTER_TOP :
				y += ph;
				x = pw / 2f + x - w / 2f;
				break;
			case OUTSIDE_CENTER_RIGHT :
				y = ph / 2f + y - h / 2f;
				x += pw;
				break;
			case OUTSIDE_RIGHT_TOP :
				y = y + ph - h;
				x += pw;
				break;
			case OUTSIDE_LEFT_TOP :
				y = y + ph - h;
				x -= w;
				break;
			case OUTSIDE_RIGHT_BOTTOM :
				x += pw;
				break;
			case OUTSIDE_LEFT_BOTTOM :
				x -= w;
				break;
			case OUTSIDE_CENTER_BOTTOM :
				y -= h;
				x = pw / 2f + x - w / 2f;
				break;
			case OUTSIDE_BOTTOM_LEFT :
				y -= h;
				break;
			case OUTSIDE_BOTTOM_RIGHT :
				y -= h;
				x += pw;
				x -= w;
				break;
			case OUTSIDE_CENTER_LEFT :
				y = ph / 2f + y - h / 2f;
				x -= w;
				break;
			case OUTSIDE_TOP_LEFT :
				y += ph;
				break;
			case OUTSIDE_TOP_RIGHT :
				y += ph;
				x += pw;
				x -= w;
				break;
			// BORDER cases centre the actor on a parent edge so half of it sits beyond that edge.
			case BORDER_CENTER_TOP :
				y += ph;
				y -= h / 2f;
				x = pw / 2f + x - w / 2f;
				break;
			case BORDER_CENTER_BOTTOM :
				y -= h / 2f;
				x = pw / 2f + x - w / 2f;
				break;
			case BORDER_CENTER_LEFT :
				y = ph / 2f + y - h / 2f;
				x -= w / 2f;
				break;
			case BORDER_CENTER_RIGHT :
				y = ph / 2f + y - h / 2f;
				x += pw;
				x -= w / 2f;
				break;
			case BORDER_TOP_RIGHT :
				y += ph;
				y -= h / 2f;
				x += pw;
				x -= w;
				break;
			// Centres x on the parent's right edge, then shares the BORDER_TOP_LEFT y step, which
			// puts the actor straddling the top edge.
			case CORNER_TOP_RIGHT :
				x = x + pw - w / 2f;
				// falls through
			case BORDER_TOP_LEFT :
				y += ph;
				y -= h / 2f;
				break;
			default :
				x = 0;
				y = 0;
				break;
		}

		// x and y are packed into one long by CalcUtils and read back as px and py.
		long packed = alignment == Align.None ? Long.MAX_VALUE : CalcUtils.floatPairToLong(x, y);
		float px = CalcUtils.longToFloat(packed, true);
		float py = CalcUtils.longToFloat(packed, false);

		// a mirrored actor is drawn to the other side of its position
		float ax = some.getScaleX() < 0 ? px + w : px;
		float ay = some.getScaleY() < 0 ? py + h : py;

		// The limit is applied after the offset, so no offset can push the actor past the limit
		// bounds.
		float fx = ax + offsetX;
		float fy = ay + offsetY;

		if (limit != null) {
			fx = CalcUtils.clampFloat(fx, limit.minX, limit.maxX);
			fy = CalcUtils.clampFloat(fy, limit.minY, limit.maxY);
		}

		some.setPosition(fx, fy);
	}

	public static Actor alignToActor (Actor some, Actor parent, Align alignment, float borderX, float borderY) {
		return alignToActorLimited(some, parent, alignment, borderX, borderY, true, null);
	}

	/**
	 * Returns some after moving it. With changeOriginOffset, the origin shifts the border left by
	 * originX and up by originY.
	 */
	public static Actor alignToActorLimited (Actor some, Actor parent, Align alignment, float borderX, float borderY, boolean changeOriginOffset, CreateHelper.LimitProperties limit) {

		{
			float parentX = parent.getX();
			float parentY = parent.getY();

			// When parent is some's own parent, some's coordinates are already local to parent, so
			// parent's origin counts as 0,0 and parent's scale is left out below.
			if (parent == some.getParent()) {
				parentX = 0;
				parentY = 0;
			}

			if (changeOriginOffset) {
				borderX += -some.getOriginX();
				borderY += some.getOriginY();
			}

			float h = some.getHeight(), w = some.getWidth();
			float sw = some.getScaleX() * w;
			float sh = some.getScaleY() * h;
			w = sw < 0 ? -sw : sw;
			h = sh < 0 ? -sh : sh;
			float pw = parent.getWidth();
			float ph = parent.getHeight();

			// Otherwise both actors share a coordinate space, so parent's visible (scaled) size is
			// the rectangle to align against.
			if (some.getParent() != parent) {
				pw *= parent.getScaleX();
				ph *= parent.getScaleY();
			}

			pw = pw < 0 ? -pw : pw;
			ph = ph < 0 ? -ph : ph;

			applyAlignment(alignment, some, h, w, parentX, parentY, pw, ph, borderX, borderY, limit);
		}

		return some;
	}

	/**
	 * Declares no members; its Image and RegionData type arguments on LinkTo are all it supplies.
	 */
	public static final class LinkImageToRegionData implements LinkTo<Image, RegionData> {
	}
}
