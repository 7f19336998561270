/*
 * Test screen with an Object model that declares no members, so everything it does comes from
 * GenericScreen.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrame4TestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrame4TestScreen.Names {

}
