/*
 * Collects click behaviours for scene2d actors around one abstract listener. ClickListener's
 * clicked is sealed here and routed to an abstract click(InputEvent), while touchDown and touchUp
 * time each press per pointer and button and flag presses held for at least 1000 ms as long.
 * Static factories build Click or plain ClickListener instances and attach them to single actors,
 * arrays, lists or group children. These listeners toggle visibility or selection, hand an actor's
 * linked model to a callback, open text input dialogs bound to reflected fields, and switch
 * screens or popups. Other helpers fire click listeners directly (invokeClicks) and map the mouse
 * wheel, arrow keys, hovering and mouse movement onto clicks or next/prev selection. Static
 * instances are shared by every actor they are added to, so they act on the event's listener actor
 * rather than on a captured one.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.events.ActorMoveEventListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Pools;
import com.belraren.Hboolean;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.input.TextInputAdapter;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.KeyPressedClick;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.creation.TextProvider;
import common.gdx.creation.TextSetter;
import common.util.CalcUtils;
import common.util.Refresh;
import common.util.ScrollSelection;
import common.util.Selection;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.interfaces.SelectNext;
import common.util.interfaces.SelectPrev;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.Link;
import common.util.link.LinkHelper;
import common.util.link.LinkModel;
import common.util.link.ModelProvider;
import common.util.reflect.MethodCall;
import common.util.reflect.ReflectHelper;
import common.util.reflect.ReflectTextParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses implement click only; clicked is final so the touch-down mode, root touch blocking
 * and long-press reset in it always apply. Press state lives in the instance, so a Click added to
 * several actors shares that state between them.
 */
public abstract class Click extends ClickListener {

	/**
	 * Shared instance that shows whichever actor received the event; pair with visibleFalse
	 * through setVisible(boolean).
	 */
	public static Click visibleTrue = new Click() {
		@Override
		public void click(InputEvent event) {
			event.getListenerActor().setVisible(true);
		}
	};
	public static Click visibleFalse = new Click() {
		@Override
		public void click(InputEvent event) {
			event.getListenerActor().setVisible(false);
		}
	};

	/**
	 * Shared instances that set the listener actor's selection through setSelectedIfSelection, so
	 * actors that are not a Selection are passed to that helper unchanged.
	 */
	public static Click selectedTrueValueClick = new Click() {
		@Override
		public void click(InputEvent event) {
			Selection.Methods.setSelectedIfSelection(true, event.getListenerActor());
		}
	};
	public static Click selectedFalseValueClick = new Click() {
		@Override
		public void click(InputEvent event) {
			Selection.Methods.setSelectedIfSelection(false, event.getListenerActor());
		}
	};

	public static final Click backScreenClick = new Click() {
		@Override
		public void click(InputEvent event) {
			ScreenApi.getInstance().goBack();
		}
	};

	/**
	 * Element action that fires every click listener of each visited actor through invokeClicks
	 * and returns false for every element.
	 */
	public static final EachElementAction<Actor> eachActorInvokeClick = new EachElementAction<Actor>() {
		@Override
		public boolean run(Actor actor, int index) {
			invokeClicks(actor);
			return false;
		}
	};

	/**
	 * Shared click that throws a RuntimeException whenever it fires.
	 */
	public static Click notImplemented = new Click() {
		@Override
		public void click(InputEvent event) {
			throw new RuntimeException("Not implemented");
		}
	};

	/**
	 * Shared click whose click body is empty, so it still takes part in press and long-press
	 * tracking without doing anything on release.
	 */
	public static Click mockClick = new Click() {
		@Override
		public void click(InputEvent event) {
		}
	};

	public Click() {

	}

	/**
	 * Passing false switches the listener to button 1, the right mouse button in libGDX; true
	 * keeps the ClickListener default button.
	 */
	public Click(boolean leftButton) {
		if (!leftButton) {
			asRightButton();
		}
	}

	/**
	 * Casts the listener actor to the consumer's type without a check, so a mismatched actor fails
	 * with ClassCastException inside the consumer call.
	 */
	public static <V extends Actor> void actorCall(Callable.CP<V> consumer, InputEvent event) {
		consumer.call((V) event.getListenerActor());
	}

