/*
 * Logs every notice from the ads, audio, words database, screen, player and lection-progress APIs
 * to standard output. register subscribes to those sources, and consumeNotice prints each notice
 * after the base handling.
 */
package com.belraren.api.bot;

import com.belraren.Hboolean;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;

@Keep
@ApiRegister
public class NoticeDebugPrint extends AppHandler implements AppSetupListener {
	
	public static final Hboolean debugLock = new Hboolean(false);
	
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		System.out.println("~~~NoticeDebugPrint consumeNotice() " + notice);
	}
	
	public void register() {
		consumeEventsFor(AdsSourceApi.class, AudioPlayer.class, WordsDatabaseApi.class, ScreenApi.class, PlayerApi.class,
				LectionsStudyProgressApi.class);
	}
	
	/**
	 * Nothing to resolve here; subscription happens in register.
	 */
	@Override
	public void setupApp(App app) {
	}
	
}
