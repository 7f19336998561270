/*
 * Shows a ResourcesValue as a large entry: the value is linked to the "value" child and the type's
 * image3 fills the image child. The model and its type must be non-null at link time.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ResourcesValueHugeUi extends LinkModelGroup<ResourcesValue> implements IFieldNames.IResourcesValueHugeUi, SetupListener {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    link("value", model.value);
    image("type.image3", model.type.image3);
  }

  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
