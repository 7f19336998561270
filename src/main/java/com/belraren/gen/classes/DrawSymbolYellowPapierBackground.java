/*
 * A clipped image background whose setup runs the standard Create.initLinkModelGroup
 * initialisation and whose linkUIComponents adds nothing beyond the superclass binding.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DrawSymbolYellowPapierBackground extends ImageClipped<Object>
        implements IFieldNames.IDrawSymbolYellowPapierBackground, SetupListener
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
