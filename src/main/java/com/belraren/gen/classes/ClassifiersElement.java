/*
 * DictionaryWord link-model group with no behaviour of its own beyond building its structure
 * through Create.initLinkModelGroup in setup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class ClassifiersElement extends LinkModelGroup<DictionaryWord> implements SetupListener {

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
