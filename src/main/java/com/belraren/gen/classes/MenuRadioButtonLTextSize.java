/*
 * Text-size variant of the menu radio button, wired the same way: both image setters target the
 * "box" child, and text goes to "setText". Selection handling stays in SelectionLinkModelGroup,
 * and setup calls Create.initLinkModelGroup.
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
public class MenuRadioButtonLTextSize extends SelectionLinkModelGroup<Object> implements
  IFieldNames.IMenuRadioButtonLTextSize, SetupListener, SImageSetter, SImageSetter2, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
  }
  
  @Override
  public void setImage(String s)
  {
    // The same child receives both setImage and setImage2, through image and image2 respectively.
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
