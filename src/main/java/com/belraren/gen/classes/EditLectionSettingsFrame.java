/*
 * A frame for a LectionSettings model: after the superclass links its components, the whole model
 * is passed on to the child named "EditLectionSettings". setup runs the standard group
 * initialisation.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class EditLectionSettingsFrame extends LinkModelGroup<LectionSettings>
        implements IFieldNames.IEditLectionSettingsFrame, SetupListener
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();

        link("EditLectionSettings", model);
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
