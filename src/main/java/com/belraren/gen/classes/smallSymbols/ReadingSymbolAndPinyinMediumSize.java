package com.belraren.gen.classes.smallSymbols;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

/**
 * Adds nothing to ReadingSymbolAndPinyin beyond its own field-name interface and its own setup
 * call.
 */
@EmptyArrayCreate
   @InstanceCreate
@NameToClass
public class ReadingSymbolAndPinyinMediumSize extends ReadingSymbolAndPinyin implements IFieldNames.IReadingSymbolAndPinyinMediumSize, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
