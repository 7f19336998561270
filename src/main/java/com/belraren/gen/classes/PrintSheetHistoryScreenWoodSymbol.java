/*
 * Shows one DictionaryWord by writing its getPinyin() result to the "getPinyin" child and its Key
 * field to the "Key" child. setup delegates to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintSheetHistoryScreenWoodSymbol extends LinkModelGroup<DictionaryWord> implements
  IFieldNames.IPrintSheetHistoryScreenWoodSymbol, SetupListener
{
  
  @Override
  public void linkUIComponents()
  {
    super.linkUIComponents();
    // The model must be non-null before linking, or this call throws NullPointerException.
    text("getPinyin", model.getPinyin());
    text("Key", model.Key);
  }
  
  @Override
  public void setup()
  {
    Create.initLinkModelGroup(this);
  }
  
}
