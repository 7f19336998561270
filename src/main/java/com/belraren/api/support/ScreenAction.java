/*
 * Represents one screen action: a click constant with an optional model and actor, run at once or
 * later through a libGDX Timer task. Non-click actions go to the static actionHandler, while
 * actions built from an EnumActionClick fire that click on their actor. Each instance takes the
 * next number from the static idCounter, and cancel marks the action so that a later run only
 * logs. Static ObjectsCall helpers match actions by constant, pick out actions without a model and
 * gather an actor's click listeners.
 */
package com.belraren.api.support;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.belraren.gen.EnumClickConstants;

import common.gdx.creation.EnumActionClick;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.Collection;

public class ScreenAction implements Runnable
{
	/**
	 * Pre-incremented by every constructor, so the first action gets id 1.
	 */
	public static int idCounter = 0;
	/**
	 * Must be set before any non-click action runs; it receives the action, model and actor.
	 */
	public static Callable.CP3 actionHandler;
	public static final ObjectsCall<ScreenAction, EnumClickConstants> actionMatcher = new ObjectsCall<ScreenAction, EnumClickConstants>()
	{
		@Override
		public boolean compare(ScreenAction item, EnumClickConstants param)
		{
			return item.action == param ? true : false;
		}
	};
	public static final EachElementAction<ScreenAction> modelIsNullFilter = new EachElementAction<ScreenAction>()
	{

		@Override
		public boolean run(ScreenAction element, int index)
		{
			return element.model == null;
		}
	};

	public static final ObjectsCall<Actor, ArrayList<EnumActionClick>> clickListenersCollector;

	static
	{
		new ObjectsCall<Actor, ArrayList<EnumClickConstants>>()
		{
			@Override
			public boolean compare(Actor item, ArrayList<EnumClickConstants> returnTarget)
			{
				ArrayList<EventListener> listeners = LangHelper.copyToArrayList(item.getListeners());
				ArrayList<EventListener> clickListeners = LangHelper.newEmptyArrayList();
				ArrayUtils.collectMatchingInto(listeners, LangHelper.assignableClassCall, EnumActionClick.class, clickListeners);
				ArrayUtils.mapInto(clickListeners, returnTarget, LinkHelper.modelGetter);
				LangHelper.releaseLists(listeners, clickListeners);

				return false;
			}
		};
		// Copies the actor's listeners, appends those assignable to EnumActionClick to
		// returnTarget, releases the copy and returns false.
		clickListenersCollector = new ObjectsCall<Actor, ArrayList<EnumActionClick>>()
		{
			@Override
			public boolean compare(Actor item, ArrayList<EnumActionClick> returnTarget)
			{
				ArrayList<EventListener> listeners = LangHelper.copyToArrayList(item.getListeners());
				ArrayUtils.collectMatchingInto(listeners, LangHelper.assignableClassCall, EnumActionClick.class, returnTarget);
				PoolLv1.release(listeners);

				return false;
			}
		};
		new ObjectsCall<Actor, ArrayList<Actor>>()
		{

			@Override
			public boolean compare(Actor item, ArrayList<Actor> param)
			{
				Array<EventListener> existingListeners = item.getListeners();
				if (existingListeners.size > 0)
				{
					ArrayList<EventListener> listeners = LangHelper.copyToArrayList(existingListeners);
					ArrayList<EventListener> clickListeners = LangHelper.newEmptyArrayList();
					ArrayUtils.collectMatchingInto(listeners, LangHelper.exactClassCall, EnumActionClick.class, clickListeners);
					if (ArrayUtils.isNullOrEmptyCollection(clickListeners) == false)
					{
						param.add(item);
					}
					LangHelper.releaseLists(listeners, clickListeners);
				}

				return false;
			}
		};
	}

	public boolean canceled;

	/**
	 * One task per action wraps run in LangHelper.safeRun, so the same action can be scheduled on
	 * the Timer.
	 */
	public Timer.Task task = new Timer.Task()
	{
		@Override
		public void run()
		{
			LangHelper.safeRun(ScreenAction.this);
		}
	};
	public int id;
	public EnumClickConstants action;
	public Object model;
	public Actor actor;
	public EnumActionClick click;

	public ScreenAction(EnumClickConstants action, Object model, Actor actor)
	{
		this.action = action;
		this.model = model;
		this.actor = actor;
		this.id = ++idCounter;
	}

	public ScreenAction(EnumClickConstants action, Object model)
	{
		this(action, model, null);
	}

	public ScreenAction(EnumClickConstants action)
	{
		this(action, null, null);
	}

	/**
	 * Builds one action per model, all with the same constant and no actor.
	 */
	public static final <T> ArrayList<ScreenAction> createAll(EnumClickConstants action, Collection<T> models)
	{
		ArrayList<ScreenAction> list = LangHelper.newEmptyArrayList();
		for (T model : models)
		{
			list.add(new ScreenAction(action, model));
		}
		return list;
	}

	/**
	 * The flag covers a run that still happens after cancelling: it only logs. task.cancel stops a
	 * pending scheduled run.
	 */
	public void cancel()
	{
		this.canceled = true;
		this.task.cancel();
	}

	/**
	 * The delay is in seconds, as for libGDX Timer.schedule. The same task object is returned on
	 * every call.
	 */
	public Timer.Task execute(float delay)
	{
		Timer.schedule(task, delay);
		return task;
	}

	/**
	 * Runs synchronously on the calling thread and returns null because nothing is scheduled.
	 */
	public Timer.Task execute()
	{
		this.run();
		return null;
	}

	public boolean isClick()
	{
		return click != null;
	}

	@Override
	public void run()
	{
		if (canceled)
		{
			System.out.println(" >>> >> canceled() " + action);
		} else
		{
			System.out.println(" >>> >> execute() " + this);
			// Click actions require a non-null actor and fire the stored click on it. All other
			// actions go to the static actionHandler.
			if (isClick())
			{
				LangHelper.validate(actor != null);
				click.fire(actor);
			} else
			{
				actionHandler.call(action, model, actor);
			}
		}
	}

	@Override
	public String toString()
	{
		return "ScreenAction [id=" + id + ", action=" + action + ", isClick=" + isClick() + ", model=" + model + ", actor=" + actor + "]";
	}

	/**
	 * Takes the action constant from the click's enumValue and the model from the actor through
	 * LinkHelper.getModel2, so isClick is true for this action.
	 */
	public ScreenAction(EnumActionClick enClick, Actor actor)
	{
		this.action = (EnumClickConstants) enClick.enumValue;
		this.model = LinkHelper.getModel2(actor);
		this.actor = actor;
		this.click = enClick;
		this.id = ++idCounter;
	}

}
