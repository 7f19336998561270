/*
 * Frame bound to a Sentence model that adds nothing to the base linking; setup only runs the
 * shared Create.initLinkModelGroup initialisation used by the other groups here.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadSentenceExercisesCompletedFrame extends LinkModelGroup<Sentence> implements IFieldNames.IReadSentenceExercisesCompletedFrame, SetupListener {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
