/*
 * Runs a sentence exercise where the user rebuilds a sentence by typing pinyin. Linking wires the
 * top reading panel, the typed-text panel and the keyboard panel to one
 * KeyboardTypePinyinActionModel, which is obtained from LectionsStudyProgressApi and shared by all
 * three. After that, the model's mode holder calls onChange, which runs applyExerciseMode to
 * animate between the in-progress and completed layouts, and its selected-word holder triggers
 * hint refreshes. removePoolableUI detaches both listeners and hands the model back, so it must
 * run before the frame is reused. On desktop, setup registers key handlers that toggle or set the
 * mode directly.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.HeightAddAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToYAction;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.ValueChange;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.combine.ActionModel;
import com.belraren.gen.classes.keyboard.actionModel.KeyboardTypePinyinActionModel;
import com.belraren.gen.classes.topReading.TopReadingPinyinFrame;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.ScrollFocused;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@InstanceCreate
public class TypePinyinMakeSentenceFrame extends LinkModelGroup<Sentence>
		implements IFieldNames.ITypePinyinMakeSentenceFrame, SetupListener, ValueChange,
		ScrollFocused
{
	/**
	 * Shared exercise state, set in linkUIComponents and released and nulled in removePoolableUI;
	 * the guarded methods check it because it is null before linking and after removal.
	 */
	public KeyboardTypePinyinActionModel actionModel;

	@Override
	public void setScrollFocus(boolean value)
	{
		if(model == null)
			return;
		System.out.println(" !!! TypePinyinMakeSentenceFrame.onFocus() "
				+ value + " " + model);
		LectionsStudyProgressApi.getInstance().exerciseFocused(value, getModel());
		// Gaining focus clears any partly typed input; losing focus keeps it.
		if(actionModel != null && value)
		{
			actionModel.clearInput();
		}
		if(actionModel != null)
		{
			actionModel.isCompletedMode();
		}
	}

	/**
	 * Measures the current stage positions of the well-done box and its text, then animates the
	 * panels into the layout for the given mode.
	 */
	public void applyExerciseMode(ActionModel.ExerciseMode stage)
	{
		float wellDoneTextHeight = UiHelper.getStageY(find("textWellDone")) - 5;

		float wellDoneAreaY = CGroup.getStageY(find("wellDoneTopAreaAnimationBox"));

		Actor content = find("contentRectangle");

		// Rows are counted at 72 units each, so a content height of 200 gives 2 rows and 216 gives
		// 3.
		int contentRows = (int) (content.getHeight() / 72);

		// The gap between the well-done box and its text: the completed layout grows the box by
		// this much, and the in-progress layout sets the box height to it.
		float heightSub = Math.abs(wellDoneAreaY - wellDoneTextHeight);

		float contentHeight = content.getHeight();
		// Target height of the top reading panel: content plus translation panel plus 25, e.g. 300
		// + 100 + 25 = 425.
		float topBannerY = contentHeight + find("TranslationPanel").getHeight() + 25;

		switch(stage)
		{
			case ExcerciseDone:
			case ExcerciseJustCompleted:
				fadeActor(false, "textTypePinyinToEnterText", 2);

				link("bottomDictionary", model);
				float speed = 0.7f;
				float startDelay = 3;
				// An exercise that is already done jumps to its final layout with zero delay and
				// duration, unless the demoMode property is set, in which case it animates like a
				// fresh completion.
				if(stage == ActionModel.ExerciseMode.ExcerciseDone && !LangHelper.getBooleanProperty("demoMode"))
				{
					speed = 0;
					startDelay = 0;
				}
				System.out.println(
						"TypePinyinMakeSentenceFrame.onChange() " + " startDelay " + startDelay);
				Actor keyboard = find("KeyboardAndTypeExercise");

				// After the delay, the bottom dictionary collapses to zero height while the top
				// reading panel grows to topBannerY.
				actC("moveBottomDictionaryAnimationBox", Actions.delay(startDelay),
						Act.height(0, speed), target("topReading", Act.height(topBannerY, speed)));

				MoveToYAction keyboardMove = Actions.action(MoveToYAction.class);
				// The keyboard slides down by its own full height, ending just below the frame's
				// origin.
				keyboardMove.endY = -keyboard.getHeight();
				keyboardMove.setDuration(speed);
				keyboardMove.setInterpolation(null);
				CGroup.actC(keyboard, Actions.delay(startDelay), keyboardMove);

				HeightAddAction wellDoneGrow = Actions.action(HeightAddAction.class);
				wellDoneGrow.addHeight = heightSub;
				wellDoneGrow.setDuration(speed);
				wellDoneGrow.setInterpolation(null);
				// The fade-in of the well-done text is passed after the grow action, following the
				// same delay.
				actC("wellDoneTopAreaAnimationBox", Actions.delay(startDelay),
						wellDoneGrow, Act.run(new Runnable()
						{
							@Override
							public void run()
							{
								fadeActor(true, "textWellDone", 2);

							}
						}));

				// Statistics are recorded only for the just-completed transition, so showing an
				// already done exercise does not count it again.
				if(stage == ActionModel.ExerciseMode.ExcerciseJustCompleted)
					StatisticsWordsApi.getInstance().typePinyinMakeSentenceCompleted(model);

				break;
			case ExcerciseInProgress:
				fadeActor(false, "textWellDone", 2);
				CGroup bottomDictionary = (CGroup) find("moveBottomDictionaryAnimationBox");
				// With more than two content rows the well-done box collapses to zero, and the
				// fadeActor call below then hides the enter-text hint; e.g. 3 rows gives heightSub
				// 0.
				if(contentRows > 2)
					heightSub = 0;

				// The keyboard panel's current height is read before the animations start and
				// animated back to, while the panel slides up to y 0.
				float height = getHeight("KeyboardAndTypeExercise");
				CGroup.actC(bottomDictionary, Act.height(screenHeight(), 1));

				MoveToYAction keyboardReturn = Actions.action(MoveToYAction.class);
				keyboardReturn.endY = 0;
				keyboardReturn.setDuration(1);
				keyboardReturn.setInterpolation(null);
				actC("KeyboardAndTypeExercise", keyboardReturn);
				act("KeyboardAndTypeExercise", Act.height(height, 1));

				find("contentRectangle");
				// The top reading panel takes a third of the screen minus the gap and 10, but
				// never less than topBannerY; e.g. a screen of 1200 with a gap of 40 gives 400 −
				// 40 − 10 = 350, which loses to 425.
				actC("topReading", Act.height(Math.max(topBannerY,
						(screenHeight() / 3f - heightSub - 10)), 1));

				actC("wellDoneTopAreaAnimationBox", Act.height(heightSub, 1));

				fadeActor(heightSub > 0, "textTypePinyinToEnterText", 2);

				break;
			default:
				break;
		}
	}

	/**
	 * With animate set, replaces the generic hint with one showing the selected word's pinyin
	 * (tone numbers turned into marks) and its key; without it, restores the generic hint. Does
	 * nothing before linking or once the exercise is completed.
	 */
	public void refreshEnteredHint(boolean animate)
	{
		if(actionModel == null || actionModel.isCompletedMode())
			return;
		if(animate)
		{
			DictionaryWord lastWord = actionModel.selectedWordHolder.getValue();
			// With no selected word, both hints stay as they are.
			if(lastWord == null)
				return;
			fadeActor(false, "textTypePinyinToEnterText", 0);
			format("textTypeConcreetePinyinToEnterSymbol",
					com.belraren.model.PinyinTones.convertToneNumbersToMarks(lastWord.Pinyin), lastWord.Key);
			fadeActor(true, "textTypeConcreetePinyinToEnterSymbol", 2);
		}
		else
		{
			fadeActor(true, "textTypePinyinToEnterText", 0);
			fadeActor(false, "textTypeConcreetePinyinToEnterSymbol", 0);
		}
	}

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();

		UsingPinyinEnteredText pinyinText = (UsingPinyinEnteredText) find("UsingPinyinEnteredText");

		int mediumRowLimit = 2;
		TopReadingPinyinFrame pinyinTranslate = (TopReadingPinyinFrame) find("topReading");

		// Screens of ratio 4:3 or 1:1 allow only one row before switching to medium size, other
		// screens allow two; the top reading panel and the typed-text panel get the same limit.
		if(ScreenHelper.ScreenRatio.SCREEN_RATIO_4x3.is() || ScreenHelper.ScreenRatio.SCREEN_RATIO_1x1.is())
		{
			mediumRowLimit = 1;
		}

		pinyinTranslate.tableRowThreshold = mediumRowLimit;

		// A reused top reading panel that still holds a model is reset to its link class and
		// resized before it is linked to the new sentence.
		if(pinyinTranslate.model != null)
		{

			pinyinTranslate.set(pinyinTranslate.linkClass);
			pinyinTranslate.updateLinkClassBySize();
		}

		pinyinTranslate.link(model);
		pinyinText.mediumSizeRowLimit = mediumRowLimit;

		Actor content = find("contentRectangle");
		Actor scroll = find("scroll");
		// The typed-text panel follows the scroll width and takes 85% of the content height.
		Prop.copyWidthToListener(scroll, pinyinText, 0, 1.0f);
		Prop.copyHeightTo(content, pinyinText, 0f, 0.85f);

		// Must be handed back through releaseExerciseModel, which removePoolableUI does.
		actionModel = LectionsStudyProgressApi.getInstance()
				.obtainExerciseModel(KeyboardTypePinyinActionModel.class, model);

		actionModel.selectedWordHolder.addListener(wordChangeListener);

		link("KeyboardPanel", actionModel);

		// Previously selected words are kept only as far as they still match the sentence's single
		// symbols, in order.
		if(actionModel.selectedWords != null)
		{
			KeyboardTypePinyinActionModel m = actionModel;
			WordsDatabaseApi api = WordsDatabaseApi.getInstance();
			ArrayList<DictionaryWord> singleChars = LangHelper.newEmptyArrayList();
			api.splitToSingleSymbols(m.getValue().getChinese(), singleChars, true, true);

			ArrayList<DictionaryWord> dInput = LangHelper.newEmptyArrayList();

			DictionaryWord w2;
			int size = singleChars.size();
			int size2 = m.selectedWords.size();
			// keep only the selected words that still follow the sentence symbols
			for(int sIdx = 0, wIdx2 = 0; sIdx < size && wIdx2 < size2; wIdx2++, sIdx++)
			{
				DictionaryWord w = singleChars.get(sIdx);
				w2 = m.selectedWords.get(wIdx2);
				if(StringHelper.isEqual(w.Key, w2.Key))
					dInput.add(w);
				else
				{
					// On a mismatch the symbol index steps back, so the next selected word is
					// compared with the same symbol; e.g. symbols A B with selected A X B keeps A
					// and B.
					if(sIdx >= 0)
						sIdx--;
				}
			}

			PoolLv1.release(singleChars);

			// Only when some words were dropped is the list rewritten in place and the selected
			// text rebuilt.
			if(m.selectedWords.size() != dInput.size())
			{
				ArrayList<DictionaryWord> words = m.selectedWords;
				words.clear();

				IArrayUtils.addAllCollection(words, dInput);
				m.updateSelectedText();
			}

			PoolLv1.release(dInput);
		}

		link("UsingPinyinEnteredText", actionModel);

		// Registered last, so mode changes reach applyExerciseMode only after every panel has been
		// linked.
		actionModel.modeHolder.addListener(this);

		heightAbs("bannerArea", 39f);

	}

	/**
	 * Mode-holder callback that passes each new mode to applyExerciseMode.
	 */
	@Override
	public void onChange(Object oldValue, Object value)
	{
		ActionModel.ExerciseMode newMode = (ActionModel.ExerciseMode) value;
		ActionModel.ExerciseMode changeOldMode = (ActionModel.ExerciseMode) oldValue;
		applyExerciseMode(newMode);

	}

	@Override
	public void removePoolableUI()
	{
		super.removePoolableUI();
		// The listeners are removed before the model is released, so a model that is reused later
		// cannot call back into this pooled frame.
		if(actionModel != null)
		{
			actionModel.selectedWordHolder.removeListener(wordChangeListener);
			actionModel.modeHolder.removeListener(this);

			LectionsStudyProgressApi.getInstance().releaseExerciseModel(actionModel, model);
			actionModel = null;
		}

	}

	/**
	 * Any change of the selected word, including to null, restores the generic hint without
	 * animation.
	 */
	public final ValueChange<DictionaryWord> wordChangeListener = new ValueChange()
	{

		@Override
		public void onChange(Object oldValue2, Object value2)
		{
			DictionaryWord oldValue = (DictionaryWord) oldValue2;
			DictionaryWord value = (DictionaryWord) value2;

			refreshHint();
		}

		public void refreshHint()
		{
			refreshEnteredHint(false);
		}

	};

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);

		// Each handler is registered against the current screen's class and does nothing while
		// this frame sits in a scroll without focus.
		if(GdxHelper.isDesktop())
		{
			ScreenApi api = ScreenApi.getInstance();
			api.addKeyPressedClick(api.getCurrentScreen().getClass(), new Click()
			{

				@Override
				public void click(InputEvent event)
				{
					try
					{
						if((getThisElementScrollIn() != null
								&& !isThisElementInFocusInScroll()))
							;
						else
						{
							// Flips completion to the opposite of the current completed mode.
							actionModel.updateCompletion(!actionModel.isCompletedMode());
						}
					}
					catch(Exception e)
					{
						// If the handler throws, for example because actionModel is null after
						// removal, it is nulled out of the screen's key mask by identity.
						ArrayUtils.nullOutIdentity(this, api.keyPressedMask);
					}

				}
			}, 247);

			// These three handlers set the mode holder directly, and each change goes through
			// onChange into applyExerciseMode.
			api.addKeyPressedClick(api.getCurrentScreen().getClass(), new Click()
			{

				@Override
				public void click(InputEvent event)
				{
					try
					{
						if((getThisElementScrollIn() != null
								&& !isThisElementInFocusInScroll()))
							;
						else
						{
							System.out.println(
									"CombineSentenceFromWordsFrame.--------------------------------------");

							actionModel.modeHolder.setValue(ActionModel.ExerciseMode.ExcerciseInProgress);

						}

					}
					catch(Exception e)
					{
						ArrayUtils.nullOutIdentity(this, api.keyPressedMask);
					}

				}
			}, 129, 44);

			api.addKeyPressedClick(api.getCurrentScreen().getClass(), new Click()
			{

				@Override
				public void click(InputEvent event)
				{
					try
					{
						if((getThisElementScrollIn() != null
								&& !isThisElementInFocusInScroll()))
							;
						else
						{
							System.out.println(
									"CombineSentenceFromWordsFrame.--------------------------------------");

							actionModel.modeHolder.setValue(ActionModel.ExerciseMode.ExcerciseJustCompleted);

						}

					}
					catch(Exception e)
					{
						ArrayUtils.nullOutIdentity(this, api.keyPressedMask);
					}

				}
			}, 129, 38);

			api.addKeyPressedClick(api.getCurrentScreen().getClass(), new Click()
			{

				@Override
				public void click(InputEvent event)
				{
					try
					{
						if((getThisElementScrollIn() != null
								&& !isThisElementInFocusInScroll()))
							;
						else
						{
							System.out.println(
									"CombineSentenceFromWordsFrame.--------------------------------------");

							actionModel.modeHolder.setValue(ActionModel.ExerciseMode.ExcerciseDone);

						}

					}
					catch(Exception e)
					{
						ArrayUtils.nullOutIdentity(this, api.keyPressedMask);
					}

				}
			}, 129, 32);

		}

	}
}
