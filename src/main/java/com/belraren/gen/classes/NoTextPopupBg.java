/*
 * Clipped popup background that takes a PopupIconType through set and links it under "setModel2".
 * getGenericType reports the same type, and setup hands the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.enums.PopupIconType;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.link.GetGeneric2;
import common.util.link.SetLink2;

@InstanceCreate
public class NoTextPopupBg extends ImageClipped<Object> implements
  IFieldNames.INoTextPopupBg, SetupListener, GetGeneric2, SetLink2<PopupIconType>
{
  
  @Override
  public Class getGenericType()
  {
    // Kept equal to the SetLink2 type argument, so the reported type matches what set accepts.
    return PopupIconType.class;
  }
  
  @Override
  public void set(PopupIconType e)
  {
    link("setModel2", e);
  }
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
}
