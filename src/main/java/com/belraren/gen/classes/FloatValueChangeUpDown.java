/*
 * An up/down editor for a FloatHolder. next and prev add or subtract step, setProgress writes the
 * value directly, and setProgressValue replaces the step. The value is shown through
 * StringHelper.floatFormat, and the selected highlight follows scroll focus, which setup wires
 * along with wheel scrolling.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.belraren.FloatHolder;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.ProgressData2;
import common.gdx.creation.ProgressSetter;
import common.gdx.creation.TextSetter;
import common.util.ScrollSelection;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

@InstanceCreate
public class FloatValueChangeUpDown extends SelectionLinkModelGroup<FloatHolder>
        implements IFieldNames.IFloatValueChangeUpDown, SetupListener, ScrollSelection, TextSetter,
        ProgressSetter, ProgressData2
{
    /**
     * Default increment: from 1.0 one next gives about 1.1, subject to float rounding; nothing
     * here bounds the result.
     */
    public float step = 0.1f;

    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
        valueFormat("getValue", StringHelper.floatFormat);
        link("getValue", model);
        // A freshly linked editor starts unselected, with its highlight hidden.
        setSelected(false);
    }

    @Override
    public void setProgressValue(float data)
    {
        // Replaces the increment that next and prev use, rather than the value.
        this.step = data;
    }

    @Override
    public void next()
    {
        // Needs a non-null model; repeated calls keep adding step with no upper limit.
        model.setValue(model.getValue() + step);
    }

    @Override
    public void prev()
    {
        model.setValue(model.getValue() - step);
    }

    @Override
    public void setProgress(float progress01)
    {
        // The argument is stored as the value unchanged, with no scaling from the 0 to 1 range.
        model.setValue(progress01);
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        visible(selected, "onSelected");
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
        Click.setupWheelScroll(this);
        addListener(new FocusListener()
        {
            @Override
            public void scrollFocusChanged(FocusEvent event, Actor actor, boolean focused)
            {
                super.scrollFocusChanged(event, actor, focused);
                setSelected(focused);
            }
        });
    }
}
