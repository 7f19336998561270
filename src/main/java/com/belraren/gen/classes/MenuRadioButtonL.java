/*
 * Variant of the menu radio button with the same wiring: image and image2 both go to the "box"
 * child, and setText writes the "setText" child. Selection comes from the base, and setup calls
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.SImageSetter;
import common.gdx.creation.SImageSetter2;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuRadioButtonL extends SelectionLinkModelGroup<Object> implements
  IFieldNames.IMenuRadioButtonL, SetupListener, SImageSetter, SImageSetter2, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
  }
  
  @Override
  public void setImage(String s)
  {
    // Both image setters address "box"; setImage goes through image, setImage2 further down
    // through image2.
    image("box", s);
  }
  
  @Override
  public void setImage2(String s)
  {
    image2("box", s);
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
