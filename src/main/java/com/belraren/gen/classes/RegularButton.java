/*
 * Button group whose TextSetter text goes to its "setText" child; unlike the other groups here it
 * has no InstanceCreate annotation, and it only runs the shared setup initialisation.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;

public class RegularButton extends LinkModelGroup<Object> implements IFieldNames.IRegularButton, SetupListener, TextSetter {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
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
