/*
 * Shows a DictionaryWord's Key in the child named "Key" after the superclass linking, so linking
 * needs a non-null model. setup runs the standard group initialisation.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class ExerciseSymbol extends LinkModelGroup<DictionaryWord>
        implements IFieldNames.IExerciseSymbol, SetupListener
{
    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
        text("Key", model.Key);
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
