/*
 * Shows one combine-sentence exercise as a panel and sets the panel's look from the exercise mode.
 * linkUIComponents obtains a shared CombineWordsActionModel for the sentence from
 * LectionsStudyProgressApi. It binds the model's top holders to the scroll items, binds its bottom
 * words, holders and click action to the bottom list, and subscribes to modeHolder so each mode
 * change reaches applyExerciseMode. removePoolableUI hands the action model back, so it must come
 * after linkUIComponents. On desktop, setup also registers keyboard handlers that toggle
 * completion, show or hide the hint, or force a mode.
 */
package com.belraren.gen.classes.combine;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.ValueChange;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;
import com.belraren.utils.UiEffectHelper;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.ScrollFocused;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.link.LinkHelper;

import java.util.List;

@InstanceCreate
public class CombineSentenceFromWordsFrame extends
		ExercisePanelLinkModelGroup<Sentence> implements IFieldNames.ICombineSentenceFromWordsFrame, SetupListener, ScrollFocused, ValueChange {

    /**
     * Set in linkUIComponents and nulled in removePoolableUI; the key handlers read it, and any
     * exception they hit is caught there.
     */
    public CombineWordsActionModel actionModel;

    @Override
    public void setScrollFocus(boolean onFocus) {
        // Without a model there is nothing to resize or to report focus for.
        if (model == null) {
            return;
        }
		animateSizeChange();
		System.out.println(" !!! CombineSentenceFromWordsFrame.onFocus() " + onFocus + " " + model );

        {
            LectionsStudyProgressApi.getInstance().exerciseFocused(onFocus, getModel());
        }

        boolean bannerVisible = onFocus && AdsSourceApi.getInstance().isBannerLoaded();
        System.out.println("CombineSentenceFromWordsFrame.onFocus() bannerVisible " + bannerVisible);
    }

	@Override
    public void linkUIComponents() {
        super.linkUIComponents();

        // Read before the link calls below so the top holders can be attached to these scroll
        // items.
        List scroll = listItems("scroll");
		// The model comes from LectionsStudyProgressApi rather than being created here, and it is
		// handed back in removePoolableUI. exerciseMode points at its modeHolder, so this frame's
		// onChange hears each mode switch.
		actionModel = LectionsStudyProgressApi.getInstance().obtainExerciseModel(CombineWordsActionModel.class, model);
		exerciseMode = actionModel.modeHolder;
		exerciseMode.addListener(this);
		ModelItemList bottomWordsToSelectFrom = list("bottomWordsToSelectFrom");
        bottomWordsToSelectFrom.setContentAlign(CreateHelper.CAlign.CENTER);
        int itemsPerRow = 6;
        // Rows are rounded up so every word gets a cell: 14 bottom words at 6 per row give 14/6 =
        // 2.33, so 3 rows. Without the float cast the integer division would give 2, and ceil
        // would leave 2 rows, losing two words.
        int maxRows = CalcUtils.ceil((float)IArrayUtils.sizeOf(actionModel.bottomWords)/itemsPerRow);
        bottomWordsToSelectFrom.settings().set(itemsPerRow, maxRows, 12, 12);
		LinkHelper.setLinkValues(scroll, actionModel.topHolders);
		link("bottomWordsToSelectFrom", actionModel.bottomWords);
		// Read after the bottomWords link so the items match bottomWords by index. That index is
		// what bottomWordClickAction passes on, and it also picks the matching entry in
		// bottomHolders.
		List bottomItems = listItems("bottomWordsToSelectFrom");
		Click.setCallableClick(actionModel.bottomWordClickAction, bottomItems);
        LinkHelper.setLinkValues(bottomItems, actionModel.bottomHolders);
        link("state", actionModel.modeHolder);
    }

    @Override
    public void onChange(Object exerciseModeFrom, Object exerciseModeTo) {
        ActionModel.ExerciseMode fromMode = (ActionModel.ExerciseMode) exerciseModeFrom;
        ActionModel.ExerciseMode exerciseModeTo_ = (ActionModel.ExerciseMode) exerciseModeTo;
        applyExerciseMode(exerciseModeTo_);
    }

    /**
     * The switch is on the ordinal, so reordering the ExerciseMode constants changes which branch
     * runs, and ordinals above 2 do nothing. The open branch shows the help hint. The closed
     * branches link the dictionary view to the sentence and show the well-done hint, instantly
     * through ShowAsShown for an exercise finished earlier.
     */
    public void applyExerciseMode(ActionModel.ExerciseMode exerciseModeTo_) {
        System.out.println("CombineSentenceFromWordsFrame.onChange() " + exerciseModeTo_);
        // ordinal 0 opens the panel, ordinals 1 and 2 close it
        switch (exerciseModeTo_.ordinal()) {
        case 0:
            panelMode = PanelMode.Open;
            calculatePanelsValues();
            animateSizeChange();
            UiEffectHelper.showHint(this, UiEffectHelper.ShowAction.Show, "textHelpCombine", "topHintTextAnimationBox", 60, null, "textHelpCombine", "textWellDone");
            setPanelListening(true);
            break;
        case 1:
        case 2:
            link("bottomDictionary", model);
            panelMode = PanelMode.Closed;
            calculatePanelsValues();
            UiEffectHelper.ShowAction titleAction = UiEffectHelper.ShowAction.Show;
            if (exerciseModeTo_ == ActionModel.ExerciseMode.ExcerciseDone) {
                titleAction = UiEffectHelper.ShowAction.ShowAsShown;
            }
            UiEffectHelper.showHint(this, titleAction, "textWellDone", "topHintTextAnimationBox", 40, null, "textHelpCombine", "textWellDone");
            setPanelListening(true);
            animating.value = false;
            animateSizeChange();
			// Only the move into ExcerciseJustCompleted records statistics, so opening an exercise
			// that is already ExcerciseDone does not count it again.
			if (exerciseModeTo_ == ActionModel.ExerciseMode.ExcerciseJustCompleted) {
				StatisticsWordsApi.getInstance().combineSentenceFromWordsCompleted(model);
			}
            break;
        }
    }

    @Override
    public void removePoolableUI() {
        super.removePoolableUI();
        // Guarded and nulled so that a second removal does not release the same model twice.
        if (actionModel != null) {
            LectionsStudyProgressApi.getInstance().releaseExerciseModel(actionModel, model);
            actionModel = null;
        }
    }

    @Override
    public void setup() {
		Create.initLinkModelGroup(this);


        // Keyboard shortcuts exist only on desktop and are registered for the class of the screen
        // that is current at setup time.
        if (GdxHelper.isDesktop()) {
			final ScreenApi p = ScreenApi.getInstance();

			// Each handler acts only when this frame is not in a scroll or is the focused element
			// of its scroll, so with many exercises in one list only that one reacts. Any
			// exception, such as a null actionModel after removal, is caught, and the handler is
			// then passed to ArrayUtils.nullOutIdentity with the screen's keyPressedMask.
			p.addKeyPressedClick(p.getCurrentScreen().getClass(), new Click() {
				@Override
				public void click(InputEvent event) {
					try {
						if (isInScroll() == false || isThisElementInFocusInScroll()) {
							// Flips the current exercise between completed and not completed.
							actionModel.updateCompletion(!actionModel.isCompletedMode());
						}
					} catch (Exception e) {
						ArrayUtils.nullOutIdentity(this, p.keyPressedMask);
					}
				}
			}, 247);

			p.addKeyPressedClick(p.getCurrentScreen().getClass(), new Click() {
				@Override
				public void click(InputEvent event) {
					try {
						if (getThisElementScrollIn() == null || isThisElementInFocusInScroll()) {
							UiEffectHelper.showHint(CombineSentenceFromWordsFrame.this, UiEffectHelper.ShowAction.Show, "textHelpCombine", "topHintTextAnimationBox", 60, null, "textHelpCombine", "textWellDone");
						}
					} catch (Exception e) {
						ArrayUtils.nullOutIdentity(this, p.keyPressedMask);
					}
				}
			}, 129, 47);

			p.addKeyPressedClick(p.getCurrentScreen().getClass(), new Click() {
				@Override
				public void click(InputEvent event) {
					try {
						if (getThisElementScrollIn() == null || isThisElementInFocusInScroll()) {
							// Hides the help hint, using the same box and text keys that were used
							// to show it.
							UiEffectHelper.showHint(CombineSentenceFromWordsFrame.this, UiEffectHelper.ShowAction.Hide, "textHelpCombine", "topHintTextAnimationBox", 60, null, "textHelpCombine", "textWellDone");
						}
					} catch (Exception e) {
						ArrayUtils.nullOutIdentity(this, p.keyPressedMask);
					}
				}
			}, 129, 36);

			p.addKeyPressedClick(p.getCurrentScreen().getClass(), new Click() {
				@Override
				public void click(InputEvent event) {
					try {
						if (getThisElementScrollIn() == null || isThisElementInFocusInScroll()) {
							System.out.println("CombineSentenceFromWordsFrame.--------------------------------------");
							// Forcing the mode goes through modeHolder, so onChange and
							// applyExerciseMode run just as they do for a real mode change.
							actionModel.modeHolder.setValue(ActionModel.ExerciseMode.ExcerciseInProgress);
						}
					} catch (Exception e) {
						ArrayUtils.nullOutIdentity(this, p.keyPressedMask);
					}
				}
			}, 129, 44);

			p.addKeyPressedClick(p.getCurrentScreen().getClass(), new Click() {
				@Override
				public void click(InputEvent event) {
					try {
						if (getThisElementScrollIn() == null || isThisElementInFocusInScroll()) {
							System.out.println("CombineSentenceFromWordsFrame.--------------------------------------");
							// Forcing ExcerciseJustCompleted also triggers the statistics call in
							// applyExerciseMode.
							actionModel.modeHolder.setValue(ActionModel.ExerciseMode.ExcerciseJustCompleted);
						}
					} catch (Exception e) {
						ArrayUtils.nullOutIdentity(this, p.keyPressedMask);
					}
				}
			}, 129, 38);

			p.addKeyPressedClick(p.getCurrentScreen().getClass(), new Click() {
				@Override
				public void click(InputEvent event) {
					try {
						if (getThisElementScrollIn() == null || isThisElementInFocusInScroll()) {
							System.out.println("CombineSentenceFromWordsFrame.--------------------------------------");
							actionModel.modeHolder.setValue(ActionModel.ExerciseMode.ExcerciseDone);
						}
					} catch (Exception e) {
						ArrayUtils.nullOutIdentity(this, p.keyPressedMask);
					}
				}
			}, 129, 32);
        }
    }
}
