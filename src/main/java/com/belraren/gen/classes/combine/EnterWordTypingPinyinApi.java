/*
 * Registered API that returns its own instance through App.findApi and keeps the WordsDatabaseApi
 * reference stored in setupApp; it has no other behaviour.
 */
package com.belraren.gen.classes.combine;

import com.belraren.api.WordsDatabaseApi;

import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;

@ApiRegister
@Keep
public class EnterWordTypingPinyinApi implements AppSetupListener {
    
    public static EnterWordTypingPinyinApi getInstance() {
        return App.findApi(EnterWordTypingPinyinApi.class);
    }
        
    public transient WordsDatabaseApi wordsDatabaseApi;
        
	@Override
	public void setupApp(App app) {
		wordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
	}

}
