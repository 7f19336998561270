/*
 * Shows a ResourcesValue with its value linked to "value" and the image from model.image() in the
 * type image child. A null model fails when linking.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ResourcesValueUi extends LinkModelGroup<ResourcesValue> implements IFieldNames.IResourcesValueUi, SetupListener {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    link("value", model.value);
    image("type.image", model.image());
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
