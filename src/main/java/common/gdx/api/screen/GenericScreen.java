/*
 * A scene2d group that acts as one screen driven by ScreenApi. create() stores the api. show()
 * registers this screen for notices from its producer classes and links it to values from its open
 * params. hide() undoes both and removes the pooled UI. Params live in GenericScreenParams as
 * open, close and return containers. actor(Class) takes actors from PoolLv2 and records each in
 * pooledUiItems.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.ParamContainer;
import common.gdx.creation.CreateExtension;
import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;
import common.gdx.notice.NoticeHandler;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.link.LinkHelper;

@Keep
public class GenericScreen<T> extends LinkModelGroup<T> implements NoticeConsumer, ActorHolder {
	//region Param Keys

	public static final String KEY_LINK1 = "Link1";
	/**
	 * Like KEY_LINK1, these keys are looked up in the open params: KEY_LINK1's value goes to
	 * tryLink, and KEY_LINK2 to KEY_LINK4 go to trySet2 to trySet4.
	 */
	public static final String KEY_LINK2 = "Link2";
	public static final String KEY_LINK3 = "Link3";
	public static final String KEY_LINK4 = "Link4";

	//endregion
//region Api
	public ScreenApi screenApi;

//endregion

	//region Creation

	public final GenericScreenParams screenParams = new GenericScreenParams();

	public boolean historyDisabled;
	/**
	 * When true, onBack() returns without navigating; onBack(Class) does not check it.
	 */
	public boolean backDisabled;

	/**
	 * True between show() and hide(); consumeEventsFor registers at once only while it is true,
	 * otherwise the next show() registers.
	 */
	public boolean forConsumersScreenIsShown;
	/**
	 * Producer classes registered on show() and unregistered on hide(); consumeEventsFor appends
	 * to the array and nothing here shrinks it.
	 */
	public Class<?>[] noticeProducers;

	public GenericScreen() {
		setName(this.getClass().getSimpleName());
		setSize(ScreenHelper.getScreenWidth(), ScreenHelper.getScreenHeight());
	}

	public void disableInterraction(boolean disable) {
		// Touch and back navigation are switched off or on together.
		setTouchable(disable ? Touchable.disabled : Touchable.enabled);
		setBackDisabled(disable);
	}

	public void create(ScreenApi screenApi) {
		this.screenApi = screenApi;
	}

	public void dispose() {
		// With screenApi null, isShown() returns false; nulling the param arrays lets the objects
		// they held be collected.
		this.screenApi = null;
		clear();

		this.screenParams.openParams.params = null;
		this.screenParams.closeParams.params = null;
		this.screenParams.returnParams.params = null;
	}

	//endregion

	//region Screen management

	public void openScreen(Class<? extends GenericScreen> screenClazz, Object... args) {
		screenApi.addScreenTask(true, true, screenClazz, args);
	}

	public void onBack(Class<? extends GenericScreen> screenClazz) {
		// drop history entries after the last occurrence of the screen class
		ScreenApi api = this.screenApi;
		Array older = api.history;
		int index = api.history.lastIndexOf(screenClazz, true);
		int remove = index + 1;
		// With history [A,B,C,D], onBack(B) gives index 1 and remove 2, so C and D are dropped
		// before goBack. If the class is absent (index -1 gives remove 0) or is already last
		// (remove equals size), nothing is dropped.
		if (remove > 0 && remove < older.size) {
			// libGDX Array.removeRange treats the end index as inclusive, so this removes through
			// the last entry.
			older.removeRange(remove, older.size - 1);
		}
		api.goBack();
	}

	@Override
	public void link(T model) {
		super.link(model);
	}

	public void onBack() {
		if (backDisabled) return;

		this.screenApi.goBack();
	}

	//endregion

	//region Screen socket realisation

	public final void recreateUi() {
		// Same instantiate-then-link order that show() uses when no link1 value takes over.
		removePoolableUI();
		instantinateUi();
		linkUIComponents();
	}

	public void show() {
		if (noticeProducers != null) {
			// Each entry is a producer class, whatever the loop variable's name.
			for (Class<?> consumer : noticeProducers) {
				NoticeHandler.registerConsumer(this, consumer);
			}
		}
		forConsumersScreenIsShown = true;
		ParamContainer params = getParams().getOpenParams();
		// A missing key passes null to the matching trySet call; the slots are set from 4 down to
		// 2 before link1 is handled.
		LinkHelper.trySet4(this, params.findValue(KEY_LINK4));
		LinkHelper.trySet3(this, params.findValue(KEY_LINK3));
		LinkHelper.trySet2(this, params.findValue(KEY_LINK2));

		Object link1 = params.findValue(KEY_LINK1);
		// The UI is built here only when there is no link1 value or tryLink returns false, and
		// skiplinkUIComponentsOnShow turns that off as well.
		if (link1 == null || !LinkHelper.tryLink(this, link1)) {
			// if not need skip this stage
			if (!skiplinkUIComponentsOnShow) {
				instantinateUi();
				linkUIComponents();
			}
		}
	}

	/**
	 * When set, show() does not create and link the UI components.
	 */
	public boolean skiplinkUIComponentsOnShow = false;

	public void hide() {
		forConsumersScreenIsShown = false;
		if (noticeProducers != null) {
			for (Class<?> consumer : noticeProducers) {
				NoticeHandler.unregisterConsumer(this, consumer);
			}
		}

		// Unregisters, then removes pooled UI, then clears the links: link1 first, then 2, 3 and
		// 4, the reverse of show().
		removePoolableUI();

		LinkHelper.tryLink(this, null);
		LinkHelper.trySet2(this, null);
		LinkHelper.trySet3(this, null);
		LinkHelper.trySet4(this, null);
	}

	public void resume() {
	}

	public void pause() {
	}

	//endregion

	//region Params

	public ScreenParams getParams() {
		return screenParams;
	}

	/**
	 * Re-links the screen with the values found in the open params.
	 */
	public void paramsUpdated() {
		ParamContainer params = getParams().getOpenParams();

		// Unlike show(), a missing key leaves that link unchanged instead of passing null, and the
		// UI is not rebuilt.
		Object link4 = params.findValue(KEY_LINK4);
		if (link4 != null) {
			LinkHelper.trySet4(this, link4);
		}

		Object link3 = params.findValue(KEY_LINK3);
		if (link3 != null) {
			LinkHelper.trySet3(this, link3);
		}

		Object link2 = params.findValue(KEY_LINK2);
		if (link2 != null) {
			LinkHelper.trySet2(this, link2);
		}

		Object link1 = params.findValue(KEY_LINK1);
		if (link1 != null) {
			LinkHelper.tryLink(this, link1);
		}
	}

	//endregion

	//region ActorHolder

	public CGroup getRoot() {
		return this;
	}

	@Override
	public <T extends Actor> CreateExtension.Builder<T> actor(Class<T> clazz) {
		T child = PoolLv2.get(clazz);
		// The pool must not hand back this screen, which would add the group to itself.
		LangHelper.validate(child != this);
		// Each call builds a new array one element longer, with the new child at the end.
		pooledUiItems = ArrayUtils.concatTyped(Actor.class, pooledUiItems, new Actor[]{child});
		return actor(this, child);
	}

	public final <T extends Actor> CreateExtension.Builder<T> actor(GenericScreen holder, T actor) {
		return CreateExtension.beginIn(holder, actor);
	}

	//endregion

	@Override
	public void act(float delta) {
		// An invisible screen does not act at all, so its actions and its children's actions do
		// not advance.
		if (!isVisible()) return;
		super.act(delta);
	}

	public String getModelId() {
		return null;
	}

	public final boolean isShown() {
		// Separate from forConsumersScreenIsShown: this asks ScreenApi whether this instance is
		// its current screen.
		return screenApi != null && screenApi.getCurrentScreen() == this;
	}

	public final void setBackDisabled(boolean backDisabled) {
		this.backDisabled = backDisabled;
	}

	public final boolean isBackDisabled() {
		return backDisabled;
	}

	public boolean isHistoryDisabled() {
		return historyDisabled;
	}

	@Override
	public void consumeNotice(Notice notice) {
	}

	//region Utils

	public final void consumeEventsFor(Class<?>... producers) {
		// If show() has already run, the producers are registered now; they are appended either
		// way so a later show() registers them too, and duplicates are kept.
		if (forConsumersScreenIsShown) {
			for (Class<?> producer : producers) {
				NoticeHandler.registerConsumer(this, producer);
			}
		}
		noticeProducers = ArrayUtils.concatTyped(Class.class, noticeProducers, producers);
	}

	public void openScreen(Class<? extends GenericScreen> screenClass) {
		// openScreen(X.class) resolves to this overload and passes null args, while the varargs
		// overload passes an array.
		screenApi.addScreenTask(true, true, screenClass, null);
	}

	//endregion

	public interface ScreenParams {
		void setOpenParams(Object... params);
		ParamContainer getOpenParams();
		void setReturnParams(Object... params);
		Object[] getCloseParams();
		void clearCloseParams(Object... params);
		void setCloseParams(Object... params);
		void setPreviousCloseParams(Object... params);
		void put(Object key, Object value);
	}

	public void addActor(Actor actor, float x, float y) {
		// Sets the position before adding the actor.
		actor.setPosition(x, y);
		addActor(actor);
	}

	public void addActors(Actor... actor) {
		for (Actor actor1 : actor) {
			addActor(actor1);
		}
	}

	public class GenericScreenParams implements ScreenParams {

		public final ParamContainer openParams = new ParamContainer();
		public final ParamContainer closeParams = new ParamContainer();
		public final ParamContainer returnParams = new ParamContainer();

		@Override
		public void clearCloseParams(Object... params) {
			// Ignores its arguments and always clears the close params to null.
			closeParams.params = null;
		}

		@Override
		public void setOpenParams(Object... params) {
			openParams.params = params;
		}

		@Override
		public ParamContainer getOpenParams() {
			return openParams;
		}

		@Override
		public void setReturnParams(Object... params) {
			returnParams.params = params;
		}

		@Override
		public Object[] getCloseParams() {
			return closeParams.params;
		}

		@Override
		public void setCloseParams(Object... params) {
			closeParams.params = params;
		}

		/** The close params of the screen this one replaces are what it returns to this one. */
		@Override
		public void setPreviousCloseParams(Object... params) {
			// Writes returnParams, just as setReturnParams does.
			returnParams.params = params;
		}

		/** Sets one key of the open params, replacing its value when the key is there already. */
		@Override
		public void put(Object key, Object value) {
			// Keys sit at even indexes and values at the following odd index. With {"a",1},
			// put("b",2) gives {"a",1,"b",2}, then put("a",3) gives {"a",3,"b",2}.
			Object[] params = openParams.params;
			if (params != null) {
				for (int i = 0; i < params.length; i += 2) {
					// Stored keys must be non-null, since equals is called on each one.
					if (params[i].equals(key)) {
						params[i + 1] = value;
						return;
					}
				}
			}
			int length = params == null ? 0 : params.length;
			// A larger copy replaces the array, so a caller still holding the old array does not
			// see the new pair.
			Object[] grown = new Object[length + 2];
			if (params != null) {
				System.arraycopy(params, 0, grown, 0, length);
			}
			grown[length] = key;
			grown[length + 1] = value;
			openParams.params = grown;
		}

	}
}
