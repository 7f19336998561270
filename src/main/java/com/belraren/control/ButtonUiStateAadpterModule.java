/*
 * Drives a button's look from its state. When attached to a LinkModelGroup, it finds one child
 * actor per UiMode by name and links them into pooled adapters. It then re-posts itself to the
 * render thread, and on each pass it shows one state actor chosen from a forced mode, disabled,
 * pressed, hover or unpressed. A click marks the button pressed for 0.3 seconds. Pool reset stops
 * listening and frees the adapters so the instance can serve another button.
 */
package com.belraren.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.keyboard.OnSelectedVisibleActorAdapter;

import common.gdx.GdxHelper;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;

import java.util.ArrayList;

@InstanceCreate
	public class ButtonUiStateAadpterModule extends ActorPropertyChange implements IFieldNames.ICombineChineseWord, Runnable {

		public LinkModelGroup linkGroup;
		public UiMode forcedMode;
		
		public OnSelectedVisibleActorAdapter stateActors[];

		/**
		 * A mode with no child of its name falls back to the "unpressed" child, which can still be
		 * null when that child is absent too.
		 */
		public final Callable.CRP<Actor, UiMode> stateFinder = new Callable.CRP<Actor, ButtonUiStateAadpterModule.UiMode>() {

			@Override
			public Actor call(UiMode n) {
				Actor found = linkGroup.find(n.name());
				if(found == null)
					found = linkGroup.find(UiMode.unpressed.name());
				return found;
			}
		};
		
		/**
		 * stateActors is indexed by mode ordinal, so it must hold one adapter per UiMode value;
		 * the chosen adapter is selected among all of them.
		 */
		public final void applyMode(UiMode mode)
		{
			Selection.Methods.selectOnlyVarargs(stateActors[mode.ordinal()], stateActors);
		}
		
		
		/**
		 * Takes an instance from the pool and attaches it to the actor; free hands it back to the
		 * same pool.
		 */
		public static ButtonUiStateAadpterModule obtain(IActor actor)
		{
			ButtonUiStateAadpterModule result = PoolLv2.get(ButtonUiStateAadpterModule.class);
			actor.addListener(result);
			
			return result;
		}

		@Override
		public void changeFor(Actor object, Prop.PropertyType type, Object previousValue) {
			super.changeFor(object, type, previousValue);
			
			switch(type)
			{
				case ThisListenerAdd:
				{
					// The actor this listener is added to must be a LinkModelGroup, or the cast
					// throws.
					linkGroup = (LinkModelGroup) object;
					setListening(true);

					// The adapter array is sized to UiMode.values().length so that applyMode can
					// index it by ordinal.
					stateActors = LinkHelper.obtainFromPool(OnSelectedVisibleActorAdapter.class, PoolLv2.fromPool, UiMode.values().length );
					
					ArrayList<Actor> toFill = ArrayUtils.mapArrayToList(UiMode.values(), stateFinder);
					
					LinkHelper.linkEach(stateActors, toFill);
					
					PoolLv1.release(toFill);
					
					applyMode(UiMode.unpressed);
					
					// Starts the polling loop in run, which keeps re-posting itself.
					Gdx.app.postRunnable(this);
					
				}break;
				// Clears the click listener, the pressed flag, the adapters and the forced mode,
				// so nothing carries over when the pooled instance is reused.
				case ActorReturnToPoolReset:
				{
					setListening(false);
					pressed  = false;
					stateActors = PoolLv2.free(stateActors);
					forcedMode = null;
					
				}break;
			}
			
		}

		public void setListening(boolean yes) {
			if(yes)
			{
				linkGroup.addListener(clickListener);
			}else 
			{
				linkGroup.removeListener(clickListener);
			}
		}
		
		@Override
		public void free() {
			PoolLv2.free(this);
			
		}

		public enum UiMode
		{
			unpressed, pressed, over, disabled, disabled2, blinking
		}
		
		public final Click clickListener = new Click() {
			@Override
			public void click(InputEvent event) {
				// The pressed flag is cleared by a 0.3 s delayed action on the pressed-state
				// actor, not by a release event.
				pressed = true;
				CGroup.actC(stateActors[UiMode.pressed.ordinal()].actor, 
						Actions.delay(0.3f),
						Act.run(resetPressedTask)
						);
			};
		};

		public boolean pressed  = false;
		public Runnable resetPressedTask = new Runnable() {
			
			@Override
			public void run() {
				pressed  = false;	
			}
		};
		
		@Override
		public void run() {
			// A pass after reset ends the loop here instead of indexing a freed array.
			if(stateActors == null)
				return;

			// Checks run in priority order, so a disabled button under the pointer still shows
			// disabled, and a forced mode overrides everything.
			if(forcedMode!=null)
			{
				applyMode(forcedMode);
			}else if(UiHelper.isDisabled(linkGroup))
			{
				applyMode(UiMode.disabled);
			}else if(pressed)
			{
				applyMode(UiMode.pressed);
			}else if(clickListener.isOver())
			{
				applyMode(UiMode.over);
			}else 
			{
				applyMode(UiMode.unpressed);
			}
			
			// keep polling the state every frame unless running headless
			if(!GdxHelper.isHeadless())
				Gdx.app.postRunnable(this);
		}
	}
