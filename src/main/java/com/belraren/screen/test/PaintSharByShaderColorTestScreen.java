/*
 * Test screen with an Object model whose linkUIComponents override only calls the base
 * GenericScreen implementation and adds no linking of its own.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PaintSharByShaderColorTestScreen extends GenericScreen<Object> implements IFieldNames.IPaintSharByShaderColorTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
