/*
 * Walks through a fixed queue of screens one at a time. It opens each screen with an optional
 * system property and waits until that screen is current. startTests fills the shared
 * screenTestTypes queue, then waits until the words database reports all binaries loaded and one
 * of two start screens is current. At that point it sets testRunning and posts the first step to
 * the Gdx thread. Each setupNextScreen step opens the queue head through setupScreen. When the
 * returned holder turns true, it runs finishAction after 100 ms and, separately, settles the
 * screen and posts the next step 300 ms later. An empty queue ends the chain, and the app exits
 * when exitOnDone is set.
 */
package com.belraren.api.bot;

import com.badlogic.gdx.Gdx;
import com.common.debug.DebugUtils;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.screen.BlackboardShopScreen;
import com.belraren.screen.ButterflysShopScreen;
import com.belraren.screen.DictionaryWithUiKeyboardScreen;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.PrintSheetHistoryScreen;
import com.belraren.screen.ReadingScreenDesktop;
import com.belraren.screen.test.BottomDictionaryElementsTestScreen;
import com.belraren.screen.test.ForMarketScreenshotCombineExerciseScreenTestScreen;
import com.belraren.screen.test.ForMarketScreenshotReadingExerciseScreenTestScreen;
import com.belraren.screen.test.ForMarketScreenshotTypingExerciseScreenTestScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.array.ArrayUtils;
import common.util.impl.ClassProvider;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.ArrayList;

public class FireBaseScreenTest {

	/**
	 * Declaration order is the order in which screens are opened. Several constants share one
	 * screen class and differ only in property, so the same screen is visited in different setups.
	 */
	public static enum ScreenTestType implements ClassProvider {
		Screen_BlackboardShopScreen(BlackboardShopScreen.class),
		Screen_ButterflysShopScreen(ButterflysShopScreen.class),
		Screen_DictionaryWithUiKeyboardScreen(DictionaryWithUiKeyboardScreen.class),
		Screen_HanziScreen(HanziScreen.class, "present"),
		Screen_ForMarketScreenshotTypingExerciseScreenTestScreen(ForMarketScreenshotTypingExerciseScreenTestScreen.class),
		Screen_HanziScreenWithSymbols(HanziScreen.class, "symbols:\u676f,\u5b50,\u5317,\u5462,\u80fd,\u4f60,\u77d7,\u80fd,\u7f50,\u6708,\u6837,\u4e2d,\u5750,\u5427,\u767d,\u5230,\u5f97,\u7b49"),
		Screen_MenuLectionGroupedListScreen(MenuLectionsListScreen.class),
		Screen_HanziScreenHowToDrawPopup(HanziScreen.class, "popup:\u4e00"),
		Screen_PrintSheetHistoryScreen(PrintSheetHistoryScreen.class,
				"data:,\u6b63,\u77e5,\u9053@\u6b62,\u77e2,\u4e37,\u4eba@\u77e5\u9053,\u5473\u9053,\u9053\u7406,\u6b63\u5728,\u771f\u6b63,\u6b63\u786e,\u6b63\u6c14,\u4e0d\u77e5,\u77e5\u8bc6,\u901a\u77e5,\u96be\u9053,\u4eba\u9053,\u6b63\u597d,\u6b63\u4e49,\u6b63\u89c6,\u6b63\u6708,\u65e0\u77e5,\u77e5\u540d,\u516c\u9053,\u5730\u9053"
		),
		Screen_ForMarketScreenshotReadingExerciseScreenTestScreen(ForMarketScreenshotReadingExerciseScreenTestScreen.class),
		Screen_HanziScreenWithSymbolsHSK3(HanziScreen.class, "symbols:HSK3"),
		Screen_ForMarketScreenshotCombineExerciseScreenTestScreen(ForMarketScreenshotCombineExerciseScreenTestScreen.class),
		Screen_BottomDictionaryElementsTestScreen(BottomDictionaryElementsTestScreen.class),
		Screen_BlackboardShopScreen2(BlackboardShopScreen.class),

		;

		public final Class screenClass;
		/**
		 * setupScreen splits this at the first ':' into a system property name and value, with the
		 * value defaulting to "true". For example, "symbols:HSK3" sets symbols=HSK3 and "present"
		 * sets present=true.
		 */
		public final String property;

		ScreenTestType(Class screenClass) {
			this(screenClass, null);
		}

		ScreenTestType(Class screenClass, String property) {
			this.screenClass = screenClass;
			this.property = property;
		}

		@Override
		public Class getClazz() {
			return screenClass;
		}

