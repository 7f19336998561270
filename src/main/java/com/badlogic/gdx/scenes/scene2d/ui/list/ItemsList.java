/*
 * Shows a list of actors inside a table that a page-capable scroll pane scrolls, keeping the
 * ordered items list and the table's children in step. Items enter through addInternal or addItem,
 * which put the actor in the table (only while linkSettings is null) and then in items through
 * elementAdd, which also hooks the size, scroll and z-index listeners. alignActors lays the table
 * out again: as a grid through buildTableLayout when linkSettings has no created pages, otherwise
 * as one row or column placed by contentAlign. Scroll-pane callbacks and culling-area changes lead
 * to refreshFocusedActors, which keeps one visibility bit per item and notifies focus listeners.
 * reset returns every setting to its initial value so the instance can be pooled.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CTable;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkSettings;
import com.badlogic.gdx.scenes.scene2d.ui.TableContentAlignData;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.SnapshotArray;
import com.belraren.FloatHolderPrimitive;
import com.belraren.Hboolean;
import com.belraren.ProgressData;

import common.gdx.GdxHelper;
import common.gdx.utils.ArrayUtilsGDX;
import common.gdx.utils.ByListIndexComparator;
import common.gdx.utils.ByListIndexComparatorReversed;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Refresh;
import common.util.ScrollFocused;
import common.util.ScrollSelection;
import common.util.Selection;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;
import common.util.link.LinkModel;

import java.util.ArrayList;
import java.util.List;

// Объект, который отображает список объектов в виде сетки ячеек.
public abstract class ItemsList extends CGroup implements ScrollSelection, Pool.Poolable, ProgressData {
	/**
	 * Progress is the scroll pane's scroll percent, so getProgress and setProgress read and write
	 * the same value.
	 */
	@Override
	public float getProgress() {
		return scrollPane.getScrollPercent();
	}

	/**
	 * Writes straight into the pane; no realign or focus refresh is started here.
	 */
	@Override
	public void setProgress(float v) {
		scrollPane.setScrollPercent(v);
	}

	// Table align adapter: starts a new row when the next actor does not fit into
	// the width left after the last row.
	public static final Callable.CPRBoolean<ItemsList> contentToFitByWidth = (ItemsList thiz) -> {
		TableContentAlignData d = thiz.alignData;
		// emptySpace is the list width minus the width already used by the current row. With width
		// 300 and a row sum of 250, 50 is left, so a next actor 60 wide returns true and a new row
		// starts. With no next actor the comparison is against 0, which is true only when the row
		// already overflows.
		float emptySpace = thiz.getWidth() - d.lastRowWidthSum;
		Actor next = d.next;
		return emptySpace < (next == null ? 0 : next.getWidth());
	};

	// the actors of this list.
	public final ArrayList<Actor> items = new ArrayList<>();

	/**
	 * Only touched by reset() in this class.
	 */
	public final Hboolean isPossibleToScroll = new Hboolean(false);

	/**
	 * In horizontal mode alignActors reverses the child order written back to the table when that
	 * order already matched items order.
	 */
	public boolean firstToFront;

	/**
	 * Chooses the placement branch in alignActors and realignTableActors; with None,
	 * realignTableActors does nothing.
	 */
	public CreateHelper.CAlign contentAlign = CreateHelper.CAlign.None;
	/**
	 * The ordinals 6, 7 and 8 make alignActors compute offset itself, replacing the value set by
	 * setOffset.
	 */
	public Prop.GroupAlignType contentGroupAlign = Prop.GroupAlignType.None;
	public boolean listBaseSizeToContent;
	public boolean indexedNames;

	/**
	 * Tracks the row widths and the next actor while buildTableLayout fills the table; adapters
	 * such as contentToFitByWidth read it.
	 */
	public final TableContentAlignData alignData = new TableContentAlignData();

	// set while the items are being relinked to their models.
	public final Hboolean _isChildsLinkInProcess = new Hboolean(false);
	/**
	 * When true, adding an item does not scroll the list to that item.
	 */
	public boolean disabledScrollToActorWhileAdd = true;

	/**
	 * elementAdd registers this on every item. For a property id with ordinal 1 it scrolls to that
	 * item, unless disabledScrollToActorWhileAdd is set. For ordinal 24 it unregisters itself from
	 * the item, unless changingZIndex is true.
	 */
	public ActorPropertyChange scrollToActor = new ActorPropertyChange() {
		@Override
		public void changeFor(Actor a, Prop.PropertyType id, Object arg) {
			// The base handling runs before the ordinal checks.
			super.changeFor(a, id, arg);
			int ordinal = id.ordinal();
			if (ordinal == 1) {
				if (!disabledScrollToActorWhileAdd)
					ItemsList.this.scrollToActor(a, false);
			} else if (ordinal == 24 && !ItemsList.this.changingZIndex) {
				Prop.removeListenerIfActor(a, this);
			}
		}

		@Override
		public String toString() {
			return "ItemsList scrollToEnd";
		}
	};

	/**
	 * While true, the scrollToActor listener stays registered on z-index changes.
	 */
	public boolean changingZIndex = false;
	/**
	 * Added to each item by elementAdd, next to the scroll and size listeners.
	 */
	public ActorPropertyChange disableRealignOnZIndexChange = new DisableRealignOnZIndexChange(this);

	// sets up wheel scrolling on desktop.
	public ItemsList() {
		// The boolean constructor runs first because it creates scrollPane, which
		// initTableAndScroll needs.
		this(true);
		initTableAndScroll();
		if (GdxHelper.isDesktop())
			Click.setupWheelScroll(this);
	}

	/**
	 * Builds the scroll pane with hooks that refresh focused actors after the visual scroll moves.
	 * Unlike the no-argument constructor, it does no table naming and no wheel setup.
	 */
	public ItemsList(boolean useScissors) {
		scrollPane = new PageScrollPane(useScissors) {
			@Override
			public boolean updateVisualScroll() {
				boolean b = super.updateVisualScroll();
				if (isDebugScroll)
					System.out.println("ItemsList.updateVisualScroll() f:" + Gdx.graphics.getFrameId() + " " + b + " "
							+ ItemsList.this.hashCode() + " " + ItemsList.this.getName());
				// Any change reported by the base update leads to a focus refresh.
				if (b)
					refreshFocusedActors();
				return b;
			};

			@Override
			public boolean visualScrollX(float pixelsX) {
				boolean b = super.visualScrollX(pixelsX);
				float x = getScrollX();
				if (isDebugScroll)
					System.out.println("ItemsList.visualScrollX() " + b + " x1 " + pixelsX + " x2 " + x + " "
							+ ItemsList.this.hashCode() + " " + ItemsList.this.getName());
				// Refreshes only when the call reported a change and the pane's scroll X equals
				// the requested pixels. A request of 120 that leaves scroll X at 100 does not
				// refresh.
				if (b && pixelsX == x)
					refreshFocusedActors();
				return b;
			};

			@Override
			public boolean visualScrollY(float pixelsY) {
				boolean b = super.visualScrollY(pixelsY);
				float y = getScrollY();
				if (isDebugScroll)
					System.out.println("ItemsList.visualScrollY() f:" + Gdx.graphics.getFrameId() + " " + b + " y1 " + pixelsY + " y2 "
							+ y + " " + ItemsList.this.hashCode() + " " + ItemsList.this.getName());
				// Same rule as visualScrollX, applied to Y.
				if (b && pixelsY == y)
					refreshFocusedActors();
				return b;
			}
		};
		
		// The table is the pane's widget, so scrolling the pane moves the table and every item in
		// it.
		scrollPane.setWidget(table);
		UiHelper.initScrollPane(scrollPane);
		setHorisontalMode(false);
		// super.addActor makes the pane a real child. This class's addActor(Actor) would instead
		// turn it into a list item.
		super.addActor(scrollPane);
	}

	/**
	 * Adds each element without aligning; callers align once afterwards.
	 */
	private void _addActors(ArrayList<? extends Actor> aa) {
		int len = IArrayUtils.sizeOf(aa);
		for (int i = 0; i < len; i++)
			addInternal(aa.get(i));
	}

	@Override
	public void setSize(float w, float h) {
		// Every size change of the list goes through _setSize, so the pane and the table follow
		// the list's size.
		_setSize(w, h);
	}

	private void _setSize(float w, float h) {
		// The pane is resized before the group itself, so layout triggered by the group's size
		// change sees the new pane size.
		UiHelper.setSizeIfPresent(scrollPane, w, h);
		// table is null only while a superclass constructor runs, before field initializers.
		if (null != table)
			table.setSize(w, h);
		super.setSize(w, h);
	}

	/**
	 * When set, alignActors and buildTableLayout size the list's base side to the content: height
	 * in vertical mode, width in horizontal mode.
	 */
	public boolean useItemsSumBaseSize = false;
	/**
	 * Also sets the cross side: alignActors uses the largest child, buildTableLayout uses the
	 * table's preferred size.
	 */
	public boolean useItemsSize = false;

	// Refreshing each single actor.
	public final void refreshItems() {
		Refresh.Methods.refreshAll(items);
	}

	private void addToTable(Actor actor) {
		// Horizontal mode appends to the table. Vertical mode inserts at index 0, so the table
		// holds items in reverse of items order, which alignActors checks for.
		if (horisontalMode)
			table.addActor(actor);
		else
			table.addActorAt(0, actor);
	}

	/**
	 * setListSizeToItem and setContainerBaseSizeToItems switch between these two as listeners on
	 * the list itself.
	 */
	public ActorPropertyChange containerBothSideSizeToToElements = new ContainerBothSizeSizeToToElements(this);
	public ActorPropertyChange containerBaseSideSizeToElements = new ContainerBaseSizeSizeToElements(this);

	/**
	 * Added to each item by elementAdd. alignActors and clearListItems disable it while they move
	 * items, so item changes do not start another realign.
	 */
	public RealignContentChangeAction realignContentOnComponentSizeChange = new RealignContentChangeAction(this);

	public ItemsListPropertChangeAction copyListWidthToComponent = new CopyListWidthToComponent(this);

	public ItemsListPropertChangeAction copyListHeightToComponent = new CopyListHeightToComponent(this);

	public CopyActorHeightToList copyActorHeightToList = new CopyActorHeightToList(this);
	public CopyActorWidthToList copyActorWidthToList = new CopyActorWidthToList(this);

	/**
	 * Only entries that are enabled when an item is added get registered on that item; reset()
	 * resets all four.
	 */
	public final ItemsListPropertChangeAction[] copySizeListeners = {
			copyActorHeightToList,
			copyActorWidthToList,
			copyListHeightToComponent,
			copyListWidthToComponent,
	};

	/**
	 * Records the actor in items at arrayIndex (a negative index appends) and wires its listeners;
	 * the table placement is done by the caller beforehand. It does no layout.
	 */
	private final void elementAdd(int arrayIndex, Actor actor) {
		LinkSettings f = linkSettings;
		if (null != f && f.actorPages) {
			Group[] pages = f.createdPages;
		}

		if (arrayIndex < 0)
			items.add(actor);
		else
			items.add(arrayIndex, actor);

		// The listeners are skipped only for an actor that is a CCell and is named "bounds"; every
		// other actor gets them.
		if (!"bounds".equals(actor.getName()) || !(actor instanceof CCell)) {
			Prop.addListenerTo(realignContentOnComponentSizeChange, actor);

			Prop.addListenerTo(scrollToActor, actor);
			Prop.addListenerTo(disableRealignOnZIndexChange, actor);

			for (ItemsListPropertChangeAction l : copySizeListeners)
				if (l.isEnabled)
					Prop.addListenerTo(l, actor);

			if (setupItemBounceClick) {
				actor.addCaptureListener(TouchBouncer.instance);
			}
		}

		// Group items are given transform, so they draw with their own transform inside the table.
		if (actor instanceof Group)
			((Group) actor).setTransform(true);

		// Announces the new item to this list's listeners after it is stored in items.
		notify(Prop.PropertyType.SubElementItemAdd, actor);
		// Items added after addAllItemsListener is set receive it here; earlier items receive it
		// in addAllItemsListener(Click).
		Click addAllItemsListener = this.addAllItemsListener;
		if (null != addAllItemsListener)
			actor.addListener(addAllItemsListener);
	}

	/**
	 * @return the height of the bounds of all items.
	 */
	public float getContentHeight() {
		// The rectangle is borrowed from the pool and freed before returning, so only the height
		// value leaves the method.
		Rectangle bounds = PoolLv2.get(Rectangle.class);
		UiHelper.unionBounds(items, bounds);
		float v = bounds.height;
		PoolLv2.free(bounds);
		return v;
	}

	/** @return the widest row of the table. */
	private float getColumnMaxWidth() {
		// Checks row indices from 0 through getRows() inclusive and keeps the largest row sum.
		int maxColumn = table.getRows();
		float w = 0;
		for (int row = 0; row <= maxColumn; row++) {
			float f = getColumnWidth(row);
			w = Math.max(w, f);
		}
		return w;
	}

	/** @return the summed max width of the cells in the given row. */
	private float getColumnWidth(int row) {
		float w = 0;
		// Scans every cell for each row asked for, summing getMaxWidth of cells in that row.
		for (Cell c : table.getCells()) {
			if (c.getRow() == row)
				w += c.getMaxWidth();
		}
		return w;
	}

	/**
	 * Lays out the items. The scroll position is saved first and restored in finally, and
	 * AlignDone is fired every time layout runs past the empty check.
	 */
	public void alignActors() {
		// An empty list returns before the finally block, so no AlignDone is fired and no scroll
		// is restored.
		if (items.size() == 0)
			return;

		// Off during layout, so moving items does not start nested realigns; re-enabled in
		// finally.
		realignContentOnComponentSizeChange.setEnabled(false);
		float x = getScrollX();
		float y = getScrollY();

		try {
			// A grid is built only when linkSettings exists without created pages.
			// buildTableLayout may create the pages and then call back here, which then takes the
			// linear path.
			if(null != linkSettings && null == linkSettings.createdPages)buildTableLayout();
			else {
				setupPageScroll();
				// Total length of the table's children along the scroll axis, with offset between
				// them.
				float contentMaxSize = getLinearContentMaxSize(offset);
				if (useItemsSumBaseSize || useItemsSize) {
					if (horisontalMode)
						setWidth(contentMaxSize);
					else
						setHeight(contentMaxSize);
					if (useItemsSize) {
						if (horisontalMode) {
							float ph = CreateHelper.maxHeightArray(table.getChildren());
							setHeight(ph);
						} else {
							float pw = CreateHelper.maxWidthArray(table.getChildren());
							setWidth(pw);
						}
					}
				}
				// h is read after the optional resize above, so the table and the placement use
				// the new height.
				float h = getHeight();
				UiHelper.setSizeIfPresent(table, getWidth(), h);
				SnapshotArray<Actor> ctchildren = table.getChildren();
				// arr is sorted into items order for placement; aprg keeps the table's current
				// child order so it can be written back.
				List<Actor> arr = LangHelper.newEmptyArrayList();
				List<Actor> aprg= LangHelper.newEmptyArrayList();
		
				ArrayUtilsGDX.snapshotToList(ctchildren, arr);
				ArrayUtilsGDX.snapshotToList(ctchildren, aprg);
				
				if(horisontalMode) {
					// When the table order differs from items, arr is sorted by each actor's index
					// in items.
					if(!ArrayUtils.listsEqual(arr, this.items, true)) {
						ByListIndexComparator<Actor> comporator = ByListIndexComparator.obtain(items);
						ArrayUtils.sortWith(arr, comporator);
					}
				} else {
					// in vertical mode the table holds the items in reversed order.
					boolean reversedOrder = arr != null && arr.size() == items.size();
					for (int i = 0, j = items.size() - 1; reversedOrder && i < arr.size(); i++, j--)
						reversedOrder = arr.get(i) == items.get(j);
					if (!reversedOrder) {
						ByListIndexComparatorReversed<Actor> comporator = ByListIndexComparatorReversed.obtainReversed(items);
						ArrayUtils.sortWith(arr, comporator);
					}
				}
				
				if(firstToFront)
					if(ArrayUtils.listsEqual(arr,aprg,true))
						ArrayUtils.reverse(aprg);
				
				float startY = 0;
				float startX = 0;
				// spreads the items over the container by changing the offset.
				int groupAlign = contentGroupAlign.ordinal();
				// Ordinals 6 and 7 share the spare length among the gaps. A height of 500 with
				// content of 300 and 5 items gives an offset of 200/4 = 50. One item divides by 1
				// rather than 0.
				if (groupAlign == 6 || groupAlign == 7) {
					float contentSize = getLinearContentMaxSize(0);
					offset = (getContainerBaseSize() - contentSize) / (float) Math.max(1, IArrayUtils.sizeOf(items) - 1);
					contentMaxSize = getLinearContentMaxSize(offset);
				} else if (groupAlign == 8) {
					float contentSize = getLinearContentMaxSize(0);
					offset = (getContainerBaseSize() - contentSize) / Math.max(1, IArrayUtils.sizeOf(items));
					contentMaxSize = getLinearContentMaxSize(offset);
				}
				
				// Placement starts from a zero scroll; the saved position is put back in finally.
				UiHelper.resetScrollPosition(scrollPane, startX, startY);

				if (!horisontalMode) {
					if (contentMaxSize > 0)
						// shifts the pane when the content is lower than the list.
						switch (contentAlign) {
						case BOTTOM:
						case BOTTOM_LEFT:
                            // BOTTOM moves the pane down by half the spare height: h 400 and
                            // content 300 give y -50.
                            if (contentMaxSize < h) {
                                float yOffset = -(h - contentMaxSize) / 2f;
                                if (scrollPane != null)
                                    scrollPane.setPosition(0, yOffset);
                            }
                            break;
						case TOP:
						case TOP_LEFT:
						case TOP_RIGHT:
                              // TOP moves the pane up by the same half: h 400 and content 300 give
                              // y 50.
                              if (contentMaxSize < h) {
                                  float yOffset = (h - contentMaxSize) / 2f;
                                  if (scrollPane != null)
                                      scrollPane.setPosition(0, yOffset);
                              }
                              break;
						default:
							break;
                        }
					// The table is at least as tall as the list, so short content still fills the
					// pane.
					table.setHeight(CalcUtils.maxFloat(h, contentMaxSize));
					switch (contentAlign) {
					case None:
					case CENTER:
						// The column is centred on the pane's half width.
						CreateHelper.layoutColumnCentered(scrollPane.getWidth() / 2f, startY, offset, table.getHeight(), arr);
						break;
					case BOTTOM:
					case TOP:
						// x is chosen so that the widest actor is centred in the pane.
						CreateHelper.layoutColumnSpaced((scrollPane.getWidth() - CreateHelper.maxWidth(arr)) / 2, startY, offset, table.getHeight(), arr);
						break;
					case TOP_LEFT:
						CreateHelper.layoutColumnSpaced(startX, startY, offset, table.getHeight(), arr);
						break;
					case TOP_RIGHT:
						// Centres the column vertically inside the table height, then puts each
						// actor's right edge on the pane's width.
						float w = scrollPane.getWidth();
						float childrenColumnHeight = table.getHeight();
						float childrenColumnHeightSpaced = CreateHelper.totalHeightSpaced(offset, arr);
						// A negative table height falls back to the spaced column height, which
						// gives a zero shift.
						if(childrenColumnHeight < 0 ) childrenColumnHeight = childrenColumnHeightSpaced;
						// With a table height of 400 and a spaced column of 300, the column starts
						// 50 above startY.
						CreateHelper.placeColumnY((childrenColumnHeight - childrenColumnHeightSpaced) * 0.5f + startY, offset, arr);
						for (int i = 0, s = arr.size(); i < s; i++) {
							Actor a = arr.get(i);
							a.setX(w - a.getWidth());
						}
						break;
					default:
						break;
					}
				} else {
					switch (contentAlign) {
					case None:
					case CENTER:
					case CENTER_HORISONTAL_LINE:
						// The table is at least as wide as the list, so the row can be centred
						// across it.
						float newW = CalcUtils.maxFloat(getWidth(), contentMaxSize);
						table.setWidth(newW);
						CreateHelper.layoutRowCentered(startX, scrollPane.getHeight() / 2, offset, table.getWidth(), arr);
						break;
					case BOTTOM:
						table.setWidth(CalcUtils.maxFloat(getWidth(), contentMaxSize));
						CreateHelper.layoutRowCentered(startX, scrollPane.getHeight() / 2, offset, table.getWidth(), arr);
						UiHelper.moveItemsX(startX, arr);
						break;
					case LEFT:
					case LEFT_HORISONTAL_LINE:
						// Places the row at offset spacing, then sets the actors to the start x
						// and the pane's mid height, and centres them vertically on it.
						float h2 = scrollPane.getHeight() / 2;
						CreateHelper.placeRowXSpaced(offset, arr);
						UiHelper.setPositionList(startX, h2, arr);
						CreateHelper.placeRowX(startX, offset, arr);
						CreateHelper.centerY(h2, arr);
						break;
					case BOTTOM_LEFT:
						CreateHelper.placeRowX(startX, offset, arr);
						UiHelper.moveItemsX(startX, arr);
						break;
					case CENTER_BOTTOM:
						table.setWidth(CalcUtils.maxFloat(getWidth(), contentMaxSize));
						CreateHelper.layoutRowCentered(startX, table.getHeight() / 2, offset, table.getWidth(), arr);
						UiHelper.moveItemsX(startX, arr);
						break;
					default:
						break;
					}
					// The table's children are refilled from aprg, keeping their earlier (or
					// reversed) order.
					ctchildren.clear();
					ctchildren.ensureCapacity(aprg.size());
					int  lp = aprg.size();
					for (int i = 0; i < lp; i++)
						ctchildren.add(aprg.get(i));
					PoolLv1.release(aprg); PoolLv1.release(arr);
				}
			}
		} finally {
			// restores the scroll position and notifies the listeners.
			setScrollX(x);
			setScrollY(y);
			// A set contentOffset moves the pane after the scroll is restored.
			if (null != contentOffset) {
				UiHelper.moveTo(scrollPane, contentOffset);
			}
			// The scroll-pane override refreshes focused actors when this reports a change.
			scrollPane.updateVisualScroll();
			Prop.fireChanges(this, Prop.PropertyType.AlignDone, getItems(), changeListeners);
			realignContentOnComponentSizeChange.setEnabled(true);
		}

	}

	/**
	 * Puts items[i] into a new table cell sized to the actor's current size and anchored
	 * bottom-left. alignData records this actor and gets the following item as the next actor,
	 * which row adapters read.
	 */
	public Actor addActor(int i) {
		Actor actor = items.get(i);
		Cell cell = table.add(actor);
		Actor next = ArrayUtils.getAt(i + 1, items);
		alignData.onAddActor(actor, linkSettings);
		alignData.setNext(next);
		cell.size(actor.getWidth(), actor.getHeight());
		cell.bottom().left();
		return actor;
	}

	/**
	 * Rebuilds the table cells from items; linkSettings must be non-null because ctx is used
	 * without a check.
	 */
	public void buildTableLayout() {
		table.clearChildren();
		alignData.onBuildTableLayout();
		LinkSettings ctx = linkSettings;
		// On the first build with actorPages, the pages are created and added, then alignActors
		// runs. createdPages is now set, so that call takes the linear path.
		if (ctx.actorPages) {
			if (ctx.createdPages == null) {
				ctx.createdPages(this);
				for (Group g : ctx.createdPages)
					addToTable(g);
				alignActors();
				return;
			}

		}

		int count = items.size();
		if (count == 0)
			return;

		// With neither count set, the grid becomes one row; after this, at least one count is
		// non-zero, so the divisions below never divide by zero.
		if (ctx.columns == 0 && ctx.rows == 0)
			ctx.rows = 1;

		Callable.CPRBoolean<ItemsList> tableAlignAdapter = ctx.getTableAlingAdapter();

		// The adapter decides after each actor whether a new row starts.
		if (null != tableAlignAdapter) {
			for (int i = 0; i < count; i++) {
				addActor(i);
				if (tableAlignAdapter.call(this))
					tableRow();
			}
		} else {
			if (!horisontalMode) {
				int c = ctx.columns;
				if (c == 0)
					c = (int) Math.ceil((double) count / (double) ctx.rows);
				int col = 0;
				for (int i = 0; i < count; i++) {
					addActor(i);
					if (++col >= c) {
						tableRow();
						col = 0;
					}
				}
			} else {
				int c = ctx.rows;
				if (c == 0)
					c = (int) Math.ceil((double) count / (double) ctx.columns);
				// fills the table column by column.
				for (int row = 0; row < c; row++) {
					if (row > 0)
						tableRow();
					for (int i = row; i < count; i += c) {
						addActor(i);
					}
				}
			}
		}

		alignData.onTableEnd();

		table.getChildren();
		// The table grows to at least the list's size on the scroll axis.
		if (horisontalMode)
			table.setWidth(CalcUtils.maxFloat(getWidth(), table.getPrefWidth()));
		else
			table.setHeight(CalcUtils.maxFloat(getHeight(), table.getPrefHeight()));

		if (useItemsSumBaseSize) {
			if (horisontalMode)
				setWidth(table.getPrefWidth());
			else
				setHeight(table.getPrefHeight());
		}
		if (useItemsSize) {
			setWidth(table.getPrefWidth());
			setHeight(table.getPrefHeight());
		}
		// The cells get their places now, while no size listener realigns; realignTableActors
		// reads the rows from them.
		table.validate();
	}

	public final CTable table = new ListTable();

	/**
	 * Hash of the last culling rectangle seen by ListTable.draw. reset sets -1 so that the next
	 * draw, even without a culling area (hash 0), counts as a change.
	 */
	public int coolingAreaHash;

	/**
	 * Draws as a normal table, then refreshes focused actors when the culling area has moved since
	 * the last frame.
	 */
	public final class ListTable extends CTable {

		public ListTable() {
			super();
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			Rectangle cullingArea = getCullingArea();
			// A missing culling area hashes as 0.
			int hash = 0;
			// refreshes the focused actors whenever the culling area changes.
			if (null != cullingArea) {
				// The coordinates are cut to ints, so moves under one pixel do not count as a
				// change.
				int x = (int) cullingArea.x;
				int y = (int) cullingArea.y;
				int w = (int) cullingArea.width;
				int h = (int) cullingArea.height;
				hash = LangHelper.hashInts(x, y, w, h);
			}
			if (coolingAreaHash != hash) {
				if (isDebugScroll)
					System.out.println("ItemsList.isCoolingAreaSet()  " + ItemsList.this.hashCode() + " "
							+ ItemsList.this.getName());
				refreshFocusedActors();
				coolingAreaHash = hash;
			}
		}

		public ItemsList getList() {
			return ItemsList.this;
		}
	}

	/**
	 * In page mode the page count is the number of created pages if there are any, otherwise the
	 * number of items; outside page mode it is 1.
	 */
	private void setupPageScroll() {
		scrollPane.enablePageScroll(isPageScroll);
		if (isPageScroll) {
			int len = 0;
			LinkSettings f = linkSettings;
			if (f != null && f.actorPages && f.createdPages != null)
				len = f.createdPages.length;
			else
				len = items.size();
			scrollPane.setTotalPageNumber(len);
		} else
			scrollPane.setTotalPageNumber(1);

		// Layout right after the change, so the page count applies before the next scroll.
		scrollPane.layout();
	}

	public boolean setupItemBounceClick = false;

	public void setContentGroupAlign(Prop.GroupAlignType contentAlign) {
		// null is stored as None, so contentGroupAlign is never null.
		if (null == contentAlign)
			contentAlign = Prop.GroupAlignType.None;
		this.contentGroupAlign = contentAlign;
	}

	/**
	 * Дефолтное выравнивание в отображении элементов внутри таблицы.
	 */
	public void setContentAlign(CreateHelper.CAlign contentLineAlign) {
		// null is stored as None, so the switches in alignActors always get a value.
		if (null == contentLineAlign)
			contentLineAlign = CreateHelper.CAlign.None;
		this.contentAlign = contentLineAlign;
	}

	public float getMaxScrollX() {
		return scrollPane.getMaxX();
	}

	public float getMaxScrollY() {
		return scrollPane.getMaxY();
	}

	/**
	 * The gap between items; setting it realigns at once.
	 */
	public void setOffset(float offset) {
		this.offset = offset;
		alignActors();
	}

	public float getOffset() {
		return offset;
	}

	public boolean isDebugScroll = false;

	/**
	 * The pane that scrolls the table.
	 */
	public final PageScrollPane scrollPane;

	/**
	 * @see #refreshFocusedActors()
	 */
	public final Hboolean isScrolling = new Hboolean(false);

	// keeps the scroll position when the items are cleared.
	public boolean keepScrollPosition = false;

	public final boolean isKeepScrollPosition() {
		return keepScrollPosition;
	}

	/**
	 * _isChildsLinkInProcess is true for the length of LinkHelper.linkModels, so code reacting to
	 * the relink can tell it apart from other changes.
	 */
	public final void relinkItems() {
		_isChildsLinkInProcess.setValue(true);
		LinkHelper.linkModels(items);
		_isChildsLinkInProcess.setValue(false);
	}

	/**
	 * dir is +1 for next and -1 for prev. Page mode moves one page. Otherwise it scrolls by
	 * wheelScrollPercent of the visible size: a height of 500 with 0.2 makes next scroll Y by
	 * -100.
	 */
	private final void wheelScroll(int dir) {
		// Does nothing only when both axes are disabled.
		if (scrollPane.disableX.isTrue() && scrollPane.disableY)
			return;
		if (isPageScroll()) {
			int s = scrollPane.currentPage;
			setPage(s + 1 * dir);
		} else if (horisontalMode) {
			scrollX(-(getWidth() * wheelScrollPercent * dir));
		} else {
			scrollY(-(getHeight() * wheelScrollPercent * dir));
		}
	}

	public boolean isPageScroll;

	public boolean isPageScroll() {
		return isPageScroll;
	}

	public void scrollToEnd() {
		// Layout first, so getMaxX and getMaxY reflect the current content.
		scrollPane.layout();
		if (horisontalMode)
			scrollPane.setScrollX(scrollPane.getMaxX());
		else
			scrollPane.setScrollY(scrollPane.getMaxY());
	}

	/**
	 * Scrolls the least amount needed to show the actor. When both edges are out of view, it moves
	 * only if oneTimeAdjustMode is true.
	 */
	public void scrollToActor(Actor a, boolean oneTimeAdjustMode) {
		System.out.println("ItemsList.scrollToActor() " + a);
		if (horisontalMode) {
			// An actor wider than the list cannot fit, so its left edge is shown.
			if (getWidth() < a.getWidth()) {
				setScrollX(a.getX());
				return;
			}
			float xStart = getScrollX();
			float xEnd = xStart + getWidth();
			// The visible band is [scrollX, scrollX + width]. With scroll 100 and width 300, an
			// actor from 350 to 450 has its left edge in and its right edge out, so scroll X
			// becomes 150.
			boolean lr = CalcUtils.isInRange(a.getX(), xStart, xEnd);
			boolean rr = CalcUtils.isInRange(a.getRight(), xStart, xEnd);
			// case when the right is visible but the LEFT is not visible.
			if (!lr && rr) {
				setScrollX(a.getX());
			}
			// case when the RIGHT is not visible but the LEFT is visible.
			if (!rr && lr) {
				setScrollX(a.getRight() - getWidth());
			}

			// if the LEFT is not visible but also the RIGHT is not visible.
			if (!rr && !lr) {
				if (!oneTimeAdjustMode)
					return;
				// the LEFT is before the starting point.
				if (a.getX() < xStart)
					setScrollX(a.getX());
				else
					setScrollX(a.getRight() - getWidth());
			}
		} else {
			// Scroll Y counts from the table's top, so the visible band is [tableH - scrollY -
			// height, tableH - scrollY].
			if (getHeight() < a.getHeight()) {
				setScrollY(table.getHeight() - a.getTop());
				return;
			}
			float pane = table.getHeight() - getScrollY();
			float canvas = pane - getHeight();
			boolean tr = CalcUtils.isInRange(a.getTop(), canvas, pane);
			boolean tl = CalcUtils.isInRange(a.getY(), canvas, pane);
			// case when the TOP is not visible but the BUTTOM is visible.
			if (!tr && tl) {
				setScrollY(table.getHeight() - a.getTop());
			}
			// case when the BUTTOM is not visible but the TOP is visible.
			if (!tl && tr) {
				setScrollY(table.getHeight() - a.getY() - getHeight());
			}

			// if the TOP is not visible but also the BUTTOM is not visible.
			if (!tl && !tr) {
				if (!oneTimeAdjustMode)
					return;
				if (a.getY() < canvas) {
					float y = table.getHeight() - a.getY() - getHeight();
					setScrollY(y);
				} else
					setScrollY(table.getHeight() - a.getTop());
			}
		}
	}

	/**
	 * Scrolls to the first item whose linked model equals model.
	 */
	public void scrollTo(Object model) {
		// Stops at the first match; model must be non-null because equals is called on it.
		for (Actor a : items) {
			if (model.equals(LinkHelper.getModel2(a))) {
				scrollToActor(a);
				return;
			}
		}
	}

	public void scrollToActor(Actor contentElement) {
		// One-time adjust mode, so even a fully hidden actor is scrolled to.
		this.scrollToActor(contentElement, true);
	}

	public final <M> M getSelectedModel() {
		// Page mode returns the model of the item at the current page index. Otherwise it returns
		// the model of the first selected item, or null when none is selected.
		if (isPageScroll) {
			return (M) LinkHelper.getModel2(ArrayUtils.getAt(getSelectedPage(), getItems()));
		} else
			for (Object item : getItems())
				if (Selection.Methods.getSelected(item)) {
					return (M) LinkHelper.getModel2(item);
				}
		return null;
	}

	public final <M, A extends LinkModel<M>> A getUiByModel(M model) {
		// Searches the current items for the actor linked to model.
		return LinkHelper.findModelLink(model, getItems());
	}

	/**
	 * Unlinks every item's model, drops the focus bits and empties both the table and items, with
	 * realign disabled the whole time.
	 */
	public void clearListItems() {
		realignContentOnComponentSizeChange.setEnabled(false);

		for (Actor a : items) {
			LinkHelper.tryLink(a, null);
		}
		// With no bits, the next invokeOnFocusChange treats every item as not previously in view.
		scrollFocusedFlags = null;
		table.clear();
		items.clear();
		
		// With keepScrollPosition set, the pane keeps its offset across a clear.
		if (!keepScrollPosition) {
			scrollPane.setScrollY(0);
			scrollPane.setScrollX(0);
		}
		realignContentOnComponentSizeChange.setEnabled(true);
	}

	/**
	 * Adds the size plus offset of each item before o. Heights 50 and 60 with offset 10 give 130
	 * for the third item; an actor not in items gets the sum of all items.
	 */
	private float getMinScroll(Actor o) {
		float minScroll = 0;
		for (Actor actor : items) {
			if (actor == o)
				break;
			if (horisontalMode)
				minScroll += actor.getWidth() + offset;
			else
				minScroll += actor.getHeight() + offset;
		}
		return minScroll;
	}

	/**
	 * @return true when the actor lies inside the culling area of the table.
	 */
	public final boolean isActorInFocus(Actor actor) {
		// Without a culling area nothing is in focus; otherwise a 3-pixel margin is allowed.
		Rectangle cullingArea = table.getCullingArea();
		if (null == cullingArea)
			return false;
		return isActorInArea(actor, cullingArea, 3);
	}

	/**
	 * The actor must lie wholly inside the area grown by extraX on every side; extraX is applied
	 * to Y as well. An area at x 0 with width 100 and extra 3 accepts x from -3 up to a right edge
	 * of 103.
	 */
	public static boolean isActorInArea(Actor actor, Rectangle cullingArea, int extraX) {
		float paneX = cullingArea.x - extraX;
		if (paneX > actor.getX())
			return false;
		float paneW = paneX + cullingArea.width + (2 * extraX);
		if (paneW < (actor.getWidth() + actor.getX()))
			return false;
		float paneY = cullingArea.y - extraX;
		if (paneY > actor.getY())
			return false;
		float paneH = paneY + cullingArea.height + (2 * extraX);
		if (paneH < (actor.getHeight() + actor.getY()))
			return false;
		return true;
	}

	/**
	 * Cleared every act and set after a page-mode refresh completes, so it shows whether a refresh
	 * finished this frame.
	 */
	public boolean refreshFocusedActorsDone;

	/**
	 * One bit per item index: item i uses bit i % 8 of byte i / 8.
	 */
	public byte[] scrollFocusedFlags;

	@Override
	public void act(float delta) {
		super.act(delta);
		// Cleared after the base act, so the frame starts with no finished refresh.
		refreshFocusedActorsDone = false;
	}

	/**
	 * Outside page mode it only updates focus. In page mode it waits until the pane rests on a
	 * page and then runs the page hooks.
	 */
	public void refreshFocusedActors() {
		if (isDebugScroll)
			System.out.println("ItemsList.refreshFocusedActors() 1 " + hashCode() + " " + getName() + " isPageScroll " + isPageScroll);
		if (!isPageScroll) {
			invokeOnFocusChange();
			return;
		} else {

			if (isDebugScroll)
				System.out.println("ItemsList.refreshFocusedActors() 2 " + hashCode() + " " + getName());
			float pageScroll = scrollPane.getPageScrollPercent();
			// A NaN page percent leaves every state as it was.
			if (Float.isNaN(pageScroll))
				return;
			else if (isDebugScroll)
				System.out.println("ItemsList.refreshFocusedActors() 3 " + hashCode() + " " + getName());
			pageScrollPercentHolder.setValue(pageScroll);
			// the pane is still scrolling while it stands between two pages.
			boolean isScrolling = CalcUtils.round(Math.abs(pageScroll) * 100000f) % 100000 > 100;
			if (isScrolling) {
				this.isScrolling.setValue(true);
				return;
			} else {
				this.isScrolling.setValue(false);
			}

			if (isDebugScroll)
				System.out.println("ItemsList.refreshFocusedActors() 4 " + hashCode() + " " + getName());
			int scrollPageNumber = getScrollPane().currentPage;
			// Order on a settled page: focus bits, the onScrollPageChange hook, the
			// onScrollPageFocused runnable, then the pane's own page notice.
			invokeOnFocusChange();
			onScrollPageChange();
			LangHelper.safeRun(onScrollPageFocused);
			scrollPane.onPageScrolled();
			refreshFocusedActorsDone = true;
		}
	}

	/**
	 * Empty hook for subclasses, called after the focus bits are updated for the settled page.
	 */
	public void onScrollPageChange() {
	}

	public Callable.CP2<ItemsList, Actor>[] childOnFocusChangeListeners = null;

	public final void addOnChildFocusChangeListener(Callable.CP2<ItemsList, Actor> childOnFocusChangeListener) {
		// A listener already in the array is not added again.
		if (!ArrayUtils.arrayContains(childOnFocusChangeListener, childOnFocusChangeListeners))
			childOnFocusChangeListeners = ArrayUtils.appendTyped(Callable.CP2.class, childOnFocusChangeListeners, childOnFocusChangeListener);
	}

	public final void removeOnChildFocusChangeListener(Callable.CP2<ItemsList, Actor> listener) {
		// The slot is set to null and the array keeps its length; notifyChildOnFocusChange skips
		// null slots.
		ArrayUtils.nullOutIdentity(listener, childOnFocusChangeListeners);
	}

	// notifies the linked items whose visibility in the culling area has changed;
	// one bit per item keeps the last state.
	private void invokeOnFocusChange() {
		// Without a culling area no state changes.
		Rectangle cullingArea = table.getCullingArea();
		if (cullingArea == null)
			return;
		scrollFocusedFlags = CalcUtils.ensureBitCapacity(scrollFocusedFlags, items.size());
		int count = IArrayUtils.sizeOf(items);
		// abysAl advances for every item, so item i keeps bit i even when earlier items have no
		// model.
		int abysAl = 0;
		for (int i = 0; i < count; i++) {
			Actor item = items.get(i);
			Object model2 = LinkHelper.getModel2(item);
			// Items without a linked model are never notified and their bits stay unchanged.
			if (model2 != null) {
				boolean isItemInArea = isActorInArea(item, cullingArea, 3);
				int byteIndex = abysAl / 8;
				int bit = 1 << (abysAl % 8);
				boolean isPValid = ArrayUtils.isValidByteIndex(scrollFocusedFlags, byteIndex);
				boolean prev = isPValid && (scrollFocusedFlags[byteIndex] & bit) != 0;
				// Acts only when the item's in-view state differs from its stored bit.
				if (prev ^ isItemInArea) {
					if (item instanceof ScrollFocused)
						((ScrollFocused) item).setScrollFocus(isItemInArea);
					notifyChildOnFocusChange(item);
					byte[] flags = scrollFocusedFlags;
					if (!ArrayUtils.isValidByteIndex(flags, byteIndex)) {
						byte[] grown = new byte[byteIndex + 1];
						if (flags != null) {
							int min = Math.min(flags.length, byteIndex + 1);
							if (min > 0)
								System.arraycopy(flags, 0, grown, 0, min);
						}
						flags = grown;
					}
					if (isItemInArea)
						flags[byteIndex] |= bit;
					else
						flags[byteIndex] &= ~bit;
				}
			}
			abysAl++;
		}
	}

	private void notifyChildOnFocusChange(Actor item) {
		// The item must be non-null before any listener gets it.
		LangHelper.validate(null != item);
		if (null != childOnFocusChangeListeners) {
			for (int i = 0, s = childOnFocusChangeListeners.length; i < s; i++) {
				Callable.CP2<ItemsList, Actor> l = childOnFocusChangeListeners[i];
				if (null != l)
					l.call(this, item);
			}
		}
	}

	/**
	 * @param k                - index of the page.
	 * @param isMaxTorScroller - when true the visual scroll is updated at once.
	 */
	public void setPage(int k, boolean isMaxTorScroller) {
		// With isMaxTorScroller false the move is left to the pane's own update.
		scrollPane.moveToPage(k);
		if (isMaxTorScroller)
			scrollPane.updateVisualScroll();
	}

	public void setPage(int k) {
		setPage(k, false);
	}

	public int getSelectedPage() {
		return scrollPane.getPageNumber();
	}

	public int getPagesCount() {
		return scrollPane.getTotalPageNumber();
	}

	/**
	 * Names the table and hooks it to the pane; called by the no-argument constructor and by
	 * reset.
	 */
	private void initTableAndScroll() {
		table.setName("ItemsList Group.");
		UiHelper.initScrollPane(table, scrollPane);
	}

	/**
	 * Returns the list to its initial state for pooling.
	 */
	@Override
	public void reset() {
		// The table and the items are cleared before the group's own reset, so later setters that
		// realign find no items.
		table.reset(false);
		clearListItems();
		super.reset();
		ArrayUtils.clearObjects(childOnFocusChangeListeners);
		childOnFocusChangeListeners = null;
		isDebugScroll = false;
		if (null != linkSettings)
			linkSettings.reset();
		if (null != contentOffset)
			contentOffset = PoolLv2.free(contentOffset);
		isPossibleToScroll.reset();
		_isChildsLinkInProcess.reset();
		pageScrollPercentHolder.reset();
		linkSettings = null;
		changingZIndex = false;

		UiHelper.resetScrollPosition(scrollPane, 0, 0);
		table.setPosition(0, 0);
		initTableAndScroll();
		firstToFront = false;
		setScrollX(0);
		setScrollY(0);
		// items is empty here, so the alignActors inside setOffset returns at once.
		setOffset(0);
		useItemsSumBaseSize = false;
		useItemsSize = false;

		for (ItemsListPropertChangeAction p : copySizeListeners)
			p.reset();

		setContentGroupAlign(null);
		setContentAlign(null);
		// Realigns only if the list was horizontal, and with no items that returns at once.
		setHorisontalMode(false);
		setupItemBounceClick = false;
		setPageScroll(false);
		disableScissors(false);
		setContainerBaseSizeToItems(false);
		addAllItemsListener = null;

		addOnPageChange(null);
		setOnScrollFocusedAndPageChange(null);
		table.setCullingArea(null);
		scrollPane.reset();
		// Forces the next draw to see a culling-area change and refresh focus.
		coolingAreaHash = -1;
	}

	/**
	 * Ends a table row and tells alignData, so its row sums start again; buildTableLayout uses
	 * this rather than table.row alone.
	 */
	public void tableRow() {
		table.row();
		alignData.onTableRow();
	}

	public void disableScissors(boolean disableScissors) {
		scrollPane.disableScissors(disableScissors);
	}

	public Runnable onScrollPageFocused;

	public void setOnScrollFocused(Runnable listener) {
		this.onScrollPageFocused = listener;
	}

	public void addOnPageChange(Runnable listener) {
		this.scrollPane.addOnPageChange(listener);
	}

	public void removeOnPageChange(Runnable listener) {
		this.scrollPane.removeOnPageChange(listener);
	}

	/**
	 * Sets the same runnable as both the page-change listener and the scroll-focus callback.
	 */
	@Deprecated
	public void setOnScrollFocusedAndPageChange(Runnable listener) {
		addOnPageChange(listener);
		setOnScrollFocused(listener);
	}

	/**
	 * Holds the last non-NaN page percent read by refreshFocusedActors.
	 */
	public final FloatHolderPrimitive pageScrollPercentHolder = new FloatHolderPrimitive();

	/**
	 * The first page.
	 */
	public void begin() {
		setPage(0);
	}

	/**
	 * The last page, at index count - 1.
	 */
	public void end() {
		setPage(getPagesCount() - 1);
	}

	/**
	 * Checks the X axis only.
	 */
	public boolean isPrev() {
		return getScrollX() > 0;
	}

	public boolean isNext() {
		return getScrollX() < getMaxScrollX();
	}

	public float wheelScrollPercent = 0.2f;

	/**
	 * Selects the scroll direction; true scrolls along X.
	 */
	public void setHorisontalMode(boolean horisontalScroll) {
		// Only a real change switches the pane's scroll mode and realigns.
		if (this.horisontalMode != horisontalScroll) {
			this.horisontalMode = horisontalScroll;
			scrollPane.setScrollMode(horisontalScroll);
			alignActors();
		}
	}

	public boolean horisontalMode;

	/**
	 * Clears first, then adds all actors with one realign.
	 */
	public void setItems(Actor... actors) {
		clearListItems();
		addItems(actors);
	}

	public void setIdIncrement(int zero) {
		IdSetter.Methods.setIdsLenient(zero, items);
	}

	/**
	 * Goes through setSize so the pane and the table follow the new width.
	 */
	@Override
	public void setWidth(float width) {
		setSize(width, getHeight());
		super.setWidth(width);
	}

	@Override
	public void setHeight(float height) {
		setSize(getWidth(), height);
	}

	/**
	 * Resizes the pane and the table before the group takes the new bounds.
	 */
	@Override
	public void setBounds(float x, float y, float width, float height) {
		setSize(width, height);
		super.setBounds(x, y, width, height);
	}

	/**
	 * Realigns the layout and the table rows, then sends ParentSizeChange to each item that is an
	 * IActor.
	 */
	@Override
	public void sizeChanged() {
		super.sizeChanged();
		alignActors();
		realignTableActors();
		for (Actor actor : items) {
			if (actor instanceof IActor)
				((IActor) actor).notify(Prop.PropertyType.ParentSizeChange, this);
		}
	}

	public void setContainerBaseSizeToItems(boolean listContentSize) {
		// Both listener modes are mutually exclusive; the other one is removed first.
		removeListener(containerBothSideSizeToToElements);
		if (listContentSize)
			addListener(containerBaseSideSizeToElements);
		else
			removeListener(containerBaseSideSizeToElements);
	}

	public void setListSizeToItem(boolean listContentSize) {
		// Mirror of setContainerBaseSizeToItems, removing the base-side listener first.
		removeListener(containerBaseSideSizeToElements);
		if (listContentSize)
			addListener(containerBothSideSizeToToElements);
		else
			removeListener(containerBothSideSizeToToElements);
	}

	/** Enables scrolling by pages. */
	public void setPageScroll(boolean isPageScroll) {
		// Applies the page count and the page mode right away through setupPageScroll.
		this.isPageScroll = isPageScroll;
		setupPageScroll();
	}

	/**
	 * Lays out, sets the scroll, then sets the visual scroll; the visual-scroll override may
	 * refresh focused actors.
	 */
	public void setScrollX(float x) {
		scrollPane.layout();
		scrollPane.setScrollX(x);
		scrollPane.visualScrollX(x);
	}

	public void setScrollY(float y) {
		scrollPane.layout();
		scrollPane.setScrollY(y);
		scrollPane.visualScrollY(y);
	}

	/** Enables smooth scrolling of the scroll pane. */
	public void setSmoothScroll(boolean isSmoothScroll) {
		scrollPane.setSmoothScrolling(isSmoothScroll);
	}

	public void setUseItemsSumBaseSize(boolean sumContentSize) {
		// Realigns while keeping the current scroll position.
		useItemsSumBaseSize = sumContentSize;
		reAlignActors();
	}

	public void useItemsSize(boolean useItemsSize) {
		// Only stores the flag; it takes effect at the next alignment.
		this.useItemsSize = useItemsSize;
	}

	public void setWidthToContent() {
		copyListWidthToComponent.startEnable();
	}

	public Click addAllItemsListener;

	/**
	 * Added to the current items now and to later ones by elementAdd; passing null leaves the
	 * listeners already added in place.
	 */
	public void addAllItemsListener(Click l) {
		this.addAllItemsListener = l;
		if (null != addAllItemsListener)
			for (Actor a : getItems())
				a.addListener(addAllItemsListener);
	}

	public void setHeightToContent() {
		copyListHeightToComponent.startEnable();
	}

	public PageScrollPane getScrollPane() {
		return scrollPane;
	}

	public float getScrollX() {
		return scrollPane.getScrollX();
	}

	public float getScrollY() {
		return scrollPane.getScrollY();
	}

	public void useContentWidth() {
		copyActorWidthToList.startEnable();
	}

	public void useContentHeight() {
		copyActorHeightToList.startEnable();
	}

	public LinkSettings linkSettings;

	public void prev(int i) {
		// Repeats prev() i times; zero or a negative count does nothing.
		for (int tas = 0; tas < i; tas++)
			prev();
	}

	public void next(int i) {
		for (int tas = 0; tas < i; tas++)
			next();
	}

	/**
	 * Each removal realigns on its own.
	 */
	public <T extends Actor> void removeItem(T... items) {
		for (T i : items)
			removeItem(i);
	}

	public float getContentHeight2() {
		// The widget is the table, so this is the table's height.
		return getScrollPane().getWidget().getHeight();
	}

	public void setBlockingPage(int k) {
		scrollPane.blockingPage.setValue(k);
	}

	/**
	 * An unchecked view of the same items list, not a copy.
	 */
	public <T extends Actor> ArrayList<T> getItems() {
		return (ArrayList<T>) (ArrayList) items;
	}

	public void listContentSize(boolean content) {
		// Base-side sizing and the base-side listener are switched together.
		setUseItemsSumBaseSize(content);
		setContainerBaseSizeToItems(content);
	}

	/**
	 * alignActors already restores the scroll; it is set again afterwards.
	 */
	public void reAlignActors() {
		float x = getScrollX();
		float y = getScrollY();
		alignActors();
		setScrollX(x);
		setScrollY(y);
	}

	/**
	 * Aligns the actors of every table row by the content align.
	 */
	public void realignTableActors() {
		// Works only for a grid without actor pages, and only when contentAlign is not None.
		LinkSettings linkSettings = this.linkSettings;
		if(null != linkSettings && !linkSettings.actorPages) {
			CreateHelper.CAlign cellAlign = this.contentAlign;
			if(CreateHelper.CAlign.None != cellAlign) {
				ArrayList<Actor> nextRow = PoolLv2.list();
				ArrayList<Actor> currentRow = PoolLv2.list();
				// the rows are read from where the table's cells put the actors
				table.validate();
				// The children are copied out and the table emptied, then added back row by row.
				ArrayUtilsGDX.copyToList(nextRow, table.getChildren());
				table.clearChildren();
				float tw = this.table.getWidth();
				int currentRowIndex = 0;
				int y = 0;
				// A new row starts wherever the Y changes from the previous actor. Each row moves
				// down by the getOffsetY of the rows above it.
				for(Actor nx : nextRow) {
					// a new row starts where the Y coordinate changes.
					Actor last = ArrayUtils.getLast(currentRow);
					if(null != last) {
						// Rows break where Y changes: Y values 100, 100 and 50 give rows [a,b] and
						// [c].
						if(last.getY() != nx.getY()) {
							CreateHelper.alignRowByCAlign(cellAlign, 0, linkSettings.getOffsetX(currentRowIndex), tw, currentRow);
							UiHelper.shiftY(y, currentRow);
							// y falls by each row's getOffsetY, so every row also moves down by
							// the offsets of the rows above it.
							y -= linkSettings.getOffsetY(currentRowIndex);
							currentRowIndex ++;
							UiHelper.addAllActors(table,currentRow);
							currentRow.clear();
							currentRow.add(nx);
							continue;
						}
					}
					currentRow.add(nx);
				}
				// The last row has no following Y change, so it is aligned here.
				if(!ArrayUtils.isNullOrEmptyCollection(currentRow)) {
					CreateHelper.alignRowByCAlign(cellAlign, 0, linkSettings.getOffsetX(currentRowIndex), tw, currentRow);
					UiHelper.shiftY(y, currentRow);
					UiHelper.addAllActors(table,currentRow);
				}
				PoolLv2.free(nextRow);
				PoolLv2.free(currentRow);
			}
		}
	}

	/**
	 * When set, alignActors moves the pane to this offset; reset frees it back to PoolLv2.
	 */
	public Vector2 contentOffset;

	@Override
	public void next() {
		wheelScroll(1);
	}

	@Override
	public void prev() {
		wheelScroll(-1);
	}

	public float getContainerBaseSize() {
		// Height in vertical mode and width in horizontal mode: the length the content fills.
		return !horisontalMode ? getHeight() : getWidth();
	}

	public float getLinearContentMaxSize(float offset) {
		// With offset 10 and children of heights 50 and 60, the result includes one gap between
		// them.
		return !horisontalMode ? CreateHelper.totalHeightSpacedSnapshot(offset, table.getChildren())
				: CreateHelper.totalWidthSpacedArray(offset, table.getChildren());
	}

	public void setContentOffset(int x, int y) {
		// The vector comes from PoolLv2 and is freed by reset().
		Vector2 v = PoolLv2.get(Vector2.class);
		v.x = x;
		v.y = y;
		contentOffset = v;
	}

	@Override
	public void setName(String name) {
		super.setName(name);
		// The pane's name follows the list's name.
		scrollPane.setName("scrollPane:" + name);
	}

	/**
	 * The gap between neighbouring items, also computed by alignActors for group align ordinals 6,
	 * 7 and 8.
	 */
	public float offset;

	/**
	 * Adds all actors first, then realigns once.
	 */
	public void addItems(Actor... a) {
		for (Actor ax : a)
			addInternal(ax);
		alignActors();
	}

	public void addItem(Actor a) {
		addInternal(a);
		alignActors();
	}

	/**
	 * Makes Group.addActor add an item instead of a raw child, which is why the constructor uses
	 * super.addActor for the pane.
	 */
	@Override
	public void addActor(Actor actor) {
		addItem(actor);
	}

	public void addItem(Actor a, Actor byBlock) {
		addInternal(a, byBlock);
		alignActors();
	}

	/**
	 * Puts b next to a. The table holds items reversed in vertical mode, so b goes after a
	 * horizontally and before a vertically. If a is not in items, indexOf gives -1 and b goes to
	 * index 0.
	 */
	public void addInternal(Actor a, Actor b) {

		if (null == linkSettings) {
			if (horisontalMode)
				table.addActorAfter(a, b);
			else
				table.addActorBefore(a, b);
		}
		// b goes right after a in the items too, as in the table
		elementAdd(items.indexOf(a) + 1, b);
	}

	public void addInternal(Actor a) {

		// With linkSettings the table is rebuilt from items, so the actor goes only into items.
		if (null == linkSettings)
			addToTable(a);
		elementAdd(-1, a);
	}

	public void addItem(int i, Actor aItem) {
		// The same index is used for the table and for items.
		if (null == linkSettings)
			table.addActorAt(i, aItem);
		elementAdd(i, aItem);
	}

	public void addItem(List<Actor> a) {
		for (Actor ax : a)
			addInternal(ax);
		alignActors();
	}

	public void addItems(ArrayList<? extends Actor> list) {
		_addActors(list);
		alignActors();
	}

	/**
	 * Relative scroll after a layout, so the pane's bounds are current.
	 */
	public void scrollX(float ammount) {
		scrollPane.layout();
		CScrollPane s2 = scrollPane;
		s2.setScrollX(s2.getScrollX() + ammount);
	}

	public void scrollY(float ammount) {
		scrollPane.layout();
		CScrollPane s2 = scrollPane;
		s2.setScrollY(s2.getScrollY() + ammount);
	}

	/**
	 * Removes from items, and from the table when there is no linkSettings, then realigns.
	 */
	public void removeItem(Actor a) {
		items.remove(a);
		if (null == linkSettings)
			table.removeActor(a);
		alignActors();
	}

}
