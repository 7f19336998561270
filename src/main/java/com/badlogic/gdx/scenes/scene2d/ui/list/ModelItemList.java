/*
 * A scrollable list that builds a view group for each model object, takes those views from a pool
 * and links each one to its model. link/link2 flatten the model (a collection, an object array or
 * a single object) into modelItems. They choose a view class per item through modelToActorCall,
 * then linkToUiClassMapping, then linkToUiClass, and hand the views to _linkItems, which adds,
 * sizes, links and aligns them. uiElements and modelItems are kept as parallel lists whose index i
 * matches item i of the list; autoLink, remove, sort and scrollTo depend on that match. Linking
 * can be deferred: act links leftovers two per frame, and page scrolling links only pages near the
 * selected one.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.LinkSettings;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;
import com.belraren.ValueChange;

import common.gdx.GdxHelper;
import common.gdx.utils.ArrayUtilsGDX;
import common.gdx.utils.ByListIndexComparator;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.Selection2;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.array.ModelTransformComparator;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.link.Link;
import common.util.link.LinkHelper;
import common.util.link.Relink;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@InstanceCreate
public class ModelItemList<T> extends ItemsList implements Link<Object>, Pool.Poolable, Relink {
	/**
	 * Views created for modelItems, at the same indexes; null until a link or add, and set back to
	 * null by clearListItems.
	 */
	public transient ArrayList<LinkModelGroup> uiElements;
	/**
	 * Flattened models; autoLink compares entry i with the model currently linked to item i to
	 * decide whether to relink.
	 */
	public transient ArrayList<Object> modelItems;
	/**
	 * One view class for every model, used only when modelToActorCall and linkToUiClassMapping are
	 * both null.
	 */
	public Class<? extends LinkModelGroup> linkToUiClass;
	/**
	 * Flat array read as pairs: a model class at an even index, followed by its view class.
	 */
	public Class[] linkToUiClassMapping;
	/** mapping model object -> класс представления */
	public Callable.CRP modelToActorCall;
	/**
	 * When positive, _linkItems sets this width on every view before adding it; 0 leaves widths
	 * alone.
	 */
	public int contentWidth;
	/**
	 * When true, setIdIncrement(0) runs after each batch of views is added.
	 */
	public boolean incrementId;
	public IntHolder selectionIdController;
	public IntHolder selectionIdController2;
	/**
	 * With isPageScroll, turns on linking only around the selected page; _linkItems clears it for
	 * actorPages settings and reset sets it back.
	 */
	public boolean isGdxThreadAutoLinkUnlink=true;
	/**
	 * Kept so that the listener can be removed from the old holder when the controller is
	 * replaced.
	 */
	public ValueChange<Integer> selectionIdControllerListener = null;
	public ValueChange<Integer> selectionIdControllerListener2 = null;

	/** Количество постоянно влинкованных элементов. */
	public int permanentLinkCount=0;

	/**
	 * The model must not be null, because getClass is called on it; a primitive array fails the
	 * Object[] cast.
	 */
	private void collectModelIntoList(ArrayList<Object> modelItems, Object model) {
		if (model instanceof Collection)
			IArrayUtils.addAllIterable(modelItems, (Collection<?>) model);
		else if (model.getClass().isArray())
			IArrayUtils.addAllArray(modelItems, (Object[]) model);
		else
			ArrayUtils.addItem(modelItems, model);
	}
	

	/**
	 * The callback picks a view class per model; a null result fails validation with the model
	 * class and the list name in the message.
	 */
	private void getUiElements(ArrayList<Object> modelItems, Collection<LinkModelGroup> uiElements, Callable.CRP<Class<? extends LinkModelGroup>, Object> mapper) {
		int l = IArrayUtils.sizeOf(modelItems);
		for (int i = 0; i < l; i++) {
			Object model = modelItems.get(i);
			Class linkClass = mapper.call(model);
			LangHelper.validateWithMessage(linkClass != null, "Not found view class for "+model.getClass()+ " scroll "+getName() );
			LinkModelGroup view = (LinkModelGroup) PoolLv2.get(linkClass);
			uiElements.add(view);
		}
	}

	private void getUiElements(ArrayList<Object> modelItems, Collection<LinkModelGroup> uiElements, Class[] mappingClasses) {
		int l = IArrayUtils.sizeOf(modelItems);
		for (int i = 0; i < l; i++) {
			Object model = modelItems.get(i);
			// Example: for mapping {Foo, FooView, List, ListView}, an ArrayList has no exact
			// entry, so the loop tests Foo and then List and picks ListView.
			Class linkClass = (Class) ArrayUtils.getAfter(model.getClass(), mappingClasses);
			// a model of a subtype (an ArrayList for a List view) takes the view of the first model type it is an instance of
			for (int m = 0; linkClass == null && m + 1 < mappingClasses.length; m += 2)
				if (mappingClasses[m].isInstance(model)) linkClass = mappingClasses[m + 1];
			LangHelper.validateWithMessage(linkClass != null, "Not found view class for "+model.getClass()+ " scroll "+getName() );
			LinkModelGroup view = (LinkModelGroup) PoolLv2.get(linkClass);
			uiElements.add(view);
		}
	}
	/**
	 * All views share one class and are fetched in a single pool call for modelItems.size() views;
	 * the models themselves are not read.
	 */
	private void getUiElements(ArrayList<Object> modelItems, Collection<LinkModelGroup> uiElements, Class<? extends LinkModelGroup> linkClass) {
		LangHelper.validate(uiElements != null);
		PoolLv2.get((Class) linkClass, uiElements, modelItems.size());
	}
	
	/**
	 * Builds linked actors with LinkHelper, using the view class itself when constructor is null,
	 * and appends them without clearing; modelItems and uiElements are not updated by this path.
	 */
	public <T extends Actor & Link<V>, V> T[] add(Class<T> linkToUiClass, Callable.CR<T> constructor, final List<V> list) {
		final T[] out = constructor == null ? LinkHelper.createLinkedFrom(linkToUiClass, list) : LinkHelper.createLinked(linkToUiClass, constructor, list);
		this.addItems(out);
		return out;
	}
	
	public <T extends Actor & Link<V>, V> T[] add(Class<T> linkToUiClass, List<V> list) {
		return add(linkToUiClass, null, list);
	}
	
	/**
	 * Same as add, but clears first, so the previously pooled views are unlinked and freed.
	 */
	public <T extends Actor & Link<V>, V> T[] link(Class<T> linkToUiClass, Callable.CR<T> constructor, List<V> list) {
		this.clearListItems();
		return add(linkToUiClass, constructor, list);
	}
	
	public <T extends Actor & Link<V>, V> T[] link(Class<T> linkToUiClass, Callable.CR<T> constructor, V... items) {
		clearListItems();
		T out[]=constructor == null ? LinkHelper.createLinkedExec(false, linkToUiClass, items) : LinkHelper.createLinkedAsync(false, linkToUiClass, constructor, items);
		addItems(out);
		return out;
	}

	/** Вызывает link2(list)
	 * @param linkToUiClass - определяет mapping модели на тип UiClass */
	public <T extends LinkModelGroup<V>, V> ArrayList<T> link(Class<T> linkToUiClass, ArrayList<V> list) {
		// Stored so that relink and later add calls reuse it; it only applies while
		// modelToActorCall and linkToUiClassMapping are null.
		this.linkToUiClass = linkToUiClass;
		return link2(list);
	}

	@Override
	public void link(Object model) {
		link2(model);
	}

	/**
	 * A null model empties the list, sizes the table to 0x0 and returns null, leaving uiElements
	 * null. On failure it prints the list name and the mapping settings, then rethrows unchecked.
	 */
	public <T extends LinkModelGroup> ArrayList<T> link2(Object model) {
		clearListItems();
		if (model == null) {
			UiHelper.setSizeInt(table, 0, 0);
			return null;
		}
		try {
			modelItems = LangHelper.newEmptyArrayList();
			collectModelIntoList(modelItems, model);
			// If no mapping is set, the boolean result of the mapping step is dropped and the list
			// stays empty, so _linkItems returns at once.
			uiElements = getUiElements(modelItems);
			return _linkItems(true);
		} catch (Exception e) {
			System.out.println("ModelItemList.link() linkToUiClass name "+getName());
			System.out.println("ModelItemList.link() linkToUiClass "+linkToUiClass);
			System.out.println("ModelItemList.link() linkToUiClassMapping "+Arrays.toString(linkToUiClassMapping));
			LangHelper.rethrowUnchecked(e);
			return null;
		}
	}

	/**
	 * @return список элементов таблици.
	 * */
	public <T extends LinkModelGroup<?>> ArrayList<T> getUiComponents() {
		// Fails before the first link and after any clearListItems.
		LangHelper.validate(uiElements != null);
		return (ArrayList<T>) (ArrayList) uiElements;
	}
	
	public void setIncrementId(boolean incrementName) {
		this.incrementId=incrementName;
	}

	private ArrayList<LinkModelGroup> getUiElements(ArrayList<Object> aModelItems) {
		ArrayList<LinkModelGroup> uiElements = LangHelper.newArrayListWithCapacity(aModelItems.size());
		getUiElements(aModelItems, uiElements);
		return uiElements;
	}
	
	/**
	 * Mappings are tried in priority order; returns false and adds nothing when none of them is
	 * set.
	 */
	private boolean getUiElements(ArrayList<Object> aModelItems, Collection<LinkModelGroup> uiElements) {
		if (modelToActorCall!=null) getUiElements(aModelItems, uiElements, modelToActorCall);
		else if (linkToUiClassMapping!=null) getUiElements(aModelItems, uiElements, linkToUiClassMapping);
		else if (linkToUiClass!=null)getUiElements(aModelItems, uiElements, linkToUiClass);
		else return false;
		return true;
	}


	/**
	 * Линкует за один вызов не больше двух ещё не влинкованных элементов.
	 */
	private void permanentAndDelayedStrategyUnlinkedLink() {
		// In page mode autoLinkPages does the linking, and with linkSettings present nothing is
		// linked here.
		if (isPageScroll&& isGdxThreadAutoLinkUnlink) return;
		if (linkSettings != null) return;

		// Zero means _linkItems already linked every view.
		if (permanentLinkCount <= 0) return;

		final int l = getItems().size();
		// disabledScrollToActorWhileAdd is forced to true and _isChildsLinkInProcess is raised
		// during the loop; the former value is restored afterwards.
		boolean visible = disabledScrollToActorWhileAdd;
		disabledScrollToActorWhileAdd = true;
		_isChildsLinkInProcess.setValue(true);
		// Example: 10 views with 3 linked; this frame links items 3 and 4, the next links 5 and 6.
		// Each call rescans from 0, and already linked items return false.
		int linkCount = 2;
		for (int i = 0; i < l; i++) {
			if (autoLink(i)) {
				linkCount--;
				if (linkCount <= 0) break;
			}
		}
		_isChildsLinkInProcess.setValue(false);
		disabledScrollToActorWhileAdd = visible;
	}

	@Override
	public void act(float delta) {
		// Base behaviour first, then one step of deferred linking per frame.
		super.act(delta);
		// отложенная линковка элементов
		permanentAndDelayedStrategyUnlinkedLink();
	}


	/**
	 * Линкует элемент с его моделью, если он ещё не влинкован с ней.
	 *
	 * @param linkIdx
	 * @return true, если элемент был перелинкован
	 */
	public boolean autoLink(int linkIdx) {
		// Models are compared by identity; an index past the items gives a null actor and returns
		// false.
		Actor a = ArrayUtils.getOrNull(getItems(), linkIdx);
		if (a != null) {
			Object oldModel = LinkHelper.getModel2(a);
			Object model = ArrayUtils.getOrNull(modelItems, linkIdx);
			if (model != oldModel) {
				LinkHelper.tryLink(a, model);
				return true;
			}
		}
		return false;
	}

	public void setContentWidth(int contentWidth) {
		this.contentWidth = contentWidth;
	}

	/**
	 * Null before the first link and after a clear.
	 */
	public ArrayList getModelItems() {
		return modelItems;
	}

	/**
	 * NamedRunnable - задание для процессора. Удобно тогда, когда задание надо остановить на каком-то
	 * моменте вызвав m.cancel.
	 */
	public NamedRunnable addAsync(final TaskExecutor executor, final Collection modelItem, boolean removeIfCancel) {
		// The third argument is passed on as clearItemsBefore.
		return addAsync(executor, modelItem, removeIfCancel, null);
	}

	/**
	 * Each run adds one model on the GDX thread and reschedules itself; a run off that thread
	 * reposts to it. Example with A,B,C: run 1 clears and adds A, run 2 adds B, run 3 adds C,
	 * finds the copy empty and calls onAllDone. Empty input just clears the list.
	 */
	public NamedRunnable addAsync(final TaskExecutor executor, final Collection modelItem, boolean clearItemsBefore, final Runnable onAllDone) {
		// Pooled flag that is true only during the first run, so that only the first add clears;
		// it is freed on every exit path.
		final Hboolean clear=Hboolean.obtain();
			clear.setValue(true);
			// Items are removed from this copy as they are added, so the caller's collection is
			// never consumed.
			final ArrayList<Object> modelItemCopy = LangHelper.copyToArrayList(modelItem);
			NamedRunnable m = new NamedRunnable("addAsync") {
				@Override
				public void run() {
					if (GdxHelper.isGdxThread()) {
						// On cancel the remaining models are dropped, and clearItemsBefore empties
						// the list through link(null); onAllDone is not called.
						if (isCancel()) {
							LangHelper.releaseList(modelItemCopy);
							if (clearItemsBefore) {
								link(null);
							}
							clear.free();
							return;
						}

						// Detached from the stage: stop quietly, without onAllDone.
						if (getStage() == null) {
							clear.free();
							LangHelper.releaseList(modelItemCopy);
							return;
						}

						if (!ArrayUtils.isNullOrEmptyCollection(modelItemCopy)) {
							final Object item = ArrayUtils.removeFirst(modelItemCopy);
							add(item, clear.getValue());
						} else if (clear.getValue())
							clearListItems();
						clear.setValue(false);
						if (ArrayUtils.isNullOrEmptyCollection(modelItemCopy)) {
							clear.free();
							LangHelper.releaseList(modelItemCopy);
							LangHelper.safeRun(onAllDone);
						} else
							executor.executeNamed(this);
					} else
						Gdx.app.postRunnable(this);
				}
			};

			// The first run happens on the executor; the body does its work only on the GDX
			// thread.
			executor.executeNamed(m);
			return m;
	}

	/**
	 *  Создаёт представления в фоне через executor и добавляет их в GDX-потоке.
	 */
	public void add(TaskExecutor executor, final Object model) {
		// The model is flattened on the caller's thread, so later changes to it are not seen;
		// views are built and linked on the executor and appended, never replacing items.
		final ArrayList<Object> modelList = LangHelper.newEmptyArrayList();
		collectModelIntoList(modelList, model);

		final NamedRunnable m = new NamedRunnable("MoldeItelList.asyncLink "+getName()) {
			@Override
			public void run() {
				final ArrayList<LinkModelGroup> uiElements = LangHelper.newEmptyArrayList();
				// With no mapping set, no views are made and setupContent adds none.
				getUiElements(modelList, uiElements);
				LinkHelper.linkLists(uiElements, modelList);
				GdxHelper.postRunnable(new Runnable() {
					@Override
					public void run() {
						setupContent(modelList, uiElements);
					}
				});
			}
		};
		executor.executeNamed(m);
	}


	/**
	 * Creates LinkSettings on first use through settings().
	 */
	public void setSettings(int align, int horisontalMode,
							int x, int node_size, int scrollType, int limit) {
		settings().set(align,
				 horisontalMode,
				x, node_size, scrollType, limit);
	}
	
	public LinkSettings settings() {
		// Lazy creation: the first call turns a None contentAlign into CENTER, and from then on
		// act skips deferred linking.
		if (linkSettings == null) {
			linkSettings = new LinkSettings();
			if (contentAlign == CreateHelper.CAlign.None) contentAlign = CreateHelper.CAlign.CENTER;
		}
		return linkSettings;
	}


	/**
	 * Actors are added directly, so uiElements and modelItems stay null after the clear.
	 */
	public void setItems(List<? extends Actor> items) {
		clearListItems();
		this.addItem((List) items);
	}


	/**
	 * Appends to the field lists, creating both on first use, so that repeated adds keep views and
	 * models at matching indexes.
	 */
	private void setupContent(ArrayList<Object> modelList , ArrayList<LinkModelGroup> uiElements) {
		if (this.uiElements==null) {
			this.uiElements = LangHelper.newEmptyArrayList();
			this.modelItems = LangHelper.newEmptyArrayList();
		}
		this.uiElements.addAll(uiElements);
		this.modelItems.addAll(modelList);
		LangHelper.validate(uiElements != null);
		addItem((List) uiElements);
		// The temporary lists go back to the pool after their contents were copied into the
		// fields, so callers must not use them afterwards.
		PoolLv1.release(uiElements);
		PoolLv1.release(modelList);
		if (incrementId) setIdIncrement(0);
	}

	/**
	 * asyncLink decides whether views are linked here; the caller passes lists already filled by
	 * link2.
	 */
	private <T extends LinkModelGroup> ArrayList<T> _linkItems(boolean asyncLink) {
		// For actorPages the page-window linking is switched off and cached pages are dropped.
		if (linkSettings != null &&linkSettings.actorPages) {
			isGdxThreadAutoLinkUnlink=false;
			linkSettings.createdPages = null;
		}

		// An empty result adds nothing, keeps the scroll and fires no change event.
		if (uiElements.size() == 0) return (ArrayList<T>) (ArrayList) uiElements;
		if(contentWidth>0) UiHelper.setWidthCollection(contentWidth, uiElements);
		addItems(uiElements);
		if (incrementId) setIdIncrement(0);
		if (asyncLink) {
			// The flag is raised around linking, as in the deferred loop.
			_isChildsLinkInProcess.setValue(true);
			// Page mode links only the first view; neighbours are linked by autoLinkPages as pages
			// change.
			if (isPageScroll&& isGdxThreadAutoLinkUnlink) LinkHelper.tryLink(uiElements.get(0),  modelItems.get(0));
			else{
				final int l = IArrayUtils.sizeOf(modelItems);
				int permanentCount=permanentLinkCount;
				// Example: permanentLinkCount 3 with 10 models links 3 now and the other 7 later
				// through act; 0 links all 10.
				int linkCount= permanentCount >0 ? Math.min(permanentCount, l): l;
				LinkHelper.linkListsUpTo(uiElements,  modelItems, linkCount);
			}
			_isChildsLinkInProcess.setValue(false);
		}
		// Scroll is reset to the start unless keepScrollPosition is set.
		if (!keepScrollPosition) {
			setScrollX(0);
			setScrollY(0);
		}
		realignTableActors();

		// Listeners get the model list after layout is done.
		Prop.fireChanges(this, Prop.PropertyType.Link, modelItems, changeListeners);
  		return (ArrayList<T>) (ArrayList) uiElements;
	}

	/**
	 * Matches the first actor whose linked model is identical (==), so unlinked actors never
	 * match; the same index is removed from uiElements and modelItems to keep them aligned.
	 */
	public boolean remove(Object modelItem) {
		for (Actor a : getItems()) {
			if (LinkHelper.getModel2(a) == modelItem) {
				// Saved before removal and restored afterwards, since removing an item shifts
				// later pages.
				int page = getSelectedPage();
				if (uiElements != null) {
					int idx = uiElements.indexOf(a);
					if (idx >= 0) {
						uiElements.remove(idx);
						if (modelItems != null && idx < modelItems.size()) modelItems.remove(idx);
					}
				}
				removeItem(a);
				setPage(page);
				return true;
			}
		}
		return false;
	}

	/**
	 * true blocks scrolling on both axes and drops stage focus; false restores the axis mode and
	 * sets isPossibleToScroll only when max size exceeds scroll size on that axis.
	 */
	public void disableScroll(boolean value) {
		PageScrollPane sPane = getScrollPane();

		if (value) {
			isPossibleToScroll.setValue(false);
			sPane.setScrollingDisabled(true, true);
			Stage stage = getStage();
			if (stage!=null) stage.unfocus(this);
		} else {
			sPane.setScrollMode(horisontalMode);
			if (horisontalMode)
				isPossibleToScroll.setValue( sPane.getMaxWidth() > sPane.getScrollWidth());
			else
				isPossibleToScroll.setValue(sPane.getMaxHeight() > sPane.getScrollHeight());
		}
	}

	public boolean isIncrementId() {
		return incrementId;
	}


	@Override
	public void clearListItems() {
		// Views are unlinked before PoolLv2 takes them back, so a reused view holds no earlier
		// model.
		super.clearListItems();
		if (uiElements != null) {
			LinkHelper.unlinkAll(uiElements);
			PoolLv2.freeAll(uiElements);
			LangHelper.releaseList(uiElements);
			uiElements = null;
		}
		if (modelItems != null) {
			LangHelper.releaseList(modelItems);
			modelItems = null;
		}
	}

	@Override
	public void setOffset(float offsetY) {
		super.setOffset(offsetY);
	}

	/**
	 * Read by _linkItems at link time and by act on every frame.
	 */
	public void setPermanentLinkCount(int permanentLinkCount) {
		this.permanentLinkCount = permanentLinkCount;
	}

	@Override
	public void onScrollPageChange() {
		super.onScrollPageChange();
		// Linking is done only while attached to a parent.
		if (getParent()!=null) autoLinkPages();


	}

	/**
	 * Page index equals item index; the actor is linked with null only if it currently has a
	 * model.
	 */
	private void autoUnLink(int page){
		Actor a1 = ArrayUtils.getOrNull(getItems(), page);
		if (LinkHelper.getModel2(a1) != null) LinkHelper.linkWithNull(a1);
	}

	/**
	 * Example p=5: unlinks 8, 2, 9 and 1. If 5 had to be linked, that is the only link; otherwise
	 * it links 6, or 7 if 6 was already linked, and 4, or 3 if 4 was already linked. Exceptions
	 * are printed and swallowed.
	 */
	private void autoLinkPages(){
		try {
			if (isPageScroll&& isGdxThreadAutoLinkUnlink) {
				int p = getSelectedPage();
				autoUnLink(p + 3);
				autoUnLink(p - 3);
				autoUnLink(p + 4);
				autoUnLink(p - 4);

				_isChildsLinkInProcess.setValue(true);
				if (!autoLink(p)) {
					boolean b = autoLink(p + 1);
					if (!b) b = autoLink(p + 2);
					b = autoLink(p - 1);
					if (!b) b = autoLink(p - 2);
				}
				_isChildsLinkInProcess.setValue(false);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public <T extends Actor> T getSelectedPageActor() {
		int page = getSelectedPage();
		// Prints the page on every call.
		System.out.println("ModelItemList.getSelectedPageActor() "+page);
		// get links the actor to its model before returning it.
		return (T) get(page);
	}

	public <M> M getSelectedPageModel() {
		return LinkHelper.getModel2(getSelectedPageActor());
	}

	public <T extends Actor> T getNextToSelectedPageActor() {
		int page = getSelectedPage();
		// null past the last page, because get uses getOrNull.
		return (T) get(page + 1);
	}

	public <T extends Actor> T getPrevToSelectedPageActor() {
		int page = getSelectedPage();
		return (T) get(page - 1);
	}

	/**
	 * Removes the old listener from the old holder, then registers one built over the live
	 * getItems() list; null only detaches.
	 */
	public void setSelectionIdController(IntHolder selectionIdController) {
		if (this.selectionIdController!=null) {
			this.selectionIdController.removeListener(selectionIdControllerListener);
			selectionIdControllerListener = null;
		}
		this.selectionIdController = selectionIdController;
		if (this.selectionIdController!=null) {
			ArrayList items = getItems();
			Selection.Methods.OnItemSecetedListener
					selection = new Selection.Methods.OnItemSecetedListener(items);
			this.selectionIdController.addListener(selection);
			selectionIdControllerListener = selection;
		}
	}

	/**
	 * Same pattern as setSelectionIdController, for the second holder.
	 */
	public void setSelectionIdController2(IntHolder selectionIdController) {
		if (this.selectionIdController2!=null) {
			this.selectionIdController2.removeListener(selectionIdControllerListener2);
			selectionIdControllerListener2 = null;
		}
		this.selectionIdController2 = selectionIdController;
		if (this.selectionIdController2!=null) {
			ArrayList items = getItems();
			Selection2.Methods.OnItemSecetedListener2
					selection = new Selection2.Methods.OnItemSecetedListener2(items);
			this.selectionIdController2.addListener(selection);
			selectionIdControllerListener2 = selection;
		}
	}

	/**
	 * Reorders modelItems directly, and items and uiElements through their models, by each model's
	 * position in the given list. Example: given [C,A,B], all three become C,A,B before
	 * alignActors runs.
	 */
	public void sort( List modelItems) {
		ByListIndexComparator comparator = ArrayUtilsGDX.byListIndex(modelItems);

		ArrayUtils.sortWith(this.modelItems, comparator);

		ModelTransformComparator transformComparator=new ModelTransformComparator(comparator);
		ArrayUtils.sortWith(items, transformComparator);
		ArrayUtils.sortWith(uiElements, transformComparator);
		alignActors();
	}

	/**
	 * The mapping test looks for modelCls anywhere in the array; the callback test builds an
	 * instance by reflection; the class test checks modelCls against the view's resolved generic
	 * type.
	 */
	public boolean canBeLinked(Class modelCls) {
		if (linkToUiClassMapping!=null) return ArrayUtils.arrayContains(modelCls, linkToUiClassMapping);
		if (modelToActorCall != null) {
			return modelToActorCall.call(ReflectHelper.createInstance(modelCls)) != null;
		}
		if (linkToUiClass != null) {
			Class uiModelCls = ReflectHelper.resolveCachedGenericType(linkToUiClass);
			if (uiModelCls != null) {
				return ReflectHelper.isAssignable(modelCls, uiModelCls);
			}else return false;
		}
		return false;
	}

	/**
	 * Out-of-range gives null; otherwise the actor is linked to its model before it is returned.
	 */
	public <T extends Actor> T get(int idx) {
		Actor a = ArrayUtils.getOrNull(items, idx);
		if (a != null) autoLink(idx);
		return (T)a;
	}

	@Override
	public void scrollTo(Object model) {
		Actor a = null;
		int l = IArrayUtils.sizeOf(items);
		for (int i = 0; i < l; i++) {
			Actor a1 = items.get(i);
			Object model1 = LinkHelper.getModel2(a1);
			Object modelRaw = ArrayUtils.getOrNull(modelItems, i);
			model1 = model1 == null ? modelRaw : model1;
			if (model.equals(model1)) {
				autoLink(i);
				a = a1;
				break;
			}
		}
		if (a != null) scrollToActor(a);
	}

	@Override
	public void reset() {
		disableScroll(false);
		super.reset();
		setSelectionIdController(null);
		setSelectionIdController2(null);
		linkToUiClassMapping = null;
		linkToUiClass = null;
		modelToActorCall = null;
		incrementId=false;
		contentWidth=0;
		permanentLinkCount=0;
		isGdxThreadAutoLinkUnlink=true;
		table.clearPropertyListeners();
	}

	public final <T> T getModel(int idx){
		return (T)ArrayUtils.getAt(idx, modelItems);
	}


	/**
	 * true between a link or add and the next clear.
	 */
	public boolean isLinkedElements() {
		return uiElements !=null;
	}

	@Override
	public String toString() {
		// The pooled builder is freed after use; the separator is cleared so that coordinates are
		// joined without spaces.
		StringBuildHelper sb = PoolLv2.get(StringBuildHelper.class);
		sb.separator = " ";
		sb.appendAll(ModelItemList.class.getSimpleName(), "name:", getName(), "cnt:", getItems().size(), "UiClass",StringHelper.describe(linkToUiClass), getDebugTags(), hashCode());
		sb.separator = null;
		sb.appendAll((int) getX(), ",", (int) getY(), " ", (int) getWidth(), "x", (int) getHeight(), " ");
		sb.separator = " ";
		if (getScaleX()!=1||getScaleY()!=1) sb.appendFour("sX", getScaleX(), "sY", getScaleY());
		sb.appendSix("clr:", getColor(), "angle", getRotation(), "visible:", isVisible());
		sb.appendThree(getTouchable(), "clickCnt:", getListeners().size);
		Iterator<EventListener> iterator = getListeners().iterator();
		while (iterator.hasNext()) {
			sb.appendSequence(iterator.next().toString());
		}
		sb.appendFive("PL", ArrayUtils.lengthOfArray(changeListeners), "[", Arrays.toString(changeListeners), "]");
		String out = sb.toString();
		PoolLv2.free(sb);
		return out;
	}

	public boolean isScrollDisabled() {
		return scrollPane.isScrollDisabled();
	}

	public void add(Object model) {
		add(model, false);
	}

	/**
	 * Views are built and linked on the calling thread; list changes happen on the GDX thread,
	 * directly or posted. It appends unless clearItemsBefore is set.
	 */
	public void add(Object model, boolean clearItemsBefore) {
		final ArrayList<Object> modelList = LangHelper.newEmptyArrayList();
		collectModelIntoList(modelList, model);
		final ArrayList<LinkModelGroup> uiElements = LangHelper.newEmptyArrayList();
		getUiElements(modelList, uiElements);
		LinkHelper.linkLists(uiElements, modelList);
		if (GdxHelper.isGdxThread()) {
			if (clearItemsBefore) clearListItems();
			setupContent(modelList, uiElements);
		}
		else
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (clearItemsBefore) clearListItems();
					setupContent(modelList, uiElements);
				}
			});
	}

	@Override
	public boolean relink() {
		// Page mode unlinks the selected page and two on each side, then autoLinkPages relinks
		// near the selection; otherwise all models are relinked and the scroll position is
		// restored.
		if (isPageScroll&& isGdxThreadAutoLinkUnlink) {
			int page=getSelectedPage();
			autoUnLink(page);
			autoUnLink(page + 1);
			autoUnLink(page - 1);
			autoUnLink(page + 2);
			autoUnLink(page - 2);
			autoLinkPages();
		} else {
			float x = getScrollX(), y = getScrollY();
			// A copy is needed because link clears and releases modelItems before reading its
			// argument.
			ArrayList<Object> models = modelItems == null ? null : LangHelper.copyToArrayList(modelItems);
			link(models);
			if (models != null) LangHelper.releaseList(models);
			setScrollX(x);
			setScrollY(y);
		}
		return true;
	}

}
