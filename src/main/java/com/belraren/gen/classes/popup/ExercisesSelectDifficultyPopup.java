package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.ExercisesModeApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

/**
 * Difficulty picker with a String model. The button of the difficulty in force is the selected one.
 */
@InstanceCreate
public class ExercisesSelectDifficultyPopup extends Popup<String> implements  IFieldNames.IExercisesSelectDifficultyPopup, SetupListener{
    /** The buttons in the order of ExercisesModeApi.ExercisesDifficuly. */
    public static final String[] difficultyButtons = {"difficultyBegginer", "difficulyIntermediate", "difficultyAdvanced"};

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        selectInGroup(difficultyButtons[ExercisesModeApi.getInstance().exercisesDifficulty.getValue().ordinal()]);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
