/*
 * DictionaryWord link-model group that, once the superclass has linked its UI components, passes
 * the word's classifiers to StringHelper.join when a model is present; setup builds the structure
 * through Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

@InstanceCreate
public class ClassifierBottomPanel extends LinkModelGroup<DictionaryWord> implements SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        if (model != null)  {
            StringHelper.join(model.classifiers);
        }
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
