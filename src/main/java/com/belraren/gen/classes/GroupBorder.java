/*
 * A border container with no typed model: setText routes text to the child named "setText" so
 * TextSetter callers can label it, and setup runs the standard group initialisation.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class GroupBorder extends LinkModelGroup<Object>
        implements IFieldNames.IGroupBorder, SetupListener, TextSetter
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
    }

    @Override
    public void setText(CharSequence text)
    {
        text("setText", text);
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
