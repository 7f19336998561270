/*
 * Line of dictionary words for a print sheet. Its list model is linked as a whole under "model"
 * through linkNotReqursive rather than link. setup calls Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

import java.util.List;

@InstanceCreate
@NameToClass
public class PrintSheetReadingSymbolAndPinyinNormal2xSizeLine extends
  LinkModelGroup<List<DictionaryWord>> implements
  IFieldNames.IPrintSheetReadingSymbolAndPinyinNormal2xSizeLine, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    
    // The whole List<DictionaryWord> is passed as one value under "model", not linked item by
    // item.
    linkNotReqursive("model", model);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
}
