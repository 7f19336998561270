/*
 * Larger menu text check box: linking labels the "setText" child with the model's name when the
 * model is an enum constant. setText writes the same child directly.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuTextCheckBoxL extends SelectionLinkModelGroup<Object> implements
  IFieldNames.IMenuTextCheckBoxL, SetupListener, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    Object model = this.model;
    // An enum constant BAR yields the text "BAR". Other models keep their current text, and a null
    // model throws NullPointerException.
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
