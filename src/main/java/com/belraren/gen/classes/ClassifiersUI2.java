/*
 * Untyped link-model group that checks during link, rather than during UI linking, that its String
 * model splits on "(" into exactly two parts, reporting the model text through
 * LangHelper.validateWithMessage.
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
public class ClassifiersUI2 extends LinkModelGroup implements SetupListener {

    @Override
    public void link(Object modelObject) {
        // A non-String model fails this cast before anything is linked.
        super.link((String) modelObject);

        if (this.model != null) {
            // "x(y" passes with two parts; "x(y(z" gives three and "x(" gives one, because split
            // drops trailing empty strings.
            final String[] classifiers=((String) this.model).split("\\(");
            LangHelper.validateWithMessage(classifiers != null, "ClassifierUI2 " + this.model);
            LangHelper.validateWithMessage(classifiers.length == 2, "ClassifierUI2 model is " + this.model);
        }
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
