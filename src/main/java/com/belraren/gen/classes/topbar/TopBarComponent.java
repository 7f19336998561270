/*
 * Top bar content whose child visibility is wired to app state: print history, the current screen
 * class, printing, resources and the dictionary filter adapter. Linking with a model registers the
 * player's hint listener, which targets the TopHintMessage child. Linking null, as TopBarApi does
 * before freeing the bar, passes false to the same registration. TopBarApi creates the bar by
 * linking an empty string.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintedSheetStoreApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.Resources;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Events;
import com.belraren.screen.DictionaryWithUiKeyboardScreen;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.ReadingScreenDesktop;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.Operation;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

@InstanceCreate
public class TopBarComponent extends LinkModelGroup<Object> implements IFieldNames.ITopBarComponent, SetupListener {
	@Override
	public void link (final Object model) {
		super.link(model);
		final PlayerApi player = PlayerApi.getInstance();
		// Reads this.model after super.link, so the value matches the model that was just set.
		player.hintMessageEvents.register(this.model != null, hintMessageListener);
	}

	@Override
	public void linkUIComponents () {
		super.linkUIComponents();
		
		// The hint child starts hidden; its listener is built with Prop.copyVisibilityShown from
		// the allButtonsGroup child.
		hide("TopHintMessage");
		listener("TopHintMessage", Prop.copyVisibilityShown(find("allButtonsGroup")));

		// Combines three holders: history loaded, at least one printHistory resource, and
		// HanziScreen being the current screen.
		final HBooleanSum visibilityGroup = new HBooleanSum();
		visibilityGroup.addHolder(PrintedSheetStoreApi.getInstance().isPrintedHistoryLoaded);
		visibilityGroup.addHolder(Hboolean
			.atLeast(PlayerApi.getInstance().getResourceHolder(Resources.printHistory), 1));

		// Compares against HanziScreen.class; the same flag also feeds the gotoBlackboard sum.
		final Hboolean isDictionaryScreenOpen = Hboolean.equalTo(ScreenApi.getInstance().currentScreenClass,
			HanziScreen.class);
		visibilityGroup.addHolder(isDictionaryScreenOpen);
		visible("PrintHistoryResourceBar", visibilityGroup);

		//setup gotoBlackboard visibility combo

		final HBooleanSum blackBoardVisible = new HBooleanSum();
		blackBoardVisible.addHolder(isDictionaryScreenOpen);
		// Also uses the printing API's isPresentObtained flag.
		blackBoardVisible.addHolder(PrintingApi.getInstance().isPresentObtained);
		visible("gotoBlackboard", blackBoardVisible);

		//setup gotoGramma visibility
		Hboolean isMenuListcreenOpened = Hboolean
			.equalTo(ScreenApi.getInstance().currentScreenClass, MenuLectionsListScreen.class);
		// Uses the same lections menu check that also feeds openSettingsPopup below.
		visible("gotoGramma", isMenuListcreenOpened);

		// Follows whether ScreenCapture currently has a capture model linked.
		visible("mainResorucesAlignGroup", TopBarApi.getInstance().resourcesVisible, true);

		
		//setup openSettingsPopup: shown on the lections list and the reading screens
		final ScreenApi screenApi = ScreenApi.getInstance();
		
		final Class[] readingScreens = {ReadingScreen.class, ReadingScreenDesktop.class};
		// Kept in step by a listener because two classes qualify. addListener calls it at once
		// with the current screen class, then on every change.
		final Hboolean readingScreenIsOpen = new Hboolean();
		screenApi.currentScreenClass.addListener(new ValueChange<Class>() {
			@Override
			public void onChange (Class oldValue, Class newValue) {
				readingScreenIsOpen.setValue(ArrayUtils.arrayContains(newValue, readingScreens));
			}
		});

		// An explicit OR: shown when either the lections menu or one of the two reading screens is
		// current.
		visible("openSettingsPopup",
				HBooleanSum.create(Operation.OR, "openSettingsPopup.visible", isMenuListcreenOpened,
						readingScreenIsOpen));

		
		//setup dictionaryShowFilterButton
		visible("dictionaryShowFilterButton",
			Hboolean.equalTo(ScreenApi.getInstance().currentScreenClass, DictionaryWithUiKeyboardScreen.class),
			Hboolean.inverted(TopBarApi.getInstance().openCloseAdapter.isReady),
			Hboolean.inverted(TopBarApi.getInstance().openCloseAdapter.isOpen));
	}

	/**
	 * Created once at field initialisation, so every link and unlink passes the same listener
	 * instance to register.
	 */
	public final Events.EventListener hintMessageListener = TopHintMessage.createTopHintListener(this, "TopHintMessage");

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
