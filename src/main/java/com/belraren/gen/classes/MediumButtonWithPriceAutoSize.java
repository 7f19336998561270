/*
 * Same price button as the fixed-size variant, but the image comes from the model's type.image
 * field instead of an image() call. Text goes to the "setText" child, and setup delegates to
 * Create.initLinkModelGroup.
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
public class MediumButtonWithPriceAutoSize extends LinkModelGroup<ResourcesValue> implements
  IFieldNames.IMediumButtonWithPriceAutoSize, SetupListener, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    link("value", model.value);
    // Both model and model.type must be non-null here, or this line throws NullPointerException.
    image("type.image", model.type.image);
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
