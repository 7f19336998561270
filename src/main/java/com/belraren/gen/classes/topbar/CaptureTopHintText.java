/*
 * Top hint message variant that adds nothing to the linking it inherits from TopHintMessage and
 * only hands itself to Create.initLinkModelGroup during setup.
 */
package com.belraren.gen.classes.topbar;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CaptureTopHintText extends TopHintMessage implements SetupListener {

    @Override
    public void linkUIComponents () {
        super.linkUIComponents();

    }
    @Override
    public void setup () {
        Create.initLinkModelGroup(this);
    }
}
