/*
 * An up/down control that steps an enum value held in a ValueHolder through its constants in
 * declaration order, wrapping at both ends. The prev and next buttons call prev and next, which do
 * nothing for a null model or a null or non-enum value. setup registers wheel scrolling and makes
 * scroll focus drive the selected highlight. Text passed to setText goes to the "setText" child.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.belraren.ValueHolder;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.IArrayUtils;
import common.util.ScrollSelection;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

@InstanceCreate
public class EnumValueChangeUpDown extends SelectionLinkModelGroup<ValueHolder>
        implements IFieldNames.IEnumValueChangeUpDown, SetupListener, TextSetter, ScrollSelection
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
        System.out.println("EnumValueChangeUpDown.linkUIComponents() " + model);
        link("getValue", model);
        click("prevValue", Click.prevClick(this));
        click("nextValue", Click.nextClick(this));
    }

    @Override
    public void next()
    {
        if (model != null)
        {
            Object value = model.getValue();
            // Only a non-null enum value is stepped; anything else leaves the model unchanged.
            if (value != null && value.getClass().isEnum())
            {
                Object[] enumArrays = value.getClass().getEnumConstants();
                // Position is found by identity in getEnumConstants order, which is declaration
                // order.
                int currentIndex = ArrayUtils.indexOfIdentityArray(value, enumArrays);

                // Wraps forward: for constants A, B, C with C current, index 3 is out of range, so
                // the first constant, A, is set.
                model.setValue(ArrayUtils.getOrDefaultArray(enumArrays, currentIndex + 1, IArrayUtils.firstOfArray(enumArrays)));
            }
        }
    }

    @Override
    public void prev()
    {
        if (model != null)
        {
            Object value = model.getValue();
            if (value != null && value.getClass().isEnum())
            {
                Object[] enumArrays = value.getClass().getEnumConstants();
                int currentIndex = ArrayUtils.indexOfIdentityArray(value, enumArrays);

                // Wraps backward: with A current, index -1 falls outside the array, so the last
                // constant, C, is set.
                model.setValue(ArrayUtils.getOrDefaultArray(enumArrays, currentIndex - 1, ArrayUtils.lastOf(enumArrays)));
            }
        }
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
                // Gaining scroll focus selects the control and losing it deselects, so the
                // "onSelected" highlight follows the wheel target.
                setSelected(focused);
            }
        });
    }
}
