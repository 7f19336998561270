/*
 * Clipped image that hides itself once its UI components are linked and builds its link-model
 * structure in setup; BottomDictionaryClass finds it by name inside list items and animates it.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class BottomDictionaryAttentionWave extends ImageClipped<Object> implements IFieldNames.IBottomDictionaryAttentionWave, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        setVisible(false);
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }
}
