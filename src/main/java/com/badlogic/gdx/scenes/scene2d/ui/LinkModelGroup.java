/*
 * A scene2d group bound to a single model object. link changes the model: it frees the UI built
 * for the old model, builds the new UI from the group's UI descriptions, and then calls the
 * subclass hooks linkUIComponents and refresh. pooledUiItems tracks the actors built by
 * instantinateUi, by actor() during a link, and on demand by find or text through createFrom, and
 * removePoolableUI returns them to PoolLv2. Helpers report where the group sits inside a parent
 * ItemsList. The static link builds one group per model, choosing each group's class from a type
 * table.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.FontAssetData;
import common.gdx.creation.TextSetter;
import common.gdx.utils.StringBuildHelper;
import common.util.Allocation;
import common.util.IArrayUtils;
import common.util.Refresh;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.interfaces.Callable;
import common.util.interfaces.Method1;
import common.util.interfaces.Method2;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.link.LinkModel;
import common.util.link.Relink;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LinkModelGroup<T> extends CGroup implements LinkModel<T>, Refresh, Relink {
	/**
	 * Can be passed to the static link in place of factory, so that groups come from PoolLv2
	 * instead of being built by reflection.
	 */
	public static final Callable.CRP<LinkModelGroup<?>,Class<LinkModelGroup<?>>> poolFactory = new Callable.CRP<LinkModelGroup<?>,Class<LinkModelGroup<?>>>() {
		@Override
		public LinkModelGroup<?> call(Class<LinkModelGroup<?>> val) {
			return PoolLv2.get(val);
		}
	};
	public static final Callable.CP<Actor> returnToPool = new Callable.CP<Actor>() {
		@Override
		public void call(Actor val) {
			PoolLv2.free(val);
		}
	};

	/** Linked model; linking the same instance again does nothing **/
	public T model;
	/**
	 * Actors owned by this group. removePoolableUI frees them to the pool and sets this to null.
	 * It is null when nothing has been built.
	 */
	public Actor[] pooledUiItems;

	public LinkModelGroup() {
		super();
	}

	/** Builds the actor with this name from {@link #createFrom} if it is marked to be created when needed **/
	private final <T extends Actor> T create(String actorName) {
		// When there are no descriptions this returns null at once, before any lookup of an
		// existing child.
		if(createFrom == null) return null;
		T actor = super.find(actorName);
		if(actor == null) {

			final int length = ArrayUtils.lengthOfArray(createFrom);
			for(int i = 0;i < length;i++) {
				MActor a = createFrom[i];
				// Null entries are skipped, as is any entry not marked createWhenNeeded. The first
				// entry with a matching name is the one built.
				if(a == null || !a.createWhenNeeded) continue;
				if(StringHelper.isEqual(a.name, actorName)) {
					//create here
					actor = (T) IArrayUtils.firstOfArray(Create.createUi(this, new MActor[] {a}, true));
					// Tracking the actor means removePoolableUI will free it. Using add-if-absent
					// keeps an actor from being listed twice.
					pooledUiItems = ArrayUtils.addIfAbsentArray(Actor.class, pooledUiItems, actor);
					return actor;
				}
			}
		}
		return actor;
	}

	/**
	 * Models are compared by identity and the first match is returned, or null if none matches. A
	 * null model matches a group that has no model linked.
	 */
	public static<T, M extends LinkModelGroup<T>> M getGroupWithModel(T model, M...groups){
		for(var g : groups) {
			if(g.model == model) return g;
		}
		return null;
	}

	public <T extends Actor> CreateExtension.Builder<T> actor(Class<T> actor){
		final T a = PoolLv2.get(actor);
		// The pooled actor must not be this group, or the group would track and later free itself.
		LangHelper.validate(a != this);
		// Actors are tracked only while a link is running. Outside a link they are not added to
		// pooledUiItems, so removePoolableUI does not free them.
		if(linkStarted) {
			pooledUiItems = ArrayUtils.concatTyped(Actor.class, pooledUiItems, new Actor[] {a});
		}
		return CreateExtension.beginIn(this, a);
	}

	@Override
	public <T extends Actor> T find (String actorName) {
		T a = super.find(actorName);
		if(a != null) return a;
		// When no child has the name, this falls back to building it from createFrom.
		return create(actorName);
	}

	public<T extends Actor> T findExisted (String actorName) {
		return find(actorName);
	}

	@Override
	public T getModel() {
		return model;
	}

	public final int getThisElementIdInScroll() {
		ItemsList scrollPane = UiHelper.findParentItemsList(this);
		// Gives the position of this group, by identity, among the list's items.
		return ArrayUtils.indexOfIdentity(this, scrollPane.getItems());
	}

	/** Returns the {@link ItemsList} this element is in, or null **/
	@SuppressWarnings("unchecked")
	public final <T extends ItemsList> T getThisElementScrollIn() {
		return (T) UiHelper.findParentItemsList(this);
	}

	/** same as {@link #getThisElementIdInScroll()} but for elements with the same instance type **/
	public final int getThisElementWithThisClassIdInScroll() {
		ItemsList scrollPane = UiHelper.findParentItemsList(this);
		// Copies the items into a pooled list, keeps only those of exactly this class, and finds
		// this group's index among them. The list is then released. Example: for items [A1, B1,
		// A2], called on A2, the result is 1.
		var items = LangHelper.toArrayList(scrollPane.getItems());
		ArrayUtils.keepMatching(items, LangHelper.exactClassCall, this.getClass());

		int id = ArrayUtils.indexOfIdentity(this, items);
		PoolLv1.release(items);
		return id;
	}

	@Override
	public final CreateExtension.Builder<CImage> image(String regionData) {
		final CreateExtension.Builder<CImage> d = actor(CImage.class);
		d.actor.setImage(regionData);
		return d;
	}

	/** Filled by {@link #instantinateUi()} from the UI descriptions of this group **/
	public MActor[] createFrom;
	public boolean instantinateUi = false;
	public void instantinateUi() {
		// The flag blocks a second build until removePoolableUI clears it.
		LangHelper.validate(instantinateUi == false);
		instantinateUi = true;
		// This local shadows the field. The field is set only when descriptions exist; otherwise
		// the earlier value stays until reset clears it.
		MActor[] createFrom = Create.getUiActors(this);
		Actor[] create = null;
		if(createFrom != null) {
			create = Create.createUi(this, createFrom, false);
			this.createFrom = createFrom;
		}
		// If nothing was built this returns early, leaves pooledUiItems as it was, and keeps the
		// flag set.
		if(ArrayUtils.isNullOrAllNull(create)) return;
		final int indexOfIdentityArray = ArrayUtils.indexOfIdentityArray(this, create);
		// The group must not be among the actors it built, or it would be pooled along with its
		// own UI.
		LangHelper.validate(-1 == indexOfIdentityArray);
		pooledUiItems = ArrayUtils.concatTyped(Actor.class, pooledUiItems, create);
	}

	public final boolean isInScroll() {
		ItemsList scrollPane = UiHelper.findParentItemsList(this);
		return scrollPane != null;
	}

	public final boolean isThisElementInFocusInScroll() {
		ItemsList containerInScroll = UiHelper.findParentItemsList(this);
		if(containerInScroll == null) return false;
		return containerInScroll.isActorInFocus(this);
	}

	public final boolean isThisElementLastInScroll() {
		List<Actor> items = UiHelper.findParentItemsList(this).getItems();
		final int size = items.size();
		int indexOf = ArrayUtils.indexOfIdentity(this, items);
		// Example: with 5 items this is true only when the group sits at index 4.
		return size-1 == indexOf;
	}

	public CreateExtension.Builder<CLabel> label(String value, int size) {
		CreateExtension.Builder<CLabel> d = actor(CLabel.class);
		FontAssetData f = Create.getOrCreateFontAsset(value,size,0);
		d.actor.setStyle(f);
		return d;
	}

	/** Does nothing if the model is the same instance, otherwise rebuilds the pooled UI for the new model **/
	@Override
	public void link(T model) {
		// Models are compared by identity. Linking the same instance again leaves the UI and the
		// flags unchanged.
		this.modelChange = this.model != model;
		if(!this.modelChange) return;
		this.linkStarted = true;
		linkStartedAllocation = null;
		// The old UI is freed first. The check that follows fails when an overriding
		// removePoolableUI skips the base method, which clears instantinateUi.
		removePoolableUI();
		LangHelper.validateWithMessage(instantinateUi == false, "super.removePoolableUI() must be called from " + this.getClass());
		this.model = model;
		if(model != null){
			long compStarted = System.currentTimeMillis();
			LangHelper.validate(instantinateUi == false);
			// The UI is built before linkUIComponents, so the hook can find the built actors. The
			// check after the hook fails if the hook left instantinateUi false, for instance by
			// calling removePoolableUI.
			instantinateUi();
			linkUIComponents();
			LangHelper.validateWithMessage(instantinateUi == true, "the super.linkUIComponents() method must be invoked in class " + this.getClass());
			// Timing starts before instantinateUi, so the recorded span covers both building and
			// the hook.
			TimeLog.recordSlow(compStarted, 2000, "linkUIComponents", this.getClass().getName());
		}
		// refresh also runs when null is linked, so subclasses can clear what they show.
		refresh();
		this.linkStartedAllocation = null;
		// Once this is cleared, later actor() calls are no longer tracked as part of the link.
		this.linkStarted = false;
	}

	public void linkUIComponents() {
	}

	@Override
	public void refresh() {
	}


	public final Click method1Click(Method1 m1) {
		// Each call makes a new listener that runs the given method on click.
		return new Click() {
			@Override
			public void click(InputEvent event) {
				m1.run();
			}
		};
	}
	public final Click method2Click(Method2 m2) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				m2.execute();
			}
		};
	}


	public final void onSelectionChange() {
		// Fires a Selection change with a null value to the inherited changeListeners.
		Prop.fireChanges(this, Prop.PropertyType.Selection,null,changeListeners);
	}

	/** Links null and then the current model again; returns true if a model is linked **/
	@Override
	public final boolean relink() {
		T val = model;
		// link ignores the same instance, so null is linked first to force a full rebuild. If no
		// model is linked, both calls do nothing and the result is false.
		link(null);
		link(val);
		return model != null;
	}

	public void removePoolableUI() {
		// Clearing the flag lets instantinateUi run again on the next link.
		instantinateUi = false;
		if(pooledUiItems != null) {
			// Properties are removed and the actors freed to the pool before the array is cleared
			// and dropped.
			CreateExtension.removeProperties(pooledUiItems);
			PoolLv2.free(pooledUiItems);
			ArrayUtils.clearAndNull(pooledUiItems);
			pooledUiItems = null;
		}
	}

	@Override
	public void reset() {
		super.reset();
		// Dropping the descriptions stops a reused group from building actors from an earlier UI.
		this.createFrom = null;
	}

	@Override
	public void sizeChanged() {
		super.sizeChanged();
		Array<Actor> c = getChildren();
		// Only children that implement IActor are notified, in child order.
		for(int i = 0, s = c.size;i < s;i++) {
			Actor a = c.get(i);
			if(a instanceof IActor) {
				IActor ia = (IActor) a;
				ia.notify(Prop.PropertyType.ParentSizeChange,this);
			}
		}
	}

	/** If nothing was set, tries {@link TextSetter.Methods#trySetText} on an actor created on demand **/
	@Override
	public int text(String actorName, CharSequence textToSet){
		int setText = super.text(actorName, textToSet);
		// The fallback runs only when nothing was set and the text is not empty. It returns 1 when
		// the actor built on demand took the text.
		if(setText == 0 && !StringHelper.isEmpty(textToSet)) {
			Actor l = create(actorName);
			if(TextSetter.Methods.trySetText(l, textToSet)) return 1;
		}
		return setText;
	}

	public CreateExtension.Builder<CTextField> textEdit(String styleName, int fontSize) {
		final CreateExtension.Builder<CTextField> d = actor(CTextField.class);
		FontAssetData c = Create.getFontAsset(styleName,fontSize);
		d.actor.setStyle(c);
		return d;
	}

	/**
	 * A hook for subclasses to append their own fields. It is called right after the class name.
	 */
	public void toString(StringBuildHelper shelper) { }

	@Override
	public String toString() {
		StringBuildHelper shelper = PoolLv2.get(StringBuildHelper.class);
		shelper.separator = " ";

		int lid = -1;
		// The id prefix appears only for IdGetter groups with an id of 0 or more. For example, id
		// 3 gives "3.".
		if(this instanceof IdGetter) lid = ((IdGetter)this).getId();
		if(lid >= 0) shelper.appendSequence(lid+".");

		String className = this.getClass().getSimpleName();
		shelper.builder.append(className);
		if(shelper.separator != null) shelper.builder.append(shelper.separator);
		toString(shelper);
		// The separator is turned off while the bounds are written, so they read like "10,20
		// 100x50", and it is restored afterwards.
		shelper.separator = null;
		{
			shelper.appendSeven((int) getX(),",",(int) getY()," ",(int) getWidth(),"x",(int) getHeight());
		}
		shelper.separator = " ";
		{
			{
				String model = String.valueOf(this.model);
				shelper.appendSix(" name:",getName(),"model",model,getDebugTags(),hashCode());
			}
			if(getScaleX() != 1 || getScaleY() != 1) {
				shelper.appendFour(" sX",getScaleX(),"sY",getScaleY());
			}
			shelper.appendSix("clr:",getColor(),"angle",getRotation(),"visible:",isVisible());
			shelper.appendThree(getTouchable(),"clickCnt:",getListeners().size);

			Iterator<EventListener> iter = getListeners().iterator();
			while(iter.hasNext()) {
				String n = iter.next().toString();
				// Listener strings that contain '$' are skipped, which leaves out anonymous and
				// inner classes that use the default toString.
				if(!n.contains("$")) {
					shelper.builder.append(n);
					if(shelper.separator != null) shelper.builder.append(shelper.separator);
				}
			}

			shelper.appendFive("PL",ArrayUtils.lengthOfArray(changeListeners),"[",Arrays.toString(changeListeners),"]");
		}
		String shelp = shelper.toString();
		PoolLv2.free(shelper);
		return shelp;
	}

	public static LinkModelGroup[] link(Class[] actorTypes, List<?> mdls){
		// Uses the reflection factory, so each group is a new instance.
		return link(actorTypes, mdls, factory);
	}

	public static LinkModelGroup[] link(Class[] actorTypes, List<?> mdls, Callable.CRP<LinkModelGroup<?>,Class<LinkModelGroup<?>>> crp){
		LinkModelGroup[] sps = ArrayUtils.createArray(LinkModelGroup.class, mdls.size());
		int i = 0;
		for(Object m : mdls) {
			// The group class is taken from actorTypes using the model's runtime class.
			Class aType = (Class) ArrayUtils.getAfter(m.getClass(), actorTypes);
			LinkModelGroup v = crp.call(aType);
			// Each group is linked to its model. The result keeps the same order as mdls.
			LinkHelper.linkTo(v, m);
			sps[i] = v;
			i++;
		}
		return sps;
	}

	public static final Callable.CRP<LinkModelGroup<?>,Class<LinkModelGroup<?>>> factory = new Callable.CRP<LinkModelGroup<?>,Class<LinkModelGroup<?>>>() {
		@Override
		public LinkModelGroup<?> call(Class<LinkModelGroup<?>> val) {
			try {
				// Builds by reflection; on failure it throws with the cause attached.
				return (LinkModelGroup<?>) ReflectHelper.createInstance(val);
			} catch (Exception e) { throw new RuntimeException("Cannot create " + val, e);}
		}
	};

	/**
	 * Records whether the last link call changed the model.
	 */
	public boolean modelChange = false;
	/**
	 * True only while link is running.
	 */
	public boolean linkStarted;
	public Allocation linkStartedAllocation;

}
