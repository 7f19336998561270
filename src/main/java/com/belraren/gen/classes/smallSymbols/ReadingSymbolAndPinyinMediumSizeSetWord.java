package com.belraren.gen.classes.smallSymbols;

import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

/**
 * Inherits all mode handling from ReadingSymbolAndPinyinSetWord unchanged.
 */
@InstanceCreate
public class ReadingSymbolAndPinyinMediumSizeSetWord extends ReadingSymbolAndPinyinSetWord {
@Override
public void linkUIComponents() {
super.linkUIComponents();

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
