/*
 * Text-size menu check box that, on linking, shows an enum model's constant name in the "setText"
 * child. setText writes that child directly, and setup calls Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuTextCheckBoxLTextSize extends SelectionLinkModelGroup<Object> implements
  IFieldNames.IMenuTextCheckBoxLTextSize, SetupListener, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    Object model = this.model;
    // Only applies when getClass().isEnum() is true. For example, a constant BAZ is labelled
    // "BAZ", and a null model throws NullPointerException.
    if (model.getClass().isEnum()) text("setText", (((Enum) model).name()));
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
