/*
 * Selectable UI group with two images, one shown when selected and one when not. The image setters
 * fill the two image children, and setSelected switches which one is visible.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RadioButton extends SelectionLinkModelGroup<Object> implements IFieldNames.IRadioButton, SetupListener,
    SImageSetter, SImageSetter2{
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
  }
  
  @Override
  public void setImage(String image) {
    image("setImageSelected", image);
  }

  @Override
  public void setImage2(String image) {
    image("setImage2Unselected", image);
  }

  @Override
  public void setSelected(boolean selected) {
    // The base state is updated first, then exactly one of the two image children is made visible;
    // for example, selected true hides setImage2Unselected and shows setImageSelected.
    super.setSelected(selected);
    visible("setImage2Unselected", !selected);
    visible("setImageSelected", selected);
  }
  
  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
