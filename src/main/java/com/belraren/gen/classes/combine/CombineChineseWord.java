/*
 * Shows a dictionary word's pinyin and text as a button and drives the button's look from a shared
 * bottom-symbol mode. set receives an EnumHolder of CombineBottomSymbolMode and subscribes to it;
 * each change reaches onChange, which applies the new mode to the ButtonUiStateAadpterModule
 * obtained during linking. applyBottomSymbolMode uses buttonUiAdapter, so it relies on
 * linkUIComponents having run first. The listener is dropped when the poolable UI is removed.
 */
package com.belraren.gen.classes.combine;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.EnumHolder;
import com.belraren.ValueChange;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.link.SetLink2;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class CombineChineseWord extends LinkModelGroup implements IFieldNames.ICombineChineseWord, SetupListener,
		SetLink2, ValueChange
{
	/**
	 * Set only through set and cleared in removePoolableUI; while non-null this group is one of
	 * its listeners.
	 */
	public EnumHolder<CombineWordsActionModel.CombineBottomSymbolMode> symbolModeHolder;

	@Override
	public void set(Object model)
	{
		// The model must be an EnumHolder; any other type fails this cast with a
		// ClassCastException.
		symbolModeHolder = (EnumHolder) model;
		symbolModeHolder.addListener(this);
	}

	/**
	 * Every case reads stateActors[1], so the adapter must hold at least two state actors.
	 */
	public void applyBottomSymbolMode(CombineWordsActionModel.CombineBottomSymbolMode mode)
	{
		switch (mode)
		{
		case initial_show:
			// Stops any blinking sequence left from select_wrong before clearing the forced mode
			// and listening again.
			buttonUiAdapter.stateActors[1].actor.clearActions();
			buttonUiAdapter.forcedMode = null;
			buttonUiAdapter.setListening(true);
			break;
		case select_wrong:
			// Input is ignored while the wrong-answer blink runs; the sequence's last step turns
			// it back on.
			buttonUiAdapter.setListening(false);
			Runnable showNormalRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					buttonUiAdapter.forcedMode = ButtonUiStateAadpterModule.UiMode.blinking;
				}
			};
			Runnable showOpacityRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					buttonUiAdapter.forcedMode = null;

				}
			};
			Runnable enableListeningRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					buttonUiAdapter.forcedMode = null;
					buttonUiAdapter.setListening(true);
				}
			};
			// each step is appended and bound to the sequence's actor when it already has one
			SequenceActionEx action = Act.sequence();
			// Three rounds of 0.3 s forced blinking then 0.3 s with no forced mode: 3 × 0.6 = 1.8
			// s before listening resumes.
			for (int i = 0; i < 3; i++)
			{
				Action showNormalAction = Act.run(showNormalRunnable);
				action.getActions().add(showNormalAction);
				Actor actor = action.getActor();
				if (actor != null)
				{
					showNormalAction.setActor(actor);
				}
				Action firstTimedAction = Actions.delay(0.3f);
				action.getActions().add(firstTimedAction);
				actor = action.getActor();
				if (actor != null)
				{
					firstTimedAction.setActor(actor);
				}
				Action showOpacityAction = Act.run(showOpacityRunnable);
				action.getActions().add(showOpacityAction);
				actor = action.getActor();
				if (actor != null)
				{
					showOpacityAction.setActor(actor);
				}
				Action secondTimedAction = Actions.delay(0.3f);
				action.getActions().add(secondTimedAction);
				actor = action.getActor();
				if (actor != null)
				{
					secondTimedAction.setActor(actor);
				}
			}
			Action enableListeningAction = Act.run(enableListeningRunnable);
			action.getActions().add(enableListeningAction);
			Actor actor = action.getActor();
			if (actor != null)
			{
				enableListeningAction.setActor(actor);
			}
			// The sequence runs on the second state actor, the one initial_show and hide_correct
			// clear.
			CGroup.actC(buttonUiAdapter.stateActors[1].actor, action);

			break;
		// Falls through, so initial_show_disabled behaves exactly like hide_correct.
		case initial_show_disabled:

		case hide_correct:
			// Only this case disables the group itself and pins the adapter to disabled2 with
			// listening off; initial_show does not call setDisabled(false).
			setDisabled(true);
			buttonUiAdapter.stateActors[1].actor.clearActions();
			buttonUiAdapter.setListening(false);
			buttonUiAdapter.forcedMode = ButtonUiStateAadpterModule.UiMode.disabled2;

			break;
		}
	}

	@Override
	public void link(Object model)
	{
		// The untyped model is cast to DictionaryWord, so only dictionary words may be linked.
		super.link((DictionaryWord) model);
	}

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		text("pinyin", ((DictionaryWord) model).getPinyin());
		text("text", ((DictionaryWord) model).Key);
		// Kept in a field because applyBottomSymbolMode works through it on each mode change.
		buttonUiAdapter = ButtonUiStateAadpterModule.obtain(this);
	}

	public ButtonUiStateAadpterModule buttonUiAdapter;

	@Override
	public void onChange(Object oldValue, Object value)
	{
		CombineWordsActionModel.CombineBottomSymbolMode oldMode = (CombineWordsActionModel.CombineBottomSymbolMode) oldValue;
		CombineWordsActionModel.CombineBottomSymbolMode v = (CombineWordsActionModel.CombineBottomSymbolMode) value;
		applyBottomSymbolMode(v);
	}

	@Override
	public void removePoolableUI()
	{
		super.removePoolableUI();
		if (symbolModeHolder != null)
		{
			// Unsubscribing stops a pooled instance from reacting to the holder it was last given.
			symbolModeHolder.removeListener(this);
			symbolModeHolder = null;
		}
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
