package com.belraren.api.support;

import com.badlogic.gdx.Gdx;
import com.belraren.ZhongGuoLang;

import common.gdx.app.AppSetupListener;

public final class LauncherTools$4 extends ZhongGuoLang {

	public final boolean doNotOpenScreen;

	public LauncherTools$4(final AppSetupListener listener, boolean doNotOpenScreen) {
		super(listener);
		this.doNotOpenScreen = doNotOpenScreen;
	}

	public boolean create;

	@Override
	public void create() {

		// Makes create() idempotent; Gdx.app is wrapped only once.
		if (create) return;
		create = true;
		Gdx.app = new LauncherTools$1(Gdx.app);
		System.out.println("AppFactory.getApp().new ZhongGuoLang() {...}.create() " + Gdx.app);
		try {
			super.create();
		} catch (Exception e) {
			// Exceptions are printed and rethrown, so setup does not continue after a failed create.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void openScreen() {
		// When the flag is set, no screen is opened; the tools launcher always passes true.
		if(doNotOpenScreen){
			return;
		}
		super.openScreen();
	}

}
