/*
 * Menu check box whose label comes from the model when the model is an enum constant. Selection is
 * inherited; this class only logs each change, and setup calls Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuTextCheckBox extends SelectionLinkModelGroup<Object> implements
  IFieldNames.IMenuTextCheckBox, SetupListener, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    Object model = this.model;
    // For a constant FOO the label becomes "FOO", while a non-enum model leaves the text
    // unchanged. A constant with its own class body has an anonymous subclass, for which isEnum()
    // is false, so it is skipped. A null model throws NullPointerException.
    if (model.getClass().isEnum()) text("setText", (((Enum) model).name()));
  }
  
  @Override
  public void setSelected(boolean selected)
  {
    super.setSelected(selected);
    
    // Prints the instance hash, actor name and new state to standard output after the base update.
    System.out.println("MenuTextCheckBox.setSelected() " + hashCode() + " " + getName() + " " + selected);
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
