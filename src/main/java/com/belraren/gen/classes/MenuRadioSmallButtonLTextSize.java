/*
 * Small text-size menu radio button. Both image setters route to the "box" child and text routes
 * to the "setText" child. Selection is inherited, and setup passes the group to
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
public class MenuRadioSmallButtonLTextSize extends SelectionLinkModelGroup<Object>
  implements IFieldNames.IMenuRadioSmallButtonLTextSize, SetupListener, SImageSetter, SImageSetter2, TextSetter
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
  }
  
  @Override
  public void setImage(String s)
  {
    // setImage and setImage2 both change "box"; only the helper differs, image here and image2
    // below.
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
