package com.belraren.screen;

import com.belraren.api.WordsDatabaseApi;

import common.gdx.api.screen.GenericScreen;

/**
 * Creating any such screen forces the words database singleton to exist first.
 */
public class LangAppScreen extends GenericScreen {
    public LangAppScreen() {
        super();
        // makes sure the words database is initialized
        WordsDatabaseApi.getInstance();

    }
}
