/*
 * Menu check box that shows its state by swapping two named children. Linking adds nothing to the
 * base, and setup delegates to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuCheckBox extends SelectionLinkModelGroup<Object> implements
  IFieldNames.IMenuCheckBox, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
  }
  
  @Override
  public void setSelected(boolean selected)
  {
    super.setSelected(selected);
    
    // The two calls take opposite flags, so exactly one of the two children is visible for either
    // value of selected.
    visible("checkBoxSelected", selected);
    visible("checkBoxUnselected", !selected);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
}
