/*
 * Popup for choosing the sentence-reading difficulty, kept in step with ExercisesModeApi state.
 * updateDifficultyView reads the current difficulty, its completion flag, the chapter and the
 * progress from the ExercisesModeApi singleton. It then rewrites the visible texts, the start
 * button and the group selection. It runs on each show and, through a listener added during
 * linking, on every change of readingSentencesDifficulty, so the view follows a selection made
 * while the popup is open.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.ValueChange;
import com.belraren.api.ExercisesModeApi;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadSentenceSelectDifficultyPopup extends Popup<String> implements IFieldNames.IReadSentenceSelectDifficultyPopup, SetupListener {

	public ReadSentenceSelectDifficultyPopup() {
		System.out.println("ReadSentenceSelectDifficultyPopup.ReadSentenceSelectDifficultyPopup()");
	}

	/**
	 * Static entry point used by the anonymous listener below; it only calls updateDifficultyView
	 * on the given popup.
	 */
	public static void refreshDifficultyView(ReadSentenceSelectDifficultyPopup popup) {
		popup.updateDifficultyView();
	}

	public final void updateDifficultyView() {
		ExercisesModeApi.ReadSentenceExercisesDifficuly difficulty = ExercisesModeApi.getInstance().readingSentencesDifficulty.getValue();

		// Completion is looked up per difficulty, so switching difficulty can swap the completed
		// label for the chapter and progress texts.
		boolean isDifficultyCompleted = ExercisesModeApi.getInstance().getIsReadingCompletedHolder(difficulty).getValue();

		visible("completedReadingWithDifficultyMode", isDifficultyCompleted);
		visible("centerText", !isDifficultyCompleted);
		visible("centerText2", !isDifficultyCompleted);

		float readingProgress = ExercisesModeApi.getInstance().getSentencesReadingProgress(difficulty);
		int chapter = ExercisesModeApi.getInstance().getSentencesReadingChapter(difficulty);
		int maxChaptersCount = ExercisesModeApi.getInstance().getSentencesReadingMaxChapters(difficulty);

		// The chapter is zero-based here: chapter 2 of 10 is shown as 3 and 10. The start button
		// is disabled once this difficulty is completed.
		format("centerText", (chapter + 1), maxChaptersCount);
		disable("startExercises", isDifficultyCompleted);

		// Progress is a fraction truncated to whole percent, so 0.457 becomes 45%.
		format("centerText2", ((int) (readingProgress * 100)) + "%");
		// Marks the group button for the current difficulty. A value that matches none of the
		// three cases leaves the selection unchanged.
		switch (difficulty) {
		case begginer:
			selectInGroup("difficultyBegginer");
			break;

		case intermediate:
			selectInGroup("difficulyIntermediate");
			break;

		case advanced:
			selectInGroup("difficultyAdvanced");
			break;
		}
	}


	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		addListener(ExercisesModeApi.getInstance().readingSentencesDifficulty, new ValueChange<ExercisesModeApi.ReadSentenceExercisesDifficuly>() {

			@Override
			public void onChange(ExercisesModeApi.ReadSentenceExercisesDifficuly oldValue, ExercisesModeApi.ReadSentenceExercisesDifficuly newValue) {
				refreshDifficulty();
			}

			public void refreshDifficulty() {
				refreshDifficultyView(ReadSentenceSelectDifficultyPopup.this);
			}
		});
	}

	@Override
	public void setup() {
		Create.createUi(this);
	}

	/**
	 * Refreshes after the base show, so the popup reflects the current state even when no
	 * difficulty change has fired since it was last opened.
	 */
	@Override
	public void show(GenericScreen prevScreen) {
		super.show(prevScreen);
		updateDifficultyView();
	}
}
