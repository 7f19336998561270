/*
 * Difficulty button group with a String model that keeps the base linking unchanged and only runs
 * the shared Create.initLinkModelGroup initialisation in setup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadingSentencesSelectDifficultyButtonGroup extends LinkModelGroup<String> implements IFieldNames.IReadingSentencesSelectDifficultyButtonGroup, SetupListener {

  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
