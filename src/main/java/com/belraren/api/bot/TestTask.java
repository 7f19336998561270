/*
 * Scripted simulation step that reacts to notices. consumeNotice checks a notice against eventId
 * and the optional argument checkers. On a match, _execute runs the first configured action in
 * this order: runnableAction, noticeRun, then a click on a screen action found for
 * findConstantsToClick. A positive delay defers the action through the Gdx thread. The
 * builder-style setters return this, so a task can be configured in one chain.
 */
package com.belraren.api.bot;

import com.belraren.api.support.ScreenAction;
import com.belraren.gen.EnumClickConstants;

import common.gdx.GdxHelper;
import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.util.Arrays;

public class TestTask implements NoticeConsumer {

	public UserBehaviorSimulationBaseApi api;
	public Enum eventId;
	public Object firstEvenParamChecker;
	public Object secondEvenParamChecker;
	public EnumClickConstants[] findConstantsToClick;
	public boolean debug;
	public String name;
	public int delayForRunnableAction;
	
	public Runnable runnableAction;
	public int executeCount = -1;
	/**
	 * Set when the action ran or was scheduled; for an immediate click, only when an action was
	 * found.
	 */
	public boolean isExecuted = false;
	public Callable.CP<Notice> noticeRun;
	public boolean stopSequenceWhenThisOneExecuted;
	
	public TestTask(UserBehaviorSimulationBaseApi api, Enum eventId, Object firstEvenParamChecker,
			Object secondEvenParamChecker, Callable.CP<Notice> noticeRun, Runnable runnableAction, int delay, EnumClickConstants... findConstantsToClick) {
		super();
		this.api = api;
		this.eventId = eventId;
		this.firstEvenParamChecker = firstEvenParamChecker;
		this.secondEvenParamChecker = secondEvenParamChecker;
		this.runnableAction = runnableAction;
		this.findConstantsToClick = findConstantsToClick;
		this.noticeRun = noticeRun;
		this.delayForRunnableAction = delay;
	}	
	
	private void _execute(Notice notice) {
		if (runnableAction != null) {
			if (delayForRunnableAction > 0) GdxHelper.postDelayed(delayForRunnableAction, runnableAction);
			else LangHelper.safeRun(runnableAction);
			// Marked executed as soon as the action is scheduled, not when it finishes.
			isExecuted = true;
		} else if (noticeRun != null) {
			if (delayForRunnableAction > 0) {
				GdxHelper.postDelayed(delayForRunnableAction, () -> noticeRun.call(null));
				
			} else noticeRun.call(notice);
			isExecuted = true;
		} else if (delayForRunnableAction > 0) {
			// A delayed click counts as executed even if no clickable action turns up when it
			// runs.
			GdxHelper.postDelayed(delayForRunnableAction, () -> _execute1());
			isExecuted = true;
		} else {
			boolean executed = _execute1();
			// If no action was found, isExecuted stays false and a later matching notice tries
			// again.
			if (executed) isExecuted = true;
		}
		
	}
	
	private boolean _execute1() {
		try {
			return execute();
		} catch (Exception e) {
			// Rethrows the failure with this task's description attached, so the failing step can
			// be identified.
			LangHelper.rethrowWith(e, toString());
			return false;
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
		if (debug) debug("Notice " + notice);
		// With only the first checker, the notice needs a matching argument for eventId. With both
		// checkers, the second must also equal the argument at index 1. With neither, matching the
		// event type is enough.
		if (this.firstEvenParamChecker != null) {
			if (this.secondEvenParamChecker == null) {
				boolean hasArg = notice.hasArg(eventId, this.firstEvenParamChecker);
				if (hasArg) {
					if (debug) debug("Notice is confirmed1 " + notice);
					_execute(notice);					
				}
			} else {
				boolean hasArg = notice.hasArg(eventId, this.firstEvenParamChecker);
				if (hasArg && notice.matchesWith(eventId, this.secondEvenParamChecker, Notice.ICheck.EQUALS, 1)) {
					if (debug) debug("Notice is confirmed1 " + notice);
					_execute(notice);
				}
			}
		} else {
			if (notice.isType(eventId)) {
				if (debug) debug("Notice is confirmed2 " + notice);
				_execute(notice);
			}
		}
	}

	public TestTask count(int executeCount) {
		this.executeCount = executeCount;
		return this;
	}

	public TestTask debug() {
		this.debug = true;
		return this;
	}
	
	public TestTask delay(int delay) {
		this.delayForRunnableAction = delay;
		return this;
	}

	/** execution will be attempted to happen performed immediatly */
	public boolean execute() {
		// All-null or missing click constants mean there is nothing to click, and the method
		// returns false.
		boolean hasClick = !ArrayUtils.isNullOrAllNull(findConstantsToClick);
		if (hasClick) {
			ScreenAction action = api.getSetAction(null, findConstantsToClick);
			// A null action means nothing matched the constants, so false is returned and the
			// caller does not mark the task executed.
			if (action != null) {
				api.execute(action);
				return true;
			}
		}
		return false;
	}

	private void debug(String string) {
		if (debug) System.out.println("   TestDask debug: name: " + name + " : " + string);
		
	}

	public TestTask name(String string) {
		name = string;
		return this;
	}

	public TestTask setSecondEvenParamChecker(Object secondEvenParamChecker) {
		this.secondEvenParamChecker = secondEvenParamChecker;
		return this;
	}

	public TestTask stopWhenDone() {
		stopSequenceWhenThisOneExecuted = true;
		return this;
	}

	/**
	 * Used as the context text when _execute1 rethrows, so it lists only the fields that are set.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TestTask [eventId=");
		builder.append(eventId);
		if (firstEvenParamChecker != null) {
			builder.append(", firstEvenParamChecker=");
			builder.append(firstEvenParamChecker);
		}
		if (!ArrayUtils.isNullOrAllNull(findConstantsToClick)) {
			builder.append(", findConstantsToClick=");
			builder.append(Arrays.toString(findConstantsToClick));
		}
		builder.append(", delayForRunnableAction=");
		builder.append(delayForRunnableAction);
		builder.append("]");
		return builder.toString();
	}
	
}
