/*
 * Result screen group that shows the picture named by a LectionSettings model, using the shared
 * setup initialisation.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ResultScreenImageGroup extends LinkModelGroup implements IFieldNames.IResultScreenImageGroup, SetupListener {

  @Override
  public void link(Object obj) {
    // The cast makes linking with anything other than a LectionSettings fail here, before
    // linkUIComponents casts the model again.
    super.link((LectionSettings) obj);
  }

  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    image("getPictureName", ((LectionSettings) model).getPictureName());
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
