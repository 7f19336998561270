/*
 * Popup background with a top text line. set casts its untyped argument to PopupIconType and links
 * it under "setModel2", and setText writes the "setText" child. setup delegates to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.enums.PopupIconType;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;
import common.util.link.GetGeneric2;
import common.util.link.SetLink2;

@InstanceCreate
public class PopupBgTopText extends ImageClipped<Object> implements
  IFieldNames.IPopupBgTopText, SetupListener, TextSetter, GetGeneric2, SetLink2
{
  
  @Override
  public Class getGenericType()
  {
    return PopupIconType.class;
  }
  
  @Override
  public void set(Object e)
  {
    // A non-PopupIconType argument fails this cast with ClassCastException, while null is
    // forwarded as is.
    link("setModel2", (PopupIconType)e);
  }
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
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
