/*
 * Radio button for menus with a selection state from its base. Both image setters target the same
 * "box" child, and text goes to the "setText" child. setup delegates to Create.initLinkModelGroup.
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
public class MenuRadioButton extends SelectionLinkModelGroup<Object> implements
  IFieldNames.IMenuRadioButton, SetupListener, SImageSetter, SImageSetter2, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
  }
  
  @Override
  public void setImage(String s)
  {
    // setImage uses image and setImage2 uses image2, each applied to the same "box" child.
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
