/*
 * Judges clicks on the bottom words of a combine-sentence exercise and updates the exercise's
 * holders. The target is the top slot in initial_hide_selected, or failing that the slot in
 * select_wrong. A matching key fills that slot, hides the bottom word, and either selects the next
 * initial_hide slot or completes the exercise; a mismatch marks both the slot and the word wrong.
 * Each outcome is reported to LectionsStudyProgressApi, which setupApp must have stored before any
 * click arrives.
 */
package com.belraren.gen.classes.combine;

import com.belraren.EnumHolder;
import com.belraren.Holder;
import com.belraren.ValueHolder;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.model.DictionaryWord;

import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;

@ApiRegister
@Keep
public class CombineWordsApi implements AppSetupListener {

    public transient LectionsStudyProgressApi lectionsStudyProgressApi;

    /**
     * ix is the index of the clicked item in the bottom list and must fall within bottomHolders.
     * The method always returns false.
     */
    public boolean bottomWordsClicked(CombineWordsActionModel combineWordsActionModel, DictionaryWord whatSelected, int ix) {
        Holder<CombineWordsActionModel.CombineBottomSymbolMode> state = combineWordsActionModel.bottomHolders[ix];
        CombineWordsActionModel.CombineBottomSymbolMode bottomMode = state.getValue();
        System.out.println("CombineWordsApi.bottomWordsClicked() " + ix + " state " + bottomMode);
        if (bottomMode == CombineWordsActionModel.CombineBottomSymbolMode.hide_correct) {
            // nothing to do for hiden correct
        } else if (combineWordsActionModel.modeHolder.is(ActionModel.ExerciseMode.ExcerciseJustCompleted)) {
            // Any click on a just-completed exercise finalises it and reports completion.
            combineWordsActionModel.updateCompletion(true);
            lectionsStudyProgressApi.completedCombineSenteceExercise(combineWordsActionModel);
            System.out.println("CombineWordsActionModel.ExcerciseCompleted() TODO check with dictionary");
        } else if (combineWordsActionModel.modeHolder.is(ActionModel.ExerciseMode.ExcerciseDone)) {
            // A finished exercise only reports the clicked word.
            lectionsStudyProgressApi.combineSenteceExerciseAlreadyCompleted(whatSelected, combineWordsActionModel);
        } else {
            // find hiden symbol
            int nextEmpty = ValueHolder.Methods.indexOfValue(CombineWordsActionModel.CombineTopSymbolMode.initial_hide_selected, combineWordsActionModel.topHolders);
            // After a wrong click no slot is initial_hide_selected, so the search falls back to
            // the slot marked select_wrong, and the next click retries that same slot.
            if (nextEmpty == -1) {
                nextEmpty = ValueHolder.Methods.indexOfValue(CombineWordsActionModel.CombineTopSymbolMode.select_wrong, combineWordsActionModel.topHolders);
            }
            if (nextEmpty >= 0) {
                // answerWords and topWords use the same slot indexes as topHolders.
                DictionaryWord awaitedAnswer = combineWordsActionModel.answerWords.get(nextEmpty);
                DictionaryWord awaitedExercise = combineWordsActionModel.topWords.get(nextEmpty);
                EnumHolder<CombineWordsActionModel.CombineBottomSymbolMode> bottomState = combineWordsActionModel.bottomHolders[ix];

                // Trace with hidden slots 1 and 3: a correct click fills slot 1 and selects slot
                // 3. The next correct click demotes slot 1 to set_select_correct, fills slot 3,
                // finds no initial_hide slot left and completes the exercise.
                if (awaitedAnswer.isEqualKey(whatSelected)) {
                    // Demotes the previously filled slot, if any.
                    if (combineWordsActionModel.selectedTopHolder != null) {
                        combineWordsActionModel.selectedTopHolder.setValue(CombineWordsActionModel.CombineTopSymbolMode.set_select_correct);
                    }
                    lectionsStudyProgressApi.combineSenteceExerciseSelectedCorrectWord(whatSelected, combineWordsActionModel);

                    combineWordsActionModel.topHolders[nextEmpty].setValue(CombineWordsActionModel.CombineTopSymbolMode.select_correct);
                    combineWordsActionModel.selectedTopHolder = combineWordsActionModel.topHolders[nextEmpty];
                    bottomState.setValue(CombineWordsActionModel.CombineBottomSymbolMode.hide_correct);

                    // When no initial_hide slot is left, every hidden slot has been filled.
                    nextEmpty = ValueHolder.Methods.indexOfValue(CombineWordsActionModel.CombineTopSymbolMode.initial_hide, combineWordsActionModel.topHolders);
                    if (nextEmpty == -1) {
                        combineWordsActionModel.updateCompletion(true);
                        lectionsStudyProgressApi.completedCombineSenteceExercise(combineWordsActionModel);
                    } else {
                        System.out.println("CombineWordsApi.bottomWordsClicked() nextEmpty " + nextEmpty + " " + CombineWordsActionModel.CombineTopSymbolMode.initial_hide_selected);
                        combineWordsActionModel.topHolders[nextEmpty].setValue(CombineWordsActionModel.CombineTopSymbolMode.initial_hide_selected);
                    }
                } else if (!bottomState.isAnyOf(CombineWordsActionModel.CombineBottomSymbolMode.initial_show_disabled, CombineWordsActionModel.CombineBottomSymbolMode.hide_correct)) {
                    combineWordsActionModel.topHolders[nextEmpty].setValue(CombineWordsActionModel.CombineTopSymbolMode.select_wrong);
                    bottomState.setValue(CombineWordsActionModel.CombineBottomSymbolMode.select_wrong);
                    lectionsStudyProgressApi.combineSenteceExerciseSelectedWrondWord(whatSelected, combineWordsActionModel);
                }
            } else {
                // Reached when no slot is waiting for an answer.
                lectionsStudyProgressApi.combineSenteceExerciseNothingSelected(whatSelected, combineWordsActionModel);
            }

        }
        return false;
    }

	@Override
	public void setupApp(App app) {
		lectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
	}
}
