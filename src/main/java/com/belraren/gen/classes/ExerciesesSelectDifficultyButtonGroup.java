/*
 * A button group bound to a String model: setup runs the standard Create.initLinkModelGroup
 * initialisation, and linkUIComponents adds nothing beyond the superclass binding.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ExerciesesSelectDifficultyButtonGroup extends LinkModelGroup<String>
        implements IFieldNames.IExerciesesSelectDifficultyButtonGroup, SetupListener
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
