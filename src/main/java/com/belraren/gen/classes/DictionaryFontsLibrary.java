/*
 * A container without a model type of its own: setup runs the standard Create.initLinkModelGroup
 * initialisation, and linkUIComponents adds nothing beyond the superclass binding.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryFontsLibrary extends LinkModelGroup<Object>
        implements IFieldNames.IDictionaryFontsLibrary, SetupListener
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
