/*
 * Test screen with an Object model that declares no members, leaving all its behavior to
 * GenericScreen and its annotations.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrame3TestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrame3TestScreen.Names {

}
