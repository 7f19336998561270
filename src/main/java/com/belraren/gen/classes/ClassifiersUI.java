/*
 * String-model group that, once UI components are linked, checks through
 * LangHelper.validateWithMessage that its model splits on "(" into exactly two parts, putting the
 * model text in the message.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.lang.LangHelper;

@EmptyArrayCreate
@InstanceCreate
public class ClassifiersUI extends LinkModelGroup<String> implements SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        if (model != null) {
            // Split drops trailing empty strings: "a(b" gives two parts and passes, while "a(b(c"
            // gives three, and both "abc" and "a(" give one, so those fail.
            final String[] classifiers=this.model.split("\\(");
            LangHelper.validateWithMessage(classifiers != null, "ClassifierUI " + this.model);
            LangHelper.validateWithMessage(classifiers.length == 2, "ClassifierUI model is " + this.model);
        }
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
