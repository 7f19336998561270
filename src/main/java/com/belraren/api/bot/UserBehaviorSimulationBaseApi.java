/*
 * Drives the app as a scripted or random user: it gathers clickable actions from shown popup
 * actors or from the lection menu data, picks one at random and executes it, and runs registered
 * TestTasks against each incoming notice. setupApp must run first, because getCurrentScreen and
 * the menu path read the API fields it fills. Shared state is the scratch actions list that
 * registerItems fills, the last executed action (cancelled before the next one starts), and
 * registeredTasks (added to and removed from through synchronized helpers). Lists taken from the
 * pool are released once read, and lists returned by collectActionsFromUi go back to the pool
 * through the caller.
 */
package com.belraren.api.bot;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.support.ScreenAction;
import com.belraren.gen.Classes;
import com.belraren.gen.EnumClickConstants;
import com.belraren.model.LectionSettings;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.EnumActionClick;
import common.gdx.notice.Notice;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.KeyGetter;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserBehaviorSimulationBaseApi extends AppHandler implements AppSetupListener {

	/**
	 * The transient API references are all set in setupApp.
	 */
	public transient LectionPassTest apiLectionPassTest;

	public transient LectionsSentencesMenuDataApi apiLectionsSentencesMenuDataApi;

	public transient ScreenApi apiScreenApi;

	public transient LectionsStudyProgressApi apiLectionsStudyProgressApi;

	/**
	 * Last action started by execute(ScreenAction); cancelled when the next one starts.
	 */
	public ScreenAction executed;

	/**
	 * Scratch list filled by registerItems and cleared at the end of consumeNotice.
	 */
	public ArrayList<ScreenAction> actions = LangHelper.newEmptyArrayList();

	public int executionDelay = 0;

	/**
	 * Tasks checked against every notice in consumeNotice; a task with a positive count is removed
	 * after that many executions.
	 */
	public List<TestTask> registeredTasks = LangHelper.newEmptyArrayList();

	private void _register(ScreenAction item) {
		actions.add(item);
	}

	public ArrayList<ScreenAction> collectActionsFromUi(EnumClickConstants[] excludeActions) {
		// A null debugName lets every shown popup actor contribute actions.
		return collectActionsFromUi(null, excludeActions);
	}

	/**
	 * Returns false when nothing is collected, calling scheduleCollectActions with 1.0f, which
	 * does nothing in this class. Otherwise it executes one random action and returns true.
	 */
	public boolean collectActionsFromUiExecuteAction(boolean useMenuItemActions, EnumClickConstants[] excludeActions) {
		final ArrayList<ScreenAction> actions = collectActionsFromUi(useMenuItemActions, excludeActions);

		if (ArrayUtils.isNullOrEmptyCollection(actions)) {
			LangHelper.releaseList(actions);
			scheduleCollectActions(1.0f);
			return false;
		} else {
			ScreenAction action = ArrayUtils.randomElement(actions);

			// The chosen element is already held, so the list can go back to the pool before
			// execute runs.
			LangHelper.releaseList(actions);

			execute(action);

			return true;
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
		// The pass runs over a snapshot, so tasks removed from registeredTasks during it do not
		// disturb the iteration.
		ArrayList<TestTask> copy = LangHelper.newEmptyArrayList();

		synchronized (copy) {
			IArrayUtils.addAllIterable(copy, registeredTasks);
		}

		for (TestTask test : copy) {
			// Reset first, so only a flag set while handling this notice counts.
			test.isExecuted = false;
			test.consumeNotice(notice);

			if (test.isExecuted) {
				System.out.println("  TASK " + test);

				// A positive count counts down and removes the task at zero. For example, count 2
				// removes it after its second executed notice. A count of 0 never removes the
				// task.
				if (test.executeCount > 0) {
					test.executeCount--;

					if (test.executeCount == 0) {
						ArrayUtils.removeSynchronized(registeredTasks, test);
					}
				}

				// Lets one task keep later tasks in the snapshot from seeing this notice.
				if (test.stopSequenceWhenThisOneExecuted) {
					break;
				}
			}
		}

		PoolLv1.release(copy);
		super.consumeNotice(notice);

		// Clears actions after the superclass has handled the notice.
		actions.clear();
	}

	public void execute(EnumClickConstants action) {
		execute(action, null);
	}

	public Classes getCurrentScreen() {
		// Needs setupApp to have set apiScreenApi and a screen to be current.
		return PlayerApi.getClassesForScreen(apiScreenApi.currentScreen.getValue().getClass());
	}

	/**
	 * Returns the first collected action matching the click types, tried in the given order.
	 */
	public ScreenAction getSetAction(EnumClickConstants[] onWhichTypes, EnumClickConstants... invokeInOrder) {
		// onWhichTypes is passed on as the exclusion list. Shuffling makes the pick random among
		// several actions of the same code, while invokeInOrder sets priority. For example, with
		// invokeInOrder {a, b} and both present, an a action wins. Returns null when none match.
		ArrayList<ScreenAction> actions = collectActionsFromUi(onWhichTypes);

		ArrayUtils.shuffle(actions);
		ArrayUtils.removeMatchingAndAction(actions, EnumClickConstants.bottomTranslationPrintStarClicked,
				ScreenAction.actionMatcher, ScreenAction.modelIsNullFilter);

		ObjectsCall matcher = ScreenAction.actionMatcher;
		ScreenAction findFirst = null;

		search:
		for (EnumClickConstants clickedSetItem : invokeInOrder) {
			int size = IArrayUtils.sizeOf(actions);

			for (int i = 0; i < size; i++) {
				ScreenAction set = actions.get(i);

				if (matcher.compare(set, clickedSetItem)) {
					findFirst = set;
					break search;
				}
			}
		}

		System.out.println("getSetAction >>>>> " + findFirst);

		for (ScreenAction screenAction : actions) {
			if (screenAction != findFirst) {
				System.out.println("getSetAction >>> " + screenAction);
			}
		}

		// findFirst is already held, so the list can go back to the pool.
		LangHelper.releaseList(actions);

		return findFirst;
	}

	public boolean isScreen(Classes... types) {
		return ArrayUtils.arrayContains(getCurrentScreen(), types);
	}

	public void registerItems(EnumClickConstants clickCode, Object data) {
		_register(new ScreenAction(clickCode, data));
	}

	public TestTask registerTask(Enum onEvent, Callable.CP<Notice> finish) {
		// Calls the callback variant with a null model and no allowed actions.
		return registerTask(onEvent, null, finish);
	}

	@Override
	public void setupApp(App app) {
		apiLectionPassTest = app.getApi(LectionPassTest.class);
		apiLectionsSentencesMenuDataApi = app.getApi(LectionsSentencesMenuDataApi.class);
		apiScreenApi = app.getApi(ScreenApi.class);
		apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
	}

	public ArrayList<ScreenAction> collectActionsFromUi(String debugName, EnumClickConstants[] areNotUseful) {
		// Reads the scene graph, so this must be called on the main render thread.
		GdxHelper.checkMainThread();

		ArrayList<Actor> actors = LangHelper.newEmptyArrayList();
		// Copies the popup actors so that the keepIf filtering below never changes the shared
		// static list.
		ArrayUtils.addAllTo(EnumActionClick.popupActors, actors);

		ArrayList<ScreenAction> actions = LangHelper.newEmptyArrayList();

		ArrayUtils.keepIf(actors, UiHelper.isShownEach);

		for (Actor a : actors) {
			// An empty debugName matches every actor; otherwise the key of the actor's linked
			// model must contain it as a substring.
			if (StringHelper.isEmpty(debugName)
					|| StringHelper.contains(KeyGetter.Methods.getKeyOf(LinkHelper.getModel2(a)), debugName)) {
				ArrayList<Actor> listOfItems = LangHelper.asArrayList(a);
				ArrayList<EnumActionClick> collectActions = LangHelper.newEmptyArrayList();

				// Collects the actor's click listeners into collectActions.
				ArrayUtils.compareEach(listOfItems, ScreenAction.clickListenersCollector,
						collectActions);

				if (areNotUseful != null) {
					// Drops listeners whose click code, read through modelGetter, is among
					// areNotUseful.
					ArrayUtils.removeByKeys(collectActions, areNotUseful, LinkHelper.modelGetter);
				}

				for (EnumActionClick key2 : collectActions) {
					// One action per listener, with the actor as its data.
					actions.add(new ScreenAction(key2, a));
				}

				PoolLv1.release(listOfItems);
				PoolLv1.release(collectActions);
			}
		}

		PoolLv1.release(actors);

		ArrayUtils.removeMatchingAndAction(actions, EnumClickConstants.bottomTranslationPrintStarClicked,
				ScreenAction.actionMatcher, ScreenAction.modelIsNullFilter);

		// The returned list is pooled; callers hand it back through LangHelper.releaseList.
		return actions;
	}

	public void execute(EnumClickConstants clickCode, Object data) {
		execute(new ScreenAction(clickCode, data));
	}

	public void registerItems(EnumClickConstants clickCode, Object... itemKeysOrModels) {
		// Each argument becomes one action; with no arguments after clickCode, nothing is
		// registered.
		for (Object k : itemKeysOrModels) {
			_register(new ScreenAction(clickCode, k));
		}
	}

	public TestTask registerTask(Enum onEvent, Object model, int timesExecute, EnumClickConstants... allowedActions) {
		return registerTask(onEvent, model, timesExecute, null, allowedActions);
	}

	public TestTask registerTask(Enum onEvent, Object model, EnumClickConstants... allowedActions) {
		return registerTask(onEvent, model, null, allowedActions);
	}

	public void execute(ScreenAction scenarioStep) {
		// Only one action is kept pending: the previous one is cancelled before a new one starts.
		if (executed != null) {
			executed.cancel();
			executed = null;
		}

		System.out.println("execute >>> " + scenarioStep);

		if (scenarioStep == null) {
			// A null step gets a dump of the stage layout, for diagnosis.
			UiHelper.describeStage();
		}

		// Starts the action after a 0.1 delay; the UI is collected again through
		// scheduleCollectActions at 1.0.
		scenarioStep.execute(0.1f);

		executed = scenarioStep;

		scheduleCollectActions(1.0f);
	}

	public <T> void registerItems(EnumClickConstants clickCode, Collection<T> collection) {
		for (T item : collection) {
			_register(new ScreenAction(clickCode, item));
		}
	}

	public TestTask registerTask(Enum onEvent, Object model, Callable.CP<Notice> finish, EnumClickConstants... allowedActions) {
		// No delay, and with no count the task is never removed by consumeNotice.
		final TestTask test = new TestTask(this, onEvent, model, null, finish, null, 0, allowedActions);
		IArrayUtils.addSynchronized(registeredTasks, test);
		return test;
	}

	public TestTask registerTask(Enum onEvent, Object model, Object model2, Callable.CP<Notice> finish,
			EnumClickConstants... allowedActions) {
		final TestTask test = new TestTask(this, onEvent, model, model2, finish, null, 0, allowedActions);
		IArrayUtils.addSynchronized(registeredTasks, test);
		return test;
	}

	/**
	 * Has an empty body in this class; execute and collectActionsFromUiExecuteAction call it after
	 * each attempt.
	 */
	public void scheduleCollectActions(float delay) {

	}

	/**
	 *
	 * @param useMenuItemActions
	 *            on a lection menu screen, use start actions for the menu items
	 * @param filterCodes
	 *            click actions removed from the collected screen items
	 */
	public ArrayList<ScreenAction> collectActionsFromUi(boolean useMenuItemActions, EnumClickConstants[] filterCodes) {
		Classes currentScreen = getCurrentScreen();

		ArrayList<ScreenAction> actions = null;

		// Only the two lection menu screens with useMenuItemActions set build actions from the
		// grouped menu items. Every other case leaves actions null and falls back to scanning the
		// UI.
		switch (currentScreen) {
			case MenuLectionGroupedListBotScreen:
			case MenuLectionsListScreen:
				if (useMenuItemActions) {
					ArrayList<LectionSettings> menuActions = apiLectionsSentencesMenuDataApi.getGroupedMenuItemsList();

					// Boolean.getBoolean reads the system property firstLection. When it is
					// "true", only the item whose name key is "lection01.Greetings" is kept.
					if (Boolean.getBoolean("firstLection")) {
						ArrayUtils.keepByKey(menuActions, "lection01.Greetings", LectionSettings.nameExtractor);
					}

					actions = ScreenAction.createAll(EnumClickConstants.startLectionForEnergy, menuActions);
					// createAll has built the actions, so the menu list can go back to the pool.
					PoolLv1.release(menuActions);
				}
				break;

			default:
				break;

		}

		if (actions == null) {
			actions = collectActionsFromUi(filterCodes);
		}

		for (ScreenAction screenAction : actions) {
			System.out.println(" >>> " + screenAction);
		}

		// Zero or one popup-collect action is returned normally; two or more lead to the dump
		// below.
		int countByModel = ArrayUtils.countByCall(actions, EnumClickConstants.collectSymboFromlPopupClick, ScreenAction.actionMatcher);

		if (countByModel > 1) {
			// more than one popup collect action: dump both UI layers and fail
			ScreenApi apiScreenApi = this.apiScreenApi;
			Group root = apiScreenApi.stage.getRoot();
			CGroup popupLayer = apiScreenApi.popupLayer;

			ArrayList<Actor> list = LangHelper.newEmptyArrayList();

			System.out.println(" ");
			System.out.println(" ");
			System.out.println(" ");
			System.out.println("UserBehaviorSimulationUIBasedApi.collectActionsFromUiExecuteAction() ROOT ");
			System.out.println(" ");
			System.out.println(" ");
			System.out.println(" ");

			UiHelper.describeGroup(root);

			System.out.println("UserBehaviorSimulationUIBasedApi.collectActionsFromUiExecuteAction() popupLayer ");
			System.out.println(" ");
			System.out.println(" ");
			System.out.println(" ");

			UiHelper.describeGroup(popupLayer);

			System.out.println(" ");
			System.out.println(" ");
			System.out.println(" ");

			LangHelper.failWith(" found two collectSymboFromlPopupClick actions");
			// If failWith returns, throw null raises a NullPointerException, so this branch never
			// returns a list.
			throw null;
		} else {
			return actions;
		}
	}

	/**
	 * countExecute works as in consumeNotice: positive values limit how many executions happen
	 * before removal, and 0 keeps the task.
	 */
	public TestTask registerTask(Enum onEvent, Object model, Object model2, int countExecute, Callable.CP<Notice> finish,
			EnumClickConstants... allowedActions) {
		final TestTask test = new TestTask(this, onEvent, model, model2, finish, null, countExecute, allowedActions);
		IArrayUtils.addSynchronized(registeredTasks, test);
		return test;
	}

	/**
	 * Same as the counted variant, but finishes through a Runnable instead of a notice callback.
	 */
	public TestTask registerTask(Enum onEvent, Object model, Runnable finish, int countExecute, EnumClickConstants... allowedActions) {
		final TestTask test = new TestTask(this, onEvent, model, null, null, finish, countExecute, allowedActions);
		IArrayUtils.addSynchronized(registeredTasks, test);
		return test;
	}

	public TestTask registerTask(Enum onEvent, Object model, Object model2, int countExecute, EnumClickConstants... allowedActions) {
		final TestTask test = new TestTask(this, onEvent, model, model2, null, null, countExecute, allowedActions);
		IArrayUtils.addSynchronized(registeredTasks, test);
		return test;
	}

}
