/*
 * Statistic group that, on refresh, also refreshes its item children by the name list from its
 * field-name interface, but only once a model is present.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RandomSentenceExercisesEndFrameStatisticGroup extends LinkModelGroup<Object> implements IFieldNames.IRandomSentenceExercisesEndFrameStatisticGroup, SetupListener {

  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
  }
  
  @Override
  public void refresh() {
    super.refresh();
    // With no model yet only the base refresh runs, so the item children keep their previous
    // content.
    if(model != null) {
      refresh(IFieldNames.IRandomSentenceExercisesEndFrameStatisticGroup.Names.itemNames);
    }
  }
  
  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