		@Override
		public String toString() {
			// Gives the log line in setupScreen the constant, its class and its property.
			return super.toString()+" "+screenClass+" "+property;
		}


	}

	/**
	 * Set to true once startTests' preconditions hold and the run begins; nothing in this class
	 * clears it.
	 */
	public static final Hboolean testRunning = new Hboolean(false);
	/**
	 * Queue consumed from the front by setupScreen; startTests appends every constant, so a second
	 * call would queue them all again.
	 */
	public static ArrayList<ScreenTestType> screenTestTypes = LangHelper.newEmptyArrayList();
	/**
	 * Optional callback run about 100 ms after each test screen becomes current.
	 */
	public static Runnable finishAction;

	/** returns null when nothing more is to be executed*/
	public static Hboolean setupScreen(ArrayList<ScreenTestType> localScreenTestTypes) {
		ScreenTestType type = ArrayUtils.removeFirst(localScreenTestTypes);
		System.out.println("  ");
		System.out.println("  ");
		System.out.println("FireBaseScreenTest.setupScreen() >>>>>  " + type);
		// The queue is exhausted; the null return tells setupNextScreen to stop.
		if (type == null) return null;

		String property = type.property;
		String system_property_name = StringHelper.substringBefore(property, ':');
		String system_property_name_def = StringHelper.substringAfter(property, ':', "true");
		if (!StringHelper.isEmpty(system_property_name)) {
			// The property exists only while openScreen runs, so the screen must read it during
			// opening; clearing it afterwards keeps it from reaching the next screen.
			System.setProperty(system_property_name, system_property_name_def);
		}

		ScreenApi.getInstance().openScreen(type.screenClass);

		if (!StringHelper.isEmpty(system_property_name)) {
			System.clearProperty(system_property_name);
		}
		// Returns a live holder rather than a snapshot, so callers can wait on it until the opened
		// screen is actually current.
		return Hboolean.equalTo(ScreenApi.getInstance().currentScreenClass, type.screenClass);
	}

	public static void startTests(boolean ignoredFlag, boolean exitOnDone) {
		IArrayUtils.addAllArray(screenTestTypes, ScreenTestType.values());


		// wait till dependencies complete loaded
		Holder[] hs = { //
				Hboolean.equalTo(ScreenApi.getInstance().currentScreenClass, MenuLectionsListScreen.class),//
				Hboolean.equalTo(ScreenApi.getInstance().currentScreenClass, ReadingScreenDesktop.class), //
		};

		// OR means reaching either start screen is enough.
		HBooleanSum	anyStartScreen = new HBooleanSum(Operation.OR);
		anyStartScreen.addHolders(hs);
		Hboolean isAllBinariesLoaded = WordsDatabaseApi.getInstance().isAllBinariesLoaded;


		DebugUtils.startJob("jobStart");
		// Fires once both the binaries-loaded flag and the start-screen condition are true.
		LangHelper.singleExecutor.executeWhenBothTrue(isAllBinariesLoaded, anyStartScreen, new NamedRunnable("waitTillTestCanRun") {
			@Override
			public void run() {
				testRunning.setValue(true);
				// Screen switching is posted to the Gdx thread instead of running on the executor
				// thread.
				GdxHelper.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						setupNextScreen(exitOnDone);
					}
				});
			}
		});
	}

	/** opens the next test screen and, once it is shown, schedules the finish action and the following screen */
	private static void setupNextScreen(final boolean exitOnDone) {
		Hboolean result = setupScreen(screenTestTypes);
		if (result != null) {
			GdxHelper.postWhen(0, result, new Runnable() {

				@Override
				public void run() {
					GdxHelper.postDelayed(100, new Runnable() {
						
						@Override
						public void run() {
							LangHelper.safeRun(finishAction);
						}
					});
				}
				
			});
			GdxHelper.postWhen(0, result, new Runnable() {

				@Override
				public void run() {
					if (result != null) {
						ScreenApi.getInstance().hideAllPopups();
						// A large act delta lets running scene actions reach their end state at
						// once, so the screen is settled before finishAction fires at 100 ms.
						ScreenApi.getInstance().getCurrentScreen().getRoot().act(10_000);
					} else if (exitOnDone) {
						Gdx.app.exit();
					}
					// Each next step is posted rather than called directly, so the chain proceeds
					// on the Gdx thread with a 300 ms gap between screens.
					GdxHelper.postDelayed(300, new Runnable() {
						
						@Override
						public void run() {
							setupNextScreen(exitOnDone);
						}
					});
				}
			});
		} else if (exitOnDone) {
			Gdx.app.exit();
		}
	}
}
