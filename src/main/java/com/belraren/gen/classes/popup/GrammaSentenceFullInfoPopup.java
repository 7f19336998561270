/*
 * A popup for a Sentence model. After the base linking, it links the sentence to the element named
 * dict. setText forwards text under the name setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class GrammaSentenceFullInfoPopup extends Popup<Sentence> implements  IFieldNames.IGrammaSentenceFullInfoPopup, SetupListener, TextSetter{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        // The whole sentence is linked as one object, and none of its fields is read in this
        // method.
        link("dict", model);
    }
    @Override
    public void setText(CharSequence text) {
        text("setText", text);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
