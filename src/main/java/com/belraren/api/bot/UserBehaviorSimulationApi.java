/*
 * Turns screen-change and study-progress notices into candidate ScreenActions in the shared
 * actions list, then executes one of them, chosen at random, straight away. It overrides the base
 * consumeNotice without calling it, so registered TestTasks are not run on this path. The list is
 * cleared before and after each notice, so nothing carries over between notices. setupApp
 * subscribes the handler to notices from five APIs.
 */
package com.belraren.api.bot;

import com.badlogic.gdx.Gdx;
import com.belraren.Hboolean;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.ScreenAction;
import com.belraren.gen.EnumClickConstants;
import com.belraren.model.LectionSettings;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;

import java.util.ArrayList;

@ApiRegister
@Keep
@Deprecated
public class UserBehaviorSimulationApi extends UserBehaviorSimulationBaseApi {

	/**
	 * Static, so one flag is shared by every instance; it is read at the top of each
	 * consumeNotice.
	 */
	public final static Hboolean botDisabled = new Hboolean(false);

	/**
	 * Chooses between the two branches for the lection menu screens below.
	 */
	public boolean debug = true;

	// ---------------------------------------------------------------------------------------------

	@Override
	public synchronized void consumeNotice(Notice notice) {
		// Drops actions left from an earlier notice before new ones are registered.
		actions.clear();

		if (botDisabled.isFalse()) {
			return;
		}

		// screen event with ordinal 1: the first argument is the screen class
		if (notice.getEnumArg(ScreenApi.EventsId.class).ordinal() == 1) {

			// Maps the shown screen's class to the generated Classes constant.
			switch (PlayerApi.getClassesForScreen((Class) notice.getArg(0))) {

				case MenuLectionGroupedListBotScreen:
				case MenuLectionsListScreen:
					if (debug) {
						registerItems(EnumClickConstants.openShopScreen);
					} else {
						// An ArrayList selects the Collection overload of registerItems, so each
						// quick-start item becomes its own startLectionForEnergy action.
						ArrayList<LectionSettings> quickStartItems = LectionsSentencesMenuDataApi.getInstance().getQuickStartItems();
						registerItems(EnumClickConstants.startLectionForEnergy, quickStartItems);
					}
					break;

				case ButterflysShopScreen:
					registerItems(EnumClickConstants.openCollectedHanziScreen);
					break;

				case HanziScreen:
					registerItems(EnumClickConstants.openShopScreen);
					break;

				default:
					break;
			}
		}

		// Runs for every notice, whether or not the screen switch above matched.
		switch (notice.getEnumArg(LectionsStudyProgressApi.EventsId.class)) {

			case exerciseFocused: {
				Object data = notice.getArg(0);
				// data is typed Object, so the single-model overload makes exactly one action.
				registerItems(EnumClickConstants.debugForceCompleteCurrentExercise, data);
				break;
			}

			case readingFocused: {
				Object data = notice.getArg(0);
				registerItems(EnumClickConstants.readingExerciseScrollNext, data);
				break;
			}

			default:
				break;
		}

		if (!ArrayUtils.isNullOrEmptyCollection(actions)) {
			// Only one of the registered actions runs per notice.
			ScreenAction scenarioStep = ArrayUtils.randomElement(actions);

			Gdx.app.log("UserBehaviorSimulationApi", "consume notice " + notice + " action " + scenarioStep);

			// Runs with zero delay; unlike the base execute, this does not record or cancel the
			// executed action.
			scenarioStep.execute(0.00f);
			actions.clear();
		}
	}

	@Override
	public void setupApp(App app) {
		consumeEventsFor(app, AudioPlayer.class, WordsDatabaseApi.class, ScreenApi.class, PlayerApi.class, LectionsStudyProgressApi.class);
	}

}
