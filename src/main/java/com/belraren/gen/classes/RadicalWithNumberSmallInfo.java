/*
 * Shows the String model as text in the child named "model" after the base linking, and setup runs
 * the shared Create.initLinkModelGroup initialisation.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RadicalWithNumberSmallInfo extends LinkModelGroup<String> implements IFieldNames.IRadicalWithNumberSmallInfo, SetupListener {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    text("model", model);
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
