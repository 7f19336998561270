/*
 * Clipped popup background that takes its icon type through a raw SetLink2 and links it under
 * "setModel2". getGenericType reports PopupIconType, text goes to the "setText" child, and setup
 * calls Create.initLinkModelGroup.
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
public class PopupBg extends ImageClipped<Object> implements
  IFieldNames.IPopupBg, SetupListener, TextSetter, GetGeneric2, SetLink2
{
  
  @Override
  public Class getGenericType()
  {
    return PopupIconType.class;
  }
  
  @Override
  public void set(Object e)
  {
    // The argument is untyped, so any non-null value that is not a PopupIconType throws
    // ClassCastException here. Null passes the cast unchanged.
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
