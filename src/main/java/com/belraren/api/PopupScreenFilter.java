package com.belraren.api;

import com.belraren.gen.classes.popup.LoadingExercisesPopup;
import com.belraren.gen.classes.popup.LoadingPopup;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;

/**
 * Turns PlayerApi's screen requests into the loading popups that open the screen: a started lesson
 * goes to the reading screen through LoadingPopup, started exercises go to the exercises screen
 * through LoadingExercisesPopup. The notice's first argument becomes the popup's model, which the
 * popup hands on to its screen.
 */
@Keep
@ApiRegister
public class PopupScreenFilter extends AppHandler implements AppSetupListener {

	public ScreenApi apiScreenApi;

	@Override
	public void setupApp(App app) {
		apiScreenApi = app.getApi(ScreenApi.class);
		consumeEventsFor(app, PlayerApi.class);
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.isType(PlayerApi.EventsId.lectionScreenRequested)) {
			apiScreenApi.showPopupWithModel(LoadingPopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.exercisesScreenRequested)) {
			apiScreenApi.showPopupWithModel(LoadingExercisesPopup.class, notice.getArg(0));
		}
	}
}
