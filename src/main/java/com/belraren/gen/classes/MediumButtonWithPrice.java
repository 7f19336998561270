/*
 * Shows a ResourcesValue as a price button. Linking binds the model's value under "value" and its
 * image from model.image() under "type.image". setText writes to the "setText" child, and setup
 * hands the group to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MediumButtonWithPrice extends LinkModelGroup<ResourcesValue> implements
  IFieldNames.IMediumButtonWithPrice, SetupListener, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    // The model must be set before linking, since a null model fails on this field access.
    link("value", model.value);
    image("type.image", model.image());
  }
  
  @Override
  public void setText(CharSequence s)
  {
    text("setText", s);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
}