	public static <V extends Actor> Click actorClick(Callable.CP<V> consumer) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				actorCall(consumer, event);
			}
		};
	}
	
	@Deprecated
	public static Click actorClickAnimation() {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				Actor actor = event.getListenerActor();
			}
		};
		
	}

	@Deprecated
	public static Click actorClickAnimation(Actor actor) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				Actor listenerActor = event.getListenerActor();
			}
		};
	}

	/**
	 * Builds one actorClick on button 1 and adds that same instance to every actor in the list.
	 */
	public static <V extends Actor> void addActorListenerRight(Callable.CP<V> consumer, List<? extends Actor> list) {
		ClickListener actorClick = Click.actorClick(consumer);
		actorClick.setButton(1);
		addListener(actorClick, list);
	}

	/**
	 * Looks the field up by name on the model's runtime class, then delegates to the Field
	 * overload, which also attaches the listener to the widget.
	 */
	public static <M extends Actor & TextSetter & TextProvider> Click addEditValueInputListener(M field, String property, Object model) {
		return addEditValueInputListener(field, ReflectHelper.findDeclaredField(property, model.getClass()), model);
	}

	/**
	 * Passes the Class object itself as the model, so the reflected field is read and written
	 * against that Class object.
	 */
	public static <M extends Actor & TextSetter & TextProvider> void addEditValueInputListener(M field, String property, Class<?> modelClass) {
		addEditValueInputListener(field, ReflectHelper.findDeclaredField(property, modelClass), modelClass);
	}

	/**
	 * Field-by-name variants that resolve the Field on the given class or on the model's runtime
	 * class and delegate to the Field overloads below.
	 */
	public static <M extends Actor & TextSetter & TextProvider> void addFieldInputListener(M field, String field2, Class<?> modelClass) {
		Field fieldObj = ReflectHelper.findDeclaredField(field2, modelClass);
		addFieldInputListener(field, fieldObj, modelClass);
	}

	public static <M extends Actor & TextSetter & TextProvider> void addFieldInputListener(M field, String field2, Object model) {
		Field fieldObj = ReflectHelper.findDeclaredField(field2, model.getClass());

		addFieldInputListener(field, fieldObj, model);
	}

	public static <M extends Actor & TextSetter & TextProvider> void addFieldInputListener(M field, String field2, Object model, Runnable onChange) {
		addFieldInputListener(field, ReflectHelper.findDeclaredField(field2, model.getClass()), model, onChange);
	}

	/**
	 * Same as the four-argument Field overload with no change callback; LangHelper.safeRun is then
	 * given null.
	 */
	public static <M extends Actor & TextSetter & TextProvider> void addFieldInputListener(M field, Field fieldObj, Object model) {
		addFieldInputListener(field, fieldObj, model, null);
	}

	/**
	 * Shows the field's current value as the widget text, then attaches a text input click whose
	 * dialog title names the field and its simple type name.
	 */
	public static <M extends Actor & TextSetter & TextProvider> Click addEditValueInputListener(M field, Field fieldObj, Object model) {
		field.setText(String.valueOf((Object) ReflectHelper.getFieldValue(fieldObj, model)));

		// The setter from getTextInputClick first puts the raw input into the widget; this
		// callback then parses it to the field type, writes it into the model and replaces the
		// text with the value read back, so the widget ends up showing the stored value.
		return getTextInputClick(field, "Input variable " + fieldObj.getName() + " value " + fieldObj.getType().getSimpleName(), t -> {
			Object newValue = ReflectTextParser.parse(t, fieldObj.getType());
			ReflectHelper.setFieldValue(fieldObj, newValue, model);
			field.setText(String.valueOf((Object) ReflectHelper.getFieldValue(fieldObj, model)));

		});
	}

	/**
	 * The label text has the form "name value", e.g. a field speed holding 12 shows "speed 12";
	 * the listener is attached by getTextInputClick, so nothing is returned.
	 */
	public static <M extends Actor & TextSetter & TextProvider> void addFieldInputListener(M field, Field fieldObj, Object model, Runnable onChange) {
		field.setText(fieldObj.getName() + " " + String.valueOf((Object) ReflectHelper.getFieldValue(fieldObj, model)));

		getTextInputClick(field, "Input variable " + fieldObj.getName() + " value " + fieldObj.getType().getSimpleName(), t -> {
			// The dialog starts with "name value", so the field name is removed and the rest
			// trimmed before parsing: "speed 15" becomes "15".
			t = t.replace(fieldObj.getName(), "").trim();

			Object newValue = ReflectTextParser.parse(t, fieldObj.getType());
			ReflectHelper.setFieldValue(fieldObj, newValue, model);
			field.setText(fieldObj.getName() + " " + String.valueOf((Object) ReflectHelper.getFieldValue(fieldObj, model)));

			// The optional change callback runs only after the model was written and the text
			// refreshed.
			LangHelper.safeRun(onChange);

		});
	}

	/**
	 * The dialog is prefilled with the actor's current text, and the entered string becomes its
	 * new text with no parsing.
	 */
	public static <M extends Actor & TextSetter & TextProvider> void addInputListener(M actor, String title) {
		actor.addListener(getTextInputClick(title, new Callable.CR() {

			@Override
			public Object call() {
				return String.valueOf(((TextProvider) actor).getText());
			}

		}, new Callable.CP<String>() {

			@Override
			public void call(String text) {
				((TextSetter) actor).setText(text);
			}
		}));
	}

	/**
	 * Both overloads delegate to ScreenApi, which keeps the key bindings; the named variant passes
	 * false as the extra flag ScreenApi expects.
	 */
	public static <T extends Actor & TextSetter> KeyPressedClick addKeyPressedClick(Class<? extends GenericScreen> screenClass, Click clik,
			int... keys) {
		return ScreenApi.getInstance().addKeyPressedClick(screenClass, clik, keys);
	}

	public static <T extends Actor & TextSetter> KeyPressedClick addKeyPressedClick(String name, Class<? extends GenericScreen> screenClass, Click clik,
			int... keys) {
		return ScreenApi.getInstance().addNamedKeyPressedClick(name, screenClass, false, clik, keys);
	}

	/**
	 * Adds a model click for the consumer to every item actor of the list widget.
	 */
	public static void addListener(Callable.CP<?> consumer, ItemsList itemsList) {
		addListener(consumer, itemsList.getItems());
	}

	/**
	 * One modelClick instance is created and shared by all actors, so each click hands the
	 * consumer the model of the actor that was clicked.
	 */
	public static void addListener(Callable.CP<?> consumer, List<? extends Actor> list) {
		addListener(modelClick(consumer), list);
	}

	public static void addListener(Callable.CP<?> consumer, Actor... actors) {
		addListener(modelClick(consumer), actors);
	}

	/**
	 * Adds the same listener instance to each actor; an empty array adds nothing.
	 */
	public static void addListener(EventListener listener, Actor... actor) {
		for (Actor actor2 : actor) {
			actor2.addListener(listener);
		}
	}


	public static void addListener(EventListener listener, List<? extends Actor> list) {
		for (Actor actor2 : list) {
			actor2.addListener(listener);
		}
	}

	/**
	 * Right-button variant of addListener: the shared model click is switched to button 1 before
	 * being attached.
	 */
	public static void addListenerRight(Callable.CP<?> consumer, List<? extends Actor> list) {
		ClickListener actorClick = Click.modelClick(consumer);
		actorClick.setButton(1);
		addListener(actorClick, list);
	}

	/**
	 * The consumer gets both the clicked actor's model and the models of the whole list, gathered
	 * on each click.
	 */
	public static <V> void addListenerRight(Callable.CP2<V, List<V>> consumer, List<? extends Actor> list) {
		ClickListener modelClick = Click.modelClick(consumer, list);
		modelClick.setButton(1);
		addListener(modelClick, list);
	}

	/**
	 * Each actor gets its own click that brings that actor to the front of its parent's drawing
	 * order via UiHelper.toFront.
	 */
	public static void addToFrontClick(Actor[] actors) {
		for (Actor actor : actors) {

			actor.addListener(new Click() {
				@Override
				public void click(InputEvent event) {
					UiHelper.toFront(actor);
				}
			});
		}
	}

	/**
	 * Registers a key binding only when shiftPressed is true; otherwise the call does nothing. The
	 * bound click fires the actor's click listeners only while the actor is visible and touchable
	 * on its stage.
	 */
	public static void clickKey(boolean shiftPressed, Actor actor, int keyCode) {
		if (shiftPressed) {
			addKeyPressedClick(null, new Click() {

				@Override
				public void click(InputEvent event) {
					if (UiHelper.isVisibleInStage(actor) && UiHelper.isTouchable(actor)) {
						invokeClicks(actor);
					}
				}
			}, keyCode);
		}
	}

	/**
	 * Two-key variant of clickKey with the same visibility and touchability check at the time the
	 * key fires.
	 */
	public static void clickKey(boolean shiftPressed, Actor actor, int keyCode, int keyCode2) {
		if (shiftPressed) {
			addKeyPressedClick(null, new Click() {

				@Override
				public void click(InputEvent event) {
					if (UiHelper.isVisibleInStage(actor) && UiHelper.isTouchable(actor)) {
						invokeClicks(actor);
					}
				}
			}, keyCode, keyCode2);
		}
	}

	/**
	 * The label shows "property on" or "property off"; a missing property or any value other than
	 * true, ignoring case, counts as off.
	 */
	public static <T extends Actor & TextSetter> void debugClick(String property, T label) {
		String property2 = App.getProperty(property);
		boolean debug = false;
		if (property2 != null) {
			try {
				debug = Boolean.parseBoolean(property2);
			} catch (Exception e) {}
		}
		label.setText(property + (debug ? " on" : " off"));
		// On each click the property is read again rather than cached, so changes made elsewhere
		// are picked up before toggling.
		label.addListener(new Click() {

			@Override
			public void click(InputEvent event) {
				String property2 = App.getProperty(property);
				boolean debug = false;
				if (property2 != null) {
					try {
						debug = Boolean.parseBoolean(property2);
					} catch (Exception e) {}
				}
				// Flips the current value, stores it back as "true" or "false", and refreshes the
				// label text.
				debug = !debug;

				App.putProperty(property, Boolean.toString(debug));
				label.setText(property + (debug ? " on" : " off"));
			}

		});

	}

	@Deprecated
	public static Click disableClick(float time) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
			}
		};
	}

	
	/**
	 * Fires the wrapped click only on a second click that follows the previous one within 2000 ms,
	 * e.g. clicks at 10000 and 11500 ms fire once; a later click at 11800 starts a new pair.
	 */
	public static Click doubleClick(Click click) {
		return new Click() {

			// Time of the first click of a pending pair, or -1 after a pair has fired.
			public long lastClickTime = -1;

			@Override
			public void click(InputEvent event) {
				long time = System.currentTimeMillis();

				// A qualifying second click resets the stored time, so a third quick click only
				// starts a new pair instead of firing again.
				if (CalcUtils.isInRangeLong(lastClickTime, time - 2000, time)) {
					lastClickTime = -1;
					click.click(event);
				} else {
					lastClickTime = time;
				}
			}
		};

	}

	/**
	 * Calls the callback with the actor's model once the pointer has stayed over the actor for the given seconds.
	 */
	public static <V> Click focusTime(float seconds, Callable.CP<V> callback) {
		// Only hover matters here: click is empty and the callback runs from an action scheduled
		// when the pointer enters.
		return new Click() {

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				// On exit the pending sequence is reset and the reference dropped before the
				// ClickListener bookkeeping runs.
				if (action != null) {
					action.reset();
					action = null;
				}
				super.exit(event, x, y, pointer, toActor);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				Actor actor = event.getListenerActor();
				// Schedules delay then run on the listener actor; the callback receives that
				// actor's model looked up through modelCall when the delay ends.
				actor.addAction(action = Act.sequence(Actions.delay(seconds), Act.run(new Runnable() {

					@Override
					public void run() {
						modelCall(callback, actor);
					}
				})));

				super.enter(event, x, y, pointer, fromActor);
			}

			@Override
			public void click(InputEvent event) {
			}

			// Sequence scheduled by the latest enter, or null when nothing is pending.
			public SequenceActionEx action;
		};
	}


	/**
	 * Defers the wrapped click to the gdx thread through App.postToGdxThread and calls it with a
	 * null event, so the wrapped click must not use its event.
	 */
	public static Click gdxClick(Click click) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				App.postToGdxThread(new Runnable() {

					@Override
					public void run() {
						click.click(null);
					}
				});
			}
		};
	}

	/**
	 * Resizes the captured actor to w by h through UiHelper.resize on each click, not the clicked
	 * actor.
	 */
	public static Click getExpandActorClick(float w, float h, Actor actor) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				UiHelper.resize(w, h, actor);
			}
		};
	}

	/**
	 * Finds the nearest actor of groupClass, the listener actor itself or an ancestor, and toggles
	 * its selection.
	 */
	public static final <T extends Group & Selection> Click getInverseSelectionClick(Class<T> groupClass) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				T actor = getThisActor(event, groupClass);
				Selection.Methods.toggleSelected(actor);
			}
		};
	}
	
	/**
	 * Returns the shared inverseSelectionClick, which toggles whichever listener actor receives
	 * the event.
	 */
	public static <T extends Actor & Selection> Click getInverseSelectionClick(T select) {
		return inverseSelectionClick;
	}
	
	
	
	/**
	 * Casts the listener actor to Selection, so it fails with ClassCastException on actors that
	 * are not a Selection; invertSelectionUnsaveClick checks first.
	 */
	public static final Click inverseSelectionClick = new Click() {

		@Override
		public void click(InputEvent event) {
			Selection.Methods.toggleSelected((Selection)event.getListenerActor());			
		}
	};

	/**
	 * Returns only the model linked directly to the listener actor, with no lookup in its parents.
	 */
	public static <T> T getModel(InputEvent event) {
		return LinkHelper.getModel2(event.getListenerActor());
	}

	public static <T> T getModel(InputEvent event, Class<T> modelClass) {
		return getModel(event.getListenerActor(), modelClass);
	}

	/**
	 * Uses the actor's own linked model when there is one, otherwise asks UiHelper for a model
	 * from the actor's parents.
	 */
	public static <V> V getModel(Actor actor) {
		Object model = LinkHelper.getModel2(actor);
		return model == null ? UiHelper.getParentModelValue(actor, null) : (V) model;
	}

	/**
	 * A null modelClass falls back to the untyped lookup; otherwise UiHelper searches the actor
	 * and its parents for a model of that class.
	 */
	public static <T> T getModel(Actor actor, Class<T> modelClass) {
		if (modelClass == null) {
			return getModel(actor);
		}
		return UiHelper.getModelOrParent(actor, modelClass);
	}

	/**
	 * x and y are fractions of the actor's size that should stay under the pointer while it is
	 * dragged.
	 */
	public static ActorGestureListener getMoveActorListener(float x, float y) {
		return new ActorGestureListener() {

			@Override
			public void pan(InputEvent event, float x1, float y1, float deltaX, float deltaY) {
				float stageX = event.getStageX();
				float stageY = event.getStageY();
				Actor actor = event.getListenerActor();

				// With x = y = 0.5 and a 100 by 40 actor dragged to stage point (300, 200), the
				// actor is placed at (250, 180), centered on the pointer.
				actor.setPosition(stageX - actor.getWidth() * x, stageY - actor.getHeight() * y);
			}
		};
	}

	/**
	 * Works on touch down rather than on click: the captured actor glides so its center lands on
	 * the touch point, then the runnable runs.
	 */
	public static Click getMoveActorToPointClick(Actor actor, float d, Runnable runnable) {
		return new Click() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Vector2 aDelta = new Vector2();

				float currentX = actor.getX();
				float currentY = actor.getY();

				Vector2 position = aDelta;
				position.x = currentX;
				position.y = currentY;

				// Target position is the touch point minus half the actor size, which centers the
				// actor on it.
				float finalX = event.getStageX() - actor.getWidth() * .5f;
				float finalY = event.getStageY() - actor.getHeight() * .5f;

				aDelta.sub(finalX, finalY);

				// Distance times d gives the duration; e.g. a 50-unit move with d = 0.01 gives
				// 0.5.
				float duration = aDelta.len() * d;
				
				// Capped at 0.2 seconds, so the 0.5 above becomes 0.2 and longer moves never take
				// longer.
				duration = Math.min(0.2f, duration);

				// The runnable is queued after the move so it sees the actor at its final
				// position.
				actor.addAction(Act.sequence(Actions.moveTo(finalX, finalY, duration, null), Act.run(runnable)));

				// The result of ClickListener's touchDown is passed on, so the normal press
				// tracking still happens.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void click(InputEvent event) {
				
			}
		};

	}

	public static ActorMoveEventListener getMoveControl() {
		return ActorMoveEventListener.DEFAULT;
	}

	/**
	 * On click the listener actor is cast to Selection and becomes the only selected one among rs.
	 */
	public static <T extends Selection> ClickListener getSelectedClick(T... rs) {
		return new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Selection selection = (Selection)event.getListenerActor();

				Selection.Methods.selectOnlyVarargs(selection, rs);
			}
		};
	}

	/**
	 * Variant of getSelectedClick that passes the listener actor to selectOnlyVarargs without
	 * casting it to Selection.
	 */
	public static <T extends Actor> ClickListener getSelectedClickSafe(T... rs) {
		return new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor selection = event.getListenerActor();

				Selection.Methods.selectOnlyVarargs(selection, rs);
			}
		};
	}

	/**
	 * After the listener actor becomes the only selected entry of rs, the callback receives that
	 * same actor.
	 */
	public static <T extends Selection> ClickListener getSelectedClick(Callable.CP<T> callback, T... rs) {
		return new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				T selection = (T)event.getListenerActor();

				Selection.Methods.selectOnlyVarargs(selection, rs);

				callback.call(selection);
			}
		};
	}

	/**
	 * List versions of the selectOnly clicks: the listener actor becomes the only selected entry
	 * of the list, with or without a cast to Selection.
	 */
	public static <T extends Selection> ClickListener getSelectedClick(List<T> rs) {
		return new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Selection.Methods.selectOnlyInList((Selection)event.getListenerActor(), rs);
			}
		};
	}

	public static <T extends Actor> ClickListener getSelectedClickSafe(List<T> rs) {
		return new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Selection.Methods.selectOnlyInList(event.getListenerActor(), rs);
			}
		};
	}

	/**
	 * Sets the selection of the captured actor, not the clicked one, through
	 * setSelectedIfSelection.
	 */
	public static Click getSetSelectionClick(boolean value, Actor actor) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				Selection.Methods.setSelectedIfSelection(value, actor);
			}
		};
	}

	/**
	 * Returns one of the two shared instances rather than building a new click.
	 */
	public static Click getSetSelectionClick(boolean value) {
		return value ? selectedTrueValueClick : selectedFalseValueClick;
	}

	/**
	 * Unchecked cast of the listener actor to the caller's expected type.
	 */
	public static <T extends Actor> T getThisActor(InputEvent event) {
		return (T) event.getListenerActor();
	}

	
	/**
	 * Click to text field or label and set new text
	 */
	public static <M extends Actor & TextSetter & TextProvider> Click getTextInputClick(M actor, String title, Callable.CP<String> callback) {
		// The getter and setter make the widget both the dialog's initial text and its first
		// receiver; the caller's callback runs after the setter.
		Click textInputClick = setTextInputClick(title, new Callable.CR() {

			@Override
			public Object call() {
				return String.valueOf(((TextProvider) actor).getText());
			}

		}, new Callable.CP<String>() {

			@Override
			public void call(String text) {
				((TextSetter)actor).setText(text);
			}
		}, callback);

		// The click is already attached to the actor when returned, so adding the returned click
		// again would register it twice.
		actor.addListener(textInputClick);
		return textInputClick;

	}

	/**
	 * Opens the platform text input dialog on each click; initValue is fixed when this click is
	 * built.
	 */
	public static Click getTextInputClick(String title, String initValue, TextInputAdapter adapter) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				Gdx.input.getTextInput(adapter, title, initValue, null);
			}
		};

	}

	/**
	 * Adapts a plain string callback into a TextInputAdapter for the fixed-initial-value overload.
	 */
	public static Click getTextInputClick(String title, String initValue, Callable.CP<String> callback) {
		return getTextInputClick(title, initValue, new TextInputAdapter() {

			@Override
			public void input(String text) {
				callback.call(text);
			}
		});
	}

	public static Click getTextInputClick(String title, Callable.CR<String> initValue, Callable.CP<String> callback) {
		return getTextInputClick(title, initValue, new TextInputAdapter() {

			@Override
			public void input(String text) {
				callback.call(text);
			}
		});
	}

	/**
	 * On input the setter runs before the callback, so the callback can rely on the new value
	 * being applied.
	 */
	public static Click setTextInputClick(String title, Callable.CR<String> initValue, Callable.CP<String> setter, Callable.CP<String> callback) {
		return getTextInputClick(title, initValue, new TextInputAdapter() {

			@Override
			public void input(String text) {
				setter.call(text);
				callback.call(text);
			}
		});
	}


	/**
	 * initValue is called on every click, so the dialog shows the value current at that moment.
	 */
	public static Click getTextInputClick(String title, Callable.CR<String> initValue, TextInputAdapter adapter) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				Gdx.input.getTextInput(adapter, title, initValue.call(), null);
			}
		};

	}

	/**
	 * Both argument orders resolve to getThisActor(Actor, Class) on the listener actor.
	 */
	public static <T extends Group> T getThisActor(InputEvent event, Class<T> groupClass) {
		Actor thisActor = getThisActor(event);
		return getThisActor(thisActor, groupClass);
	}

	public static <T extends Group> T getThisActor(Class<T> groupClass, InputEvent event) {
		return getThisActor(event, groupClass);
	}

	/**
	 * Returns the actor itself if its class is assignable to groupClass. Otherwise UiHelper.findAncestorOfClass is
	 * used.
	 */
	public static <T extends Group> T getThisActor(Actor actor, Class<T> groupClass) {
		// An actor whose own class fits groupClass is returned directly, so no ancestor is
		// searched.
		if (ReflectHelper.isAssignable(groupClass, actor.getClass())) {
			return (T) actor;
		}
		// Otherwise the search moves through the actor's ancestors; UiHelper decides what is
		// returned when none matches.
		return UiHelper.findAncestorOfClass(groupClass, actor);
	}

	/**
	 * Forwarding clicks that call next or prev on the given selection, or move the items list's
	 * scroll pane one page on each click.
	 */
	public static Click gotoNext(SelectNext select) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				select.next();
			}
		};
	}

	public static Click gotoNextPage(ItemsList itemsList) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				itemsList.getScrollPane().moveToNextPage();
			}
		};
	}

	public static Click gotoPrev(SelectPrev select) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				select.prev();
			}
		};
	}

	public static Click gotoPrevPage(ItemsList itemsList) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				itemsList.getScrollPane().moveToPreviousPage();
			}
		};
	}

	/**
	 * Plain ClickListener that hides the captured popup on each click.
	 */
	public static ClickListener hidePopupClick(Popup popup) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				popup.hide();
			}
		};
	}

	/**
	 * Flips the captured actor's visibility on every click, independent of which actor was
	 * clicked.
	 */
	public static Click inverseVisible(Actor actor) {
		return new Click() {

			@Override
			public void click(InputEvent event) {

				actor.setVisible(!actor.isVisible());
			}
		};
	}

	/**
	 * Flips each given actor's visibility separately, so a mix of visible and hidden actors swaps
	 * states actor by actor.
	 */
	public static Click inverseVisible(Actor... actor) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				for (Actor actor2 : actor) {
					actor2.setVisible(!actor2.isVisible());
				}

			}
		};
	}

	/**
	 * Fires the actor's click listeners only when the actor is visible and touchable itself and
	 * UiHelper also reports it visible and touchable on its stage; any failed check returns
	 * quietly.
	 */
	public static void invokeAllowClicks(Actor actor) {
		if (!actor.isVisible()) {
			return;
		}
		if (!actor.isTouchable()) {
			return;
		}
		if (!UiHelper.isVisibleInStage(actor)) {
			return;
		}
		if (!UiHelper.isTouchable(actor)) {
			return;
		}
		invokeClicks(actor);
	}

	/**
	 * Fires one listener as if the actor had been clicked, using a pooled event whose target and
	 * listener actor are the actor itself.
	 */
	public static void invokeClick(Actor actor, ClickListener listener) {
		if (actor == null || listener == null) {
			return;
		}
		// The event comes from the pool and is freed after the call, so the listener must not keep
		// a reference to it.
		InputEvent inputEvent = Pools.obtain(InputEvent.class);
		inputEvent.setListenerActor(actor);
		inputEvent.setTarget(actor);

		// The actor's local origin is converted to stage coordinates, and that vector supplies the
		// x and y passed to clicked.
		Vector2 stagePos = new Vector2();
		stagePos.setZero();
		Vector2 pos = actor.localToStageCoordinates(stagePos);
		pos.x += 1;
		pos.y += 1;
		listener.clicked(inputEvent, stagePos.x, stagePos.y);
		Pools.free(inputEvent);
	}

	/**
	 * Fires every ClickListener on the actor with one shared pooled event at (0, 0); other
	 * listener types are skipped. For Click instances this goes through the final clicked, so
	 * onTouchDown clicks do not fire.
	 */
	public static void invokeClicks(Actor actor) {
		if (actor == null) {
			return;
		}
		InputEvent inputEvent = Pools.obtain(InputEvent.class);
		inputEvent.setListenerActor(actor);
		inputEvent.setTarget(actor);
		// The size is read on every pass of the loop, so listeners added or removed by a click
		// change how far the loop goes.
		Array listeners = actor.getListeners();
		for (int i = 0; i < listeners.size; i++) {
			EventListener listener1 = (EventListener) listeners.get(i);
			if (listener1 instanceof ClickListener) {
				ClickListener listener = (ClickListener)listener1;
				listener.clicked(inputEvent, 0, 0);
			}
		}
		// The event goes back to the pool only after all listeners have run.
		Pools.free(inputEvent);
	}

	/**
	 * Click that forwards to invokeClicks on the captured actor, so clicking one actor triggers
	 * another actor's click listeners.
	 */
	public static Click invokeClicksClick(Actor actor) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				invokeClicks(actor);

			}
		};
	}

	/**
	 * Swaps the direction of a ScrollSelection: next calls prev on the wrapped selection and prev
	 * calls next.
	 */
	public static ScrollSelection inverse(ScrollSelection scrollSelection) {
		return new ScrollSelection() {

			@Override
			public void next() {
				scrollSelection.prev();
			}

			@Override
			public void prev() {
				scrollSelection.next();
			}
		};
	}

	/**
	 * Toggles the shared boolean holder on each click.
	 */
	public static Click inverseHolderClick(Hboolean enabled) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				enabled.toggle();
			}
		};
	}

	/**
	 * With a null onChange the original selection is returned as is; otherwise onChange runs after
	 * every next or prev.
	 */
	public static ScrollSelection merge(Runnable onChange, ScrollSelection scrollSelection) {
		return onChange != null ? new ScrollSelection() {

			@Override
			public void next() {
				scrollSelection.next();
				LangHelper.safeRun(onChange);
			}

			@Override
			public void prev() {
				scrollSelection.prev();
				LangHelper.safeRun(onChange);
			}
		} : scrollSelection;
	}

	/**
	 * The MethodCall is created once; each click resolves its method again before invoking it
	 * reflectively with the stored arguments.
	 */
	public static Click method(Object target, String methodName, Object... args) {
		MethodCall methodCall = new MethodCall(target, methodName, args);
		return new Click() {
			@Override
			public void click(InputEvent event) {
				methodCall.resolveMethod();
				ReflectHelper.invokeMethodWithArgs(methodCall.method, methodCall.target, methodCall.args);
			}
		};
	}

	/**
	 * Each click hands the same MethodCall to LangHelper.runAsync instead of invoking it directly.
	 */
	public static Click methodAsync(Object target, String methodName, Object... args) {
		MethodCall methodCall = new MethodCall(target, methodName, args);
		return new Click() {
			@Override
			public void click(InputEvent event) {
				LangHelper.runAsync(methodCall);
			}
		};
	}

	/**
	 * Accessor for the shared empty click.
	 */
	public static Click mockClick() {
		return mockClick;
	}

	public static <V> void modelCall(Callable.CP<V> consumer, InputEvent event) {
		modelCall(consumer, event.getListenerActor());
	}

	/**
	 * Resolves the actor's model with getModel(Actor), which falls back to a parent's model, and
	 * passes it to the consumer.
	 */
	public static <V> void modelCall(Callable.CP<V> consumer, Actor actor) {
		consumer.call(getModel(actor));
	}

	public static <V> void modelCall(Callable.CP2<V, List<V>> consumer, List<? extends Actor> list, InputEvent event) {
		modelCall(consumer, list, event.getListenerActor());
	}

	/**
	 * Collects the models of all list actors into a pooled ArrayList, calls the consumer with the
	 * clicked model and that list, then releases the list back to PoolLv1.
	 */
	public static <V> void modelCall(Callable.CP2<V, List<V>> consumer, List<? extends Actor> list, Actor actor) {
		Object model = getModel(actor);
		ArrayList<V> models = LinkHelper.getModels(list);
		consumer.call((V) model, models);
		// After release the list belongs to the pool again, so the consumer must not keep it
		// beyond the call.
		PoolLv1.release(models);
	}

	/**
	 * Click that hands the listener actor's model, or a parent's model, to the consumer.
	 */
	public static <V> Click modelClick(Callable.CP<V> consumer) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				modelCall(consumer, event);
			}
		};

	}

	/**
	 * Click that passes the list along with the event so the consumer also receives the models of
	 * every list actor.
	 */
	public static <V> Click modelClick(Callable.CP2<V, List<V>> consumer, List<? extends Actor> list) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				modelCall(consumer, list, event);
			}
		};
	}

	/**
	 * Adds the shared ActorMoveEventListener.DEFAULT to each actor; the same instance ends up on
	 * all of them.
	 */
	public static void moveControl(Actor... actor) {
		for (Actor actor2 : actor) {
			moveControl(actor2);
		}
	}

	public static void moveControl(Actor actor) {
		actor.addListener(getMoveControl());
	}

	/**
	 * Click that advances the selection by one step on each click.
	 */
	public static Click nextClick(ScrollSelection select) {

		return new Click() {
			@Override
			public void click(InputEvent event) {
				select.next();
			}
		};
	}

	public static Click notImplemented() {
		return notImplemented;
	}

	/**
	 * Passes the listener actor's current selection state, as reported by
	 * Selection.Methods.getSelected, to the boolean action.
	 */
	public static ClickListener onClick(Callable.CPBoolean action) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				action.accept(Selection.Methods.getSelected(event.getListenerActor()));
			}
		};
	}

	/**
	 * Polls the clipboard once per frame by reposting the same runnable, and calls the click with
	 * a null event whenever the contents differ from the previous poll.
	 */
	public static void onClipboadContentChange(Click click) {
		Gdx.app.postRunnable(new Runnable() {

			public String previousContents = null;

			public boolean baselineRecorded = false;

			@Override
			public void run() {
				// Read on the thread that runs posted runnables, which is the render thread in
				// libGDX.
				String contents = Gdx.app.getClipboard().getContents();

				// Until the first poll has recorded a baseline, nothing fires on this poll.
				if (baselineRecorded) {
					// Compared with StringHelper.isEqual, so null contents on both polls count as
					// unchanged.
					if (!StringHelper.isEqual(previousContents, contents)) {
						Log.log("Click.onClipboadContentChange(...).new Runnable() {...}.run() " + contents);
						click.click(null);

					}
				}

				// Stored on every poll, so each change fires exactly once.
				previousContents = contents;
				baselineRecorded = true;

				// polls the clipboard again on the next frame
				Gdx.app.postRunnable(this);
			}
		});
	}

	/**
	 * Click that moves the selection back by one step on each click.
	 */
	public static Click prevClick(ScrollSelection select) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				select.prev();
			}

		};
	}

	/**
	 * Fires a touch down on the actor lying under the event's target and returns it, or null if none was hit.
	 */
	public static final Actor processClickThroughActor(InputEvent event) {
		// The event's target is made untouchable for the hit test so the hit lands on whatever
		// lies beneath it.
		Actor target = event.getTarget();
		Touchable touchable = target.getTouchable();
		target.setTouchable(Touchable.disabled);
		Stage stage = target.getStage();
		if (stage != null) {
			// Hit test at the event's stage coordinates, with touchable respected, starting from
			// the stage root.
			Actor hitActor = stage.getRoot().hit(event.getStageX(), event.getStageY(), true);
			// The target's previous touchable mode is restored right after the hit test, before
			// any event is fired.
			target.setTouchable(touchable);
			if (hitActor != null) {
				InputEvent touchDownEvent = Pools.obtain(InputEvent.class);
				touchDownEvent.setType(InputEvent.Type.touchDown);
				touchDownEvent.setStage(stage);
				touchDownEvent.setStageX(event.getStageX());
				touchDownEvent.setStageY(event.getStageY());
				touchDownEvent.setPointer(event.getPointer());
				touchDownEvent.setButton(event.getButton());
				// The new touchDown event copies stage position, pointer and button from the
				// original, so listeners under the target see the same press.
				hitActor.fire(touchDownEvent);
				// The pooled event is freed right after firing; listeners must not keep it.
				Pools.free(touchDownEvent);
				return hitActor;
			}
		}
		return null;
	}

	/**
	 * Calls refresh on the given target each time the click fires.
	 */
	public static Click refreshClick(Refresh refresh) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				refresh.refresh();
			}
		};
	}

	/**
	 * Refreshes every given target in order; a null array is skipped without error.
	 */
	public static Click refreshClick(Refresh... refreshes) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				if (refreshes != null) {
					for (Refresh refresh : refreshes) {
						refresh.refresh();
					}
				}
			}
		};
	}


	/**
	 * Shared click that removes the clicked actor from its parent.
	 */
	public static final Click removeActorClick = new Click() {

		@Override
		public void click(InputEvent event) {
			Actor listenerActor = event.getListenerActor();
			listenerActor.remove();
		}
	};
	
	
	/**
	 * Toggles selection only when the listener actor is a Selection; other actors are left alone.
	 */
	public static final ClickListener invertSelectionUnsaveClick = new ClickListener() {
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Actor actor = event.getListenerActor();
			
			if(actor instanceof Selection) {
				Selection.Methods.toggleSelected((Selection) actor);
			}
		}
	};

	
	/**
	 * Returns the shared removeActorClick rather than building a new instance.
	 */
	public static EventListener removeActor() {
		return removeActorClick;
	}

	/**
	 * Removes the captured actor, not the clicked one; a null actor makes the click do nothing.
	 */
	public static EventListener removeActor(Actor actor) {

		return new Click() {

			@Override
			public void click(InputEvent event) {

				if (actor != null) {
					actor.remove();
				}
			}
		};
	}

	/**
	 * Clears key bindings registered for the given screen class, or every binding when class1 is
	 * null; a null mask means nothing was registered.
	 */
	public static void removeAllKeyPressedClick(Class<? extends GenericScreen> class1) {
		ScreenApi instance = ScreenApi.getInstance();
		if (instance.keyPressedMask == null) {
			return;
		}

		for (int i = 0, n = instance.keyPressedMask.length; i < n; i++) {
			KeyPressedClick keyPressedClick = instance.keyPressedMask[i];
			if (keyPressedClick == null) {
				continue;
			}

			// Screen classes are compared by identity, so a binding for a subclass is kept when a
			// parent class is given.
			if (class1 == null || class1 == keyPressedClick.screenClass) {
				instance.keyPressedMask[i] = null;
			}
		}

	}

	/**
	 * Wraps a click so it reacts to button 1 only, forwarding the event unchanged.
	 */
	public static Click rightClick(Click click) {
		return new Click(false) {

			@Override
			public void click(InputEvent event) {
				click.click(event);
			}
		};
	}

	/**
	 * Adds to each runnable actor a click that runs it.
	 */
	public static <T extends Actor & Runnable> T[] runnableClick(T... iterator) {

		// Every element is both the actor that gets the listener and the runnable it runs.
		for (T t : iterator) {
			t.addListener(runnableClick((Runnable)t));
		}

		return iterator;
	}

	/**
	 * Click that runs the runnable on each click.
	 */
	public static Click runnableClick(Runnable runnable) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				runnable.run();
			}
		};
	}

	/**
	 * One shared click passes the directly linked model of whichever actor was clicked; no parent
	 * lookup takes place, so an unlinked actor yields whatever getModel2 returns for it.
	 */
	public static <V, T extends Actor> void setCallableClick(Callable.CP<V> consumer, T... list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				consumer.call((V) LinkHelper.getModel2(event.getListenerActor()));
			}

			@Override
			public String toString() {
				return "_setCallableClick";
			}
		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}
	}

	/**
	 * List variant of setCallableClick: one shared click hands the clicked actor's directly linked
	 * model to the consumer.
	 */
	public static <V, T extends Actor> void setCallableClick(Callable.CP<V> consumer, List<T> list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				consumer.call((V) LinkHelper.getModel2(event.getListenerActor()));
			}

			@Override
			public String toString() {
				return "_setCallableClick";
			}
		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}

	}

	public static <V, T extends Actor> void setCallableClick(EachElementAction<V> action, List<T> list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				Actor actor = event.getListenerActor();
				// The index is the listener actor's position in the list, or -1 if it is not in
				// it.
				int index = list.indexOf(actor);
				V model = (V) LinkHelper.getModel2(actor);
				action.run(model, index);
			}

			@Override
			public String toString() {
				return "_setCallableClick";
			}
		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}
	}

	/**
	 * One shared click passes the clicked actor itself, cast without a check, to the consumer.
	 */
	public static <V, T extends Actor & ModelProvider<V>> void setClick(Callable.CP<T> consumer, T... list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				T actor = (T)event.getListenerActor();
				consumer.call(actor);
			}

		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}

	}

	/**
	 * List variant of setClick: one shared click passes the clicked actor itself to the consumer.
	 */
	public static <V, T extends Actor & ModelProvider<V>> void setClick(Callable.CP<T> consumer, List<T> list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				T actor = (T)event.getListenerActor();
				consumer.call(actor);
			}

		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}
	}

	/**
	 * Walks the children from last to first and adds the shared toggle listener only to children
	 * that are a Selection.
	 */
	public static <T extends Selection> void setChildrenAnySelectedClick(Group group) {
		int s = group.getChildren().size;

		while (s > 0) {
			s--;
			Actor actor = group.getChild(s);

			if (actor instanceof Selection) {
				actor.addListener(clickInverseSelectionSafe);
			}
		}
	}

	/**
	 * Every child gets the shared click that selects it, plus one behavior listener instance
	 * obtained once and added to all children through Prop.addListener2.
	 */
	public static <T extends Selection> void setChildrenRadioSelectedClick(Group group) {
		int s = group.getChildren().size;

		Prop.GroupRadioSelectionBehaviorListener instance = Prop.GroupRadioSelectionBehaviorListener.obtain();

		while (s > 0) {
			s--;
			Actor actor = group.getChild(s);

			actor.addListener(clickChildrenRadioSelectedOnlySelectCurrentClick);

			Prop.addListener2(actor, instance);
		}
	}

	/**
	 * Shared listener that asks UiHelper to select only the clicked actor.
	 */
	public static ClickListener clickChildrenRadioSelectedClick = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {

			Actor actor = event.getListenerActor();

			UiHelper.selectOnly(actor, true);
		}
	};

	/**
	 * Only turns the clicked actor's selection on, never off, so clicking an already selected
	 * child keeps it selected.
	 */
	public static ClickListener clickChildrenRadioSelectedOnlySelectCurrentClick = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {

			Actor actor = event.getListenerActor();

			Selection.Methods.setSelectedIfSelection(true, actor);
		}
	};

	/**
	 * Toggles the clicked actor through the Actor overload of toggleSelected instead of casting it
	 * to Selection.
	 */
	public static ClickListener clickInverseSelectionSafe = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Selection.Methods.toggleSelected(event.getListenerActor());
		}
	};

	/**
	 * Adds the shared inverseSelectionClick to each actor, so every click toggles the clicked
	 * actor.
	 */
	public static <T extends Actor & Selection> void setInverseSelectionClick(T... list) {
		for (T t : list) {
			t.addListener(getInverseSelectionClick(t));
		}
	}

	public static <T extends Actor & Selection> void setInverseSelectionClick(T list) {
		list.addListener(getInverseSelectionClick(list));
	}

	/**
	 * Toggles the given selection object, which can differ from the actor that receives the click.
	 */
	public static void setInverseSelectionClick(Actor actor, Selection selection) {
		actor.addListener(new Click() {

			@Override
			public void click(InputEvent event) {
				Selection.Methods.toggleSelected(selection);
			}
		});
	}

	
	/**
	 * Adds the shared invertSelectionUnsaveClick to each actor.
	 */
	public static void setInvertSelectedUnsafe(Actor... List) {
		addListener(invertSelectionUnsaveClick, List);
	}
	
	/**
	 * One shared click passes the clicked actor, cast without a check, to the consumer.
	 */
	public static <T extends Actor> void setItemsClickCallable(Callable.CP<T> consumer, T... list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				T actor = (T)event.getListenerActor();
				consumer.call(actor);
			}
		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}
	}

	/**
	 * One shared click links the link object to whichever actor was clicked.
	 */
	public static <T extends Actor> void setItemsLinkClick(Link<T> link, T... list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				T actor = (T)event.getListenerActor();
				link.link(actor);
			}
		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}
	}

	/**
	 * Each list element is cast to Actor when attaching, so a non-actor element throws
	 * ClassCastException partway through, leaving earlier elements with the listener.
	 */
	public static <T extends Actor> void setItemsClickCallable(Callable.CP<T> consumer, List<?> list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				T actor = (T)event.getListenerActor();
				consumer.call(actor);
			}
		};

		for (int i = 0, n = list.size(); i < n; i++) {
			Object objmod1 = list.get(i);
			Actor asActor = (Actor)objmod1;
			asActor.addListener(thisClick);
		}

	}

	/**
	 * Links the fixed model on each click, regardless of which actor was clicked.
	 */
	public static <T> void setItemsLinkClick(Link<T> link, Actor actor, T model) {
		actor.addListener(new Click() {

			@Override
			public void click(InputEvent event) {
				link.link(model);
			}
		});
	}

	/**
	 * The listener actor must be a Label; the dialog starts with its current text, and the change
	 * callback runs after the new text is set.
	 */
	public static Click setLabelTextInputClick(String hint, Runnable change) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				Actor actor = event.getListenerActor();
				Label c = ((Label)actor);

				Gdx.input.getTextInput(new TextInputAdapter() {

					@Override
					public void input(String text) {
						c.setText(text);

						LangHelper.safeRun(change);
					}
				}, hint, c.getText().toString(), null);
			}
		};
	}

	/**
	 * Opens the screen through ScreenApi on each click and prints the class to standard output.
	 */
	public static Click setScreenClick(Class<? extends GenericScreen<?>> class1) {
		return new Click() {
			@Override
			public void click(InputEvent event) {

				ScreenApi instance = ScreenApi.getInstance();

				System.out.println("Click.setScreenClick " + class1);

				instance.openScreen(class1);

			}
		};
	}

	/**
	 * Queues the screen with its arguments through addScreenTask instead of opening it directly.
	 */
	public static Click setScreenClick(Class<? extends GenericScreen<?>> class1, Object... args) {
		return new Click() {
			@Override
			public void click(InputEvent event) {

				ScreenApi instance = ScreenApi.getInstance();

				System.out.println("Click.setScreenClick " + class1 + " " + Arrays.toString(args));

				instance.addScreenTask(true, true, class1, args);

			}
		};
	}

	/**
	 * The clicked actor becomes the only selected one in the list, then its directly linked model
	 * goes to the consumer.
	 */
	public static <V, T extends Actor & Selection> void setSelectedCallableClick(Callable.CP<V> consumer, List<T> list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {

				T c = (T)event.getListenerActor();

				Selection.Methods.selectOnlyInList(c, list);

				consumer.call((V) LinkHelper.getModel2(event.getListenerActor()));
			}

			@Override
			public String toString() {
				return "_setCallableClick";
			}
		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}

	}

	/**
	 * Clicking an unselected item selects only it and passes its model; clicking the selected item
	 * clears the whole list and passes null.
	 */
	public static <V, T extends Actor & Selection> void setSelectedCallableClickNullUnselectedAllowed(Callable.CP<V> consumer, List<T> list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {

				T c = (T)event.getListenerActor();

				if (!c.isSelected()) {
					Selection.Methods.selectOnlyInList(c, list);
					consumer.call((V) LinkHelper.getModel2(event.getListenerActor()));
				}

				else {
					Selection.Methods.setAllSelected(false, list);
					consumer.call((V) null);
				}
			}

			@Override
			public String toString() {
				return "_setCallableClick";
			}
		};
		for (T actor : list) {
			actor.addListener(thisClick);
		}

	}

	/**
	 * Actor i gets a click that selects selections[i] alone among all selections, so selections
	 * must have at least as many entries as actors.
	 */
	@Deprecated
	public static <T extends Actor & Selection> void setSelectedClick(Actor[] actors, Selection[] selections) {

		for (int i = 0; i < actors.length; i++) {
			actors[i].addListener(setSelectedClick(selections[i], selections));
		}
	}

	/**
	 * One shared getSelectedClick listener on every actor: the clicked one becomes the only
	 * selected among rs.
	 */
	public static <T extends Actor & Selection> void setSelectedClick(T... rs) {
		ClickListener click = getSelectedClick(rs);
		for (T r : rs) {
			r.addListener(click);
		}
	}

	/**
	 * Like setSelectedClick(T...) but the callback also receives the newly selected actor.
	 */
	public static <T extends Actor & Selection> void setSelectedClick(Callable.CP<T> callback, T... rs) {
		ClickListener click = getSelectedClick(callback, rs);
		for (T r : rs) {
			r.addListener(click);
		}
	}

	/**
	 * List variant: the clicked actor becomes the only selected one in the list.
	 */
	public static <T extends Actor & Selection> void setSelectedClick(List<T> rs) {
		ClickListener click = getSelectedClick(rs);
		for (T r : rs) {
			r.addListener(click);
		}
	}

	/**
	 * Variant that does not require the actors to be a Selection.
	 */
	public static void setSelectedClickSafe(List<? extends Actor> list) {
		ClickListener click = getSelectedClickSafe(list);
		for (Actor r : list) {
			r.addListener(click);
		}
	}

	/**
	 * Selects only the captured select within the list, whichever actor was clicked.
	 */
	public static Click setSelectedClick(Selection select, List<? extends Selection> list) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				Selection.Methods.selectOnlyInList(select, list);
			}

		};
	}

	public static Click setSelectedClick(Selection select, Selection... list) {
		return new Click() {
			@Override
			public void click(InputEvent event) {

				Selection.Methods.selectOnlyVarargs(select, list);
			}

		};
	}

	/**
	 * Selects select2 and deselects select.
	 */
	public static Click setSelectedClick(Selection select2, Selection select) {
		return new Click() {
			@Override
			public void click(InputEvent event) {

				Selection.Methods.setAllSelectedVarargs(true, select2);
				Selection.Methods.setAllSelectedVarargs(false, select);

			}

		};
	}

	/**
	 * Both overloads forward to the safe variants, so the Selection and LinkModel bounds only
	 * constrain the call site.
	 */
	public static <M, T extends Actor & Selection & LinkModel<M>> void setSelectedModelClick(Callable.CP<M> consumer, T... list) {
		setSelectedModelClickSafe(consumer, list);
	}

	public static <M, T extends Actor & Selection & LinkModel<M>> void setSelectedModelClick(Callable.CP<M> consumer, List<T> list) {
		setSelectedModelClickSafe(consumer, list);
	}
	
	
	/**
	 * Selects the captured actor among list, then passes its model; the actor must also be a
	 * ModelProvider or the cast fails.
	 */
	public static <M, T extends Selection & LinkModel<M> > Click setSelectedModelClick(T actor, Callable.CP<M> consumer, T... list) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				

				Selection.Methods.selectOnlyVarargs(actor, list);
				
				M model = (M) ((ModelProvider) actor).getModel();
					
				consumer.call(model);
			}	
		};
	}

	/**
	 * Attaches a click to each item, then preselects the first item whose model equals the given
	 * one; e.g. with models A, B, C and model B the second item becomes the only selected one.
	 */
	public static <M, T extends Actor & Selection & LinkModel<M> > void setSelectedModelClick(M model, Callable.CP<M> consumer, T... rlist) {
		for (T thisActor : rlist) {
			thisActor.addListener(setSelectedModelClick(thisActor, consumer, rlist));
		}

		int index = 0;
		for (Selection selection : rlist) {
			
			// Compared with equalsNullSafe, so a null model matches the first item whose model is
			// null.
			if (LangHelper.equalsNullSafe(model, ((ModelProvider) selection).getModel())) {
				// select the item holding the given model
				if (!ArrayUtils.isNullOrAllNull(rlist)) {
					Selection.Methods.selectOnlyVarargs(ArrayUtils.getArrayAt(index, rlist), rlist);
				}
				// Stops at the first match; with no match the existing selection is left as it
				// was.
				return;
			}
			index++;
		}

	}

	
	/**
	 * One shared click selects only the clicked actor in the list and passes its directly linked
	 * model to the consumer.
	 */
	public static <M, T extends Actor> void setSelectedModelClickSafe(Callable.CP<M> consumer, List<T> list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				Actor c = event.getListenerActor();
				
				Selection.Methods.selectOnlyInList(c, list);
				
				M model = (M) LinkHelper.getModel2(c);
				
				consumer.call(model);
			}

			@Override
			public String toString() {
				return "_setSelectedModelClick";
			}
		};

		addListener(thisClick, list);

	}

	/**
	 * Array variant of setSelectedModelClickSafe with the same order: select first, then call the
	 * consumer.
	 */
	public static <M, T extends Actor> void setSelectedModelClickSafe(Callable.CP<M> consumer, T... list) {
		Click thisClick = new Click() {
			@Override
			public void click(InputEvent event) {
				Actor c = event.getListenerActor();
				
				Selection.Methods.selectOnlyVarargs(c, list);
				
				M model = (M) LinkHelper.getModel2(c);
				
				consumer.call(model);
			}

			@Override
			public String toString() {
				return "_setSelectedModelClick";
			}
		};
		addListener(thisClick, list);

	}

	/**
	 * The dialog shows the builder's current content, and the input replaces it entirely.
	 */
	public static Click setTextInputClick(final String title, final StringBuilder builder) {
		return getTextInputClick(title, new Callable.CR() {

			@Override
			public Object call() {
				return builder.toString();
			}
		}, new TextInputAdapter() {

			@Override
			public void input(String value) {
				builder.setLength(0);
				builder.append(value);
			}
		});
	}

	/**
	 * Toggles selection on press rather than release; click is empty so releasing does nothing
	 * more.
	 */
	public static <T extends Actor & Selection> void setTouchDownInverseSelectionClick(T actor) {
		actor.addListener(new Click() {

			@Override
			public void touchDown(InputEvent event) {
				Selection.Methods.toggleSelected((Selection) actor);
			}

			@Override
			public void click(InputEvent event) {
			}

		});
	}

	/**
	 * Each actor gets its own click that clears the list on press and selects only that actor on
	 * click.
	 */
	public static <T extends Actor & Selection> void setTouchDownSelectedClick(List<T> actors) {
		for (int i = 0, n = actors.size(); i < n; i++) {
			T t = actors.get(i);
			t.addListener(setTouchDownSelectedClick(t, actors));
		}
	}

	/**
	 * Touch down clears every selection in the list; click then selects only x, so a press
	 * released off the actor leaves nothing selected.
	 */
	public static Click setTouchDownSelectedClick(Selection x, List<? extends Selection> actors) {
		return new Click() {

			@Override
			public void touchDown(InputEvent event) {
				Selection.Methods.setAllSelected(false, actors);
			}

			@Override
			public void click(InputEvent event) {
				Selection.Methods.selectOnlyInList(x, actors);
			}

		};
	}

	/**
	 * Sets the captured actor's touchable mode on each click.
	 */
	public static Click setTouchable(Touchable touchable, Actor actor) {
		return new Click() {
			@Override
			public void click(InputEvent event) {
				actor.setTouchable(touchable);

			}
		};
	}

	/**
	 * Shares one listener across all actors; the clicked actor becomes the only selected one among
	 * them.
	 */
	public static void setUnsafeSelectedClick(Actor... rs) {
		ClickListener click = getUnsafeSelectedClick(rs);
		for (Actor r : rs) {
			r.addListener(click);
		}
	}

	public static ClickListener getUnsafeSelectedClick(Actor... rs) {
		return new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Selection.Methods.selectOnlyVarargs(event.getListenerActor(), rs);
			}
		};
	}

	/**
	 * Right and left arrows move one page within bounds; the key is reported handled only when a
	 * move happened, so keys at the first or last page pass on to other listeners.
	 */
	public static void setupLeftRightButtonsScroll(ItemsList select) {
		select.addListener(new InputListener() {

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.RIGHT && select.getSelectedPage() < select.getPagesCount() - 1) {
					select.next();
					return true;
				}
				if (keycode == Input.Keys.LEFT && select.getSelectedPage() > 0) {
					select.prev();
					return true;
				}
				return false;
			};
		});
	}

	/**
	 * Up or down moves up to n pages and stops at the first or last page; the key is reported
	 * handled even when no page changed.
	 */
	public static void setupUpDownButtonsScroll(ItemsList select, int n) {
		select.addListener(new InputListener() {

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.DOWN) {
					// With n = 3 on page 5 of 7 pages, down moves to page 6 and the two remaining
					// steps do nothing.
					for (int i = 0; i < n; i++)
						if (select.getSelectedPage() < select.getPagesCount() - 1)
							select.next();
					return true;
				}
				if (keycode == Input.Keys.UP) {
					for (int i = 0; i < n; i++)
						if (select.getSelectedPage() > 0)
							select.prev();
					return true;
				}
				return false;
			};
		});
	}

	/**
	 * Sets the captured actor's visibility on each click.
	 */
	public static Click setVisible(Actor actor, boolean visible) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				actor.setVisible(visible);
			}
		};
	}

	/**
	 * Returns one of the two shared visibility clicks, which act on the clicked actor.
	 */
	public static Click setVisible(boolean visible) {
		return visible ? visibleTrue : visibleFalse;
	}

	/**
	 * Sets every given actor to the same visibility on each click.
	 */
	public static Click setVisible(boolean visible, Actor... actors) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				for (Actor actor : actors) {
					actor.setVisible(visible);
				}
				
			}
		};
	}

	/**
	 * Each actor serves as its own ScrollSelection.
	 */
	public static <A extends Actor & ScrollSelection> void setupWheelScroll(A... actors) {
		for (A a : actors) {
			setupWheelScroll(a);
		}
	}

	public static <A extends Actor & ScrollSelection> void setupWheelScroll(A actor) {
		setupWheelScroll(actor, (ScrollSelection) actor);
	}

	/**
	 * Swaps directions when GdxHelper reports inverted scrolling and passes Integer.MAX_VALUE as
	 * the key to check on scroll.
	 */
	public static void setupWheelScroll(Actor actor, ScrollSelection selection) {
		setupWheelScroll(actor, GdxHelper.isScrollInverted() ? inverse(selection) : selection, Integer.MAX_VALUE);
	}

	/**
	 * Wheel scrolling moves the selection while ScreenApi reports the key pressed; touching the
	 * actor takes the stage's scroll focus so scroll events reach it.
	 */
	public static void setupWheelScroll(Actor actor, ScrollSelection selection, int key) {
		actor.addListener(new ClickListener() {

			public ScreenApi api = ScreenApi.getInstance();

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				actor.getStage().setScrollFocus(actor);
				return super.touchDown(event, x, y, pointer, button);
			};

			@Override
			public boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {
				if (api.isKeyPressed(key)) {
					// A negative amount steps next and a positive one steps prev; zero does
					// neither.
					if (amount < 0) {
						selection.next();
					}
					if (amount > 0) {
						selection.prev();
					}
				}

				return super.scrolled(event, x, y, amountX, amount);
			}

			@Override
			public String toString() {
				return "setupWheelScroll";
			}
		});
		// The actor must implement IActor for this cast; it also receives the shared
		// Prop.stageFocus property listener.
		ActorPropertyChange propertyChange = Prop.stageFocus;
		((IActor) actor).addListener(propertyChange);
	}

	/**
	 * The listener goes on the stage root of the event actor, which must already be on a stage;
	 * scrolling in the chosen direction fires that actor's click listeners.
	 */
	public static void setupWheelScroll(Actor actor, Actor event, boolean reversed, int key) {
		ClickListener listener = new ClickListener() {

			public ScreenApi api = ScreenApi.getInstance();

			@Override
			public boolean touchDown(InputEvent event2, float x, float y, int pointer, int button) {

				// Touches are refused while the event actor is off stage.
				if (event.getStage() == null) {
					return false;
				}
				
				Actor actorFocus = actor;
				
				// A null focus actor falls back to the stage root.
				if(actorFocus == null) actorFocus = event.getStage().getRoot();
				
				event.getStage().setScrollFocus(actorFocus );
				
				return super.touchDown(event2, x, y, pointer, button);
			};

			@Override
			public boolean scrolled(InputEvent event2, float x, float y, float amountX, float amount) {
				if (api.isKeyPressed(key)) {
					// reversed selects which direction fires: negative amounts when true, positive
					// when false.
					if (amount < 0 && reversed) {
						invokeClicks(event);
					}
					if (amount > 0 && !reversed) {
						invokeClicks(event);
					}
				}

				return super.scrolled(event2, x, y, amountX, amount);
			}
		};
		
		
		event.getStage().getRoot().addListener(listener);

	}

	/**
	 * Stage-wide variant: any touch puts scroll focus on the root, and scrolling in the chosen
	 * direction runs changeMethod while the key is pressed.
	 */
	public static void setupWheelScroll(Stage stage, Runnable changeMethod, boolean reversed, int key) {
		ClickListener listener = new ClickListener() {

			public ScreenApi api = ScreenApi.getInstance();

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				stage.setScrollFocus(stage.getRoot());

				return super.touchDown(event, x, y, pointer, button);
			};

			@Override
			public boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {
				if (api.isKeyPressed(key)) {
					if (amount < 0 && reversed) {
						LangHelper.safeRun(changeMethod);
					}
					if (amount > 0 && !reversed) {
						LangHelper.safeRun(changeMethod);
					}
				}

				return super.scrolled(event, x, y, amountX, amount);
			}
		};

		stage.getRoot().addListener(listener);
	}

	/**
	 * Actor variant: touching the actor takes scroll focus and scrolling in the chosen direction
	 * runs changeMethod while the key is pressed.
	 */
	public static void setupWheelScroll(Actor actor, Runnable changeMethod, boolean reversed, int key) {
		ClickListener listener = new ClickListener() {

			public ScreenApi api = ScreenApi.getInstance();

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				actor.getStage().setScrollFocus(actor);
				return super.touchDown(event, x, y, pointer, button);
			};

			@Override
			public boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {

				if (api.isKeyPressed(key)) {
					if (amount < 0 && reversed) {
						LangHelper.safeRun(changeMethod);
					}
					if (amount > 0 && !reversed) {
						LangHelper.safeRun(changeMethod);
					}
				}

				return super.scrolled(event, x, y, amountX, amount);
			}
		};

		actor.addListener(listener);
	}

	/**
	 * Each actor gets its own popup click with an empty string as the model.
	 */
	public static void showPopupClick(Class<? extends Popup> popupClazz, Actor... actor) {
		for (Actor actor2 : actor) {
			actor2.addListener(Click.showPopupInstaceClick(popupClazz, ""));
		}
	}

	public static Click showPopupInstaceClick(Class<? extends Popup> popupClazz, Object model) {
		return new Click() {

			@Override
			public void click(InputEvent event) {
				// Fetches a popup of that class from PoolLv2 on each click, links the model to it
				// and shows it on the current screen.
				Popup pop = PoolLv2.get(popupClazz);
				pop.link(model);
				ScreenApi.getInstance().showPopupOnCurrentScreen(pop);

			}
		};
	}

	/**
	 * Shows the same popup instance on every click from any of the actors.
	 */
	public static void showPopupClick(Popup pop, Actor... actor) {
		for (Actor actor2 : actor) {
			actor2.addListener(new Click() {

				@Override
				public void click(InputEvent event) {
					ScreenApi.getInstance().showPopupOnCurrentScreen(pop);

				}
			});
		}
	}

	/**
	 * Uses the given mouse button instead of the ClickListener default.
	 */
	public Click(int button) {
		this();
		setButton(button);
	}

	/**
	 * Switches to button 1 and returns this for chaining.
	 */
	public Click asRightButton() {
		setButton(1);
		return this;
	}

	/**
	 * Toggles the actor given to onSetup, not the clicked one; until onSetup runs the field is
	 * null.
	 */
	public static Click switchSelection() {
		return new Click() {

			public Actor selected;

			@Override
			public void click(InputEvent event) {
				Selection.Methods.toggleSelected(selected);
			}

			@Override
			public void onSetup(Actor widget) {
				selected = widget;
				super.onSetup(widget);
			}
		};
	}

	/**
	 * When h is false the click is returned unwrapped.
	 */
	public static InputListener wrapAsHoverAbove(boolean h, Click click) {
		return h ? wrapAsHoverAbove(click) : click;
	}

	/**
	 * Hovering stands in for pressing: entering once calls the click's touchDown on button 0, and
	 * leaving for an actor outside the listener actor releases it.
	 */
	public static InputListener wrapAsHoverAbove(Click click) {
		return new InputListener() {

			// Set while a hover press is active, so repeated enter events do not press again.
			public boolean hovered;

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				if (!hovered) {
					hovered = true;
					click.touchDown(event, x, y, pointer, 0);
				}
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				// A null toActor, meaning the pointer left without reaching another actor, does
				// not release the hover press.
				if (hovered && toActor != null && !toActor.isDescendantOf(event.getListenerActor())) {
					hovered = false;
					click.touchUp(event, 0, 0, click.getPressedPointer(), 0);
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// A real touch first releases any hover press on the click's pressed pointer
				// before normal handling.
				click.touchUp(event, 0, 0, click.getPressedPointer(), 0);
				return super.touchDown(event, x, y, pointer, button);
			}

		};
	}
	
	
	
	/**
	 * Every mouse move performs a full press and release at the move position on pointer 0, button
	 * 0; the superclass result is returned.
	 */
	public static InputListener wrapAsMouseMoved(Click click) {
		return new InputListener() {

			@Override
			public boolean mouseMoved(InputEvent event, float x, float y) {
				
				boolean mouseMoved = super.mouseMoved(event, x, y);
				click.touchDown(event, x, y, 0, 0);
				click.touchUp(event, x, y, 0, 0);
				
				return mouseMoved;
			}
			

		};
	}

	/**
	 * Called by ClickListener after a release over the actor; with onTouchDown set, the action
	 * already ran on press, so nothing happens here.
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (!onTouchDown) {
			Actor root = ScreenApi.getInstance().stage.getRoot();
			// While click runs the stage root is untouchable, so hit tests on the current stage
			// find nothing; afterwards the root is set to enabled.
			root.setTouchable(Touchable.disabled);
			click(event);
			// The long-press flag set in touchUp is readable during click and cleared right after,
			// so it only describes the press that just ended.
			setLongPress(false);
			root.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Receives the event that triggered the click; some wrappers here, such as gdxClick and
	 * onClipboadContentChange, pass null.
	 */
	public abstract void click(InputEvent event);

	public boolean isLongPress() {
		return longPress;
	}

	/**
	 * Hands the press-time map back to PoolLv2 and stores whatever PoolLv2.free returns.
	 */
	public void onRemove(Actor actor) {
		if (intIntMap != null) {
			intIntMap = PoolLv2.free(intIntMap);
		}
	}

	/**
	 * Hook for actors to hand themselves to the click; empty by default.
	 */
	public void onSetup(Actor actor) {

	}

	public void setLongPress(boolean longPress) {
		this.longPress = longPress;
	}

	/**
	 * Makes click fire on press instead of release and returns this for chaining.
	 */
	public Click setOnTouchDown() {
		onTouchDown = true;
		return this;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// Presses rejected by ClickListener, for example on a different button, record nothing and
		// call no hooks.
		boolean touchDown = super.touchDown(event, x, y, pointer, button);

		if (touchDown) {
			if (intIntMap == null) {
				intIntMap = PoolLv2.get(IntIntMap.class);
			}

			// Stores the press time under key pointer * 100 + button, e.g. pointer 2, button 1
			// gives key 201.
			intIntMap.put(pointer * 100 + button, App.getElapsedMillis());

			if (onTouchDown) {
				click(event);
			}

			// Subclass hook that runs after the press is recorded and after an onTouchDown click.
			touchDown(event);
		}

		return touchDown;
	}

	public void touchDown(InputEvent event) {

	}

	/**
	 * Runs before ClickListener's touchUp, which calls clicked, so click can already see whether
	 * this release ended a long press.
	 */
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		
		setLongPress(false);
		if (intIntMap != null) {
			int elapsedMillis = App.getElapsedMillis();
			// A missing key returns the current time as the default, giving a duration of 0; e.g.
			// pressed at 5000 and released at 6200 gives 1200.
			int padding = elapsedMillis - intIntMap.remove(pointer * 100 + button, elapsedMillis);
			// 1000 ms or more counts as a long press, so 1200 sets the flag and 999 does not.
			boolean longPress = padding >= 1000;
			if (longPress) {
				setLongPress(true);
			}

		}

		super.touchUp(event, x, y, pointer, button);
	}

	/**
	 * True only between a release after a press of at least 1000 ms and the end of the following
	 * clicked call.
	 */
	public boolean longPress;
	/**
	 * When true, click runs from touchDown and clicked skips it.
	 */
	public boolean onTouchDown = false;
	/**
	 * Pooled map from press key to press time; obtained lazily on the first accepted press and
	 * freed by onRemove.
	 */
	public IntIntMap intIntMap;
}
