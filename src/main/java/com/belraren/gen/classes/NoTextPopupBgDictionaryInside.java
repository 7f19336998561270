/*
 * Popup background that also holds a dictionary view. On linking it finds the "topReading" pinyin
 * frame, lowers that frame's row threshold to 2 and relays it out, then links the group's own
 * model under "dict". The generic type and set are the same as in NoTextPopupBg.
 */
package com.belraren.gen.classes;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.topReading.TopReadingPinyinFrame;
import com.belraren.gen.enums.PopupIconType;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.link.GetGeneric2;
import common.util.link.SetLink2;

@InstanceCreate
public class NoTextPopupBgDictionaryInside extends NoTextPopupBg implements
  IFieldNames.INoTextPopupBgDictionaryInside, SetupListener, GetGeneric2, SetLink2<PopupIconType>
{
  
  @Override
  public Class getGenericType()
  {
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
    
    // The child found under "topReading" is used as a TopReadingPinyinFrame; if nothing is found,
    // the next line throws NullPointerException.
    TopReadingPinyinFrame topReadingPinyinFrame =
      find("topReading");
    
    topReadingPinyinFrame.tableRowThreshold = 2;
    {
      // need rebuild
      if (topReadingPinyinFrame.model != null)
      {
        // Re-applying the frame's current linkClass and then updating it by size makes the new
        // threshold of 2 take effect. A frame without a model skips this step.
        topReadingPinyinFrame.set(topReadingPinyinFrame.linkClass);
        topReadingPinyinFrame.updateLinkClassBySize();
      }
    }
    
    link("dict", model);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
    Create.initLinkModelGroup(this);
  }
}
