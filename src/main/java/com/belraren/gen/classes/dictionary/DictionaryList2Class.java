/*
 * Shows a list of DictionaryWord in "dictionaryList", linked afresh from the model each time.
 */
package com.belraren.gen.classes.dictionary;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

import java.util.List;

@InstanceCreate
public class DictionaryList2Class extends LinkModelGroup<List<DictionaryWord>> implements IFieldNames.IDictionaryList2Class, SetupListener {
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // Set before the model is linked, so the count applies to this link.
        list("dictionaryList").setPermanentLinkCount(30);

        link("dictionaryList", model);
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }
}
