/*
 * Group bound to a DictionaryWord that shows the word's Key as text in its "symbol" child, after
 * the shared setup and the base linking.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class ReadSymbolAndPinyinMark extends LinkModelGroup<DictionaryWord> implements IFieldNames.IReadSymbolAndPinyinMark, SetupListener {
  
  @Override
  public void linkUIComponents() {
    super.linkUIComponents();
    // model.Key is read directly, so a null model at link time throws here.
    text("symbol", model.Key);
  }
  
  @Override
  public void setup() {
    Create.initLinkModelGroup(this);
  }
}
