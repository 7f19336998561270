package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

/**
 * Difficulty picker with a String model. This class adds no bindings of its own.
 */
@InstanceCreate
public class ExercisesSelectDifficultyPopup extends Popup<String> implements  IFieldNames.IExercisesSelectDifficultyPopup, SetupListener{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
