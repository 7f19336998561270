/*
 * Group with an Integer model that, after the base linking, passes that value to linkNotReqursive
 * under "model", with the shared Create.initLinkModelGroup setup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ResourcesValueHanziUi extends LinkModelGroup<Integer> implements IFieldNames.IResourcesValueHanziUi, SetupListener {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    linkNotReqursive("model", model);
  }
  
  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
