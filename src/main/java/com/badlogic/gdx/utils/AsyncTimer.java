package com.badlogic.gdx.utils;

import common.util.lang.LangHelper;

public class AsyncTimer extends Timer {
	/**
	 * Guarded by this timer's monitor; update and clear read or change it only inside synchronized
	 * (this).
	 */
	public final Array<Task> tasks = new Array<>(false, 8);
	
	/**
	 * @see Timer#clear()
	 */
	public void clear () {
		synchronized (this) {
			for (int i = 0, n = tasks.size; i < n; i++)
				tasks.get(i).cancel();
			tasks.clear();
		}
	}
	
	/**
	 * @see Timer#postTask(Task)
	 */
	public Task postTask (Task task) {
		return scheduleTask(task, 0, 0, 0);
	}
	
	/**
	 * @see Timer#scheduleTask(Task, float)
	 */
	public Task scheduleTask (Task task, float delaySeconds) {
		return scheduleTask(task, delaySeconds, 0, 0);
	}
	
	/**
	 * Runs the due tasks through onTaskRun and returns how long to wait for the next one.
	 */
	public long update (long time, long waitMillis) {
		// may be called before the field is initialized
		if (tasks == null) return waitMillis;
		// Lock order is this, then task; scheduleTask releases the task lock before taking this,
		// so the two locks are never held in the opposite order.
		synchronized (this) {
			for (int i = 0, n = tasks.size; i < n; i++) {
				Task task = tasks.get(i);
				synchronized (task) {
					if (task.executeTimeMillis > time) {
						// Example: a task due at 1500 with time 1000 caps waitMillis at 500.
						waitMillis = Math.min(waitMillis, task.executeTimeMillis - time);
						continue;
					}
					if (task.repeatCount != -1) {
						// A count of 0 means this is the last run; marking -1 first makes the
						// removal branch below drop it.
						if (task.repeatCount == 0) task.repeatCount = -1;
						onTaskRun(task);
					}
					if (task.repeatCount == -1) {
						// Stepping i and n back keeps the scan on the element shifted into this
						// slot.
						tasks.removeIndex(i);
						i--;
						n--;
					} else {
						// The next run counts from the given time, not the previous due time: time
						// 1000 and interval 250 give 1250.
						task.executeTimeMillis = time + task.intervalMillis;
						waitMillis = Math.min(waitMillis, task.intervalMillis);
						if (task.repeatCount > 0) task.repeatCount--;
					}
				}
			}
		}
		return waitMillis;
	}
	
	/**
	 * Schedules the task to repeat forever.
	 */
	public Task scheduleTask (Task task, float delaySeconds, float intervalSeconds) {
		// -2 repeats forever because update decrements only positive counts.
		return scheduleTask(task, delaySeconds, intervalSeconds, -2);
	}
	
	/**
	 * Sets the task's timing and queues it; completing the scheduling is not implemented.
	 */
	public Task scheduleTask (Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
		synchronized (task) {
			if(task.repeatCount == -1)
				throw new IllegalArgumentException("The same task may not be scheduled twice.");

			// Milliseconds from nanoTime; a delay of 1.5 s adds 1500, and fractions below 1 ms are
			// truncated.
			task.executeTimeMillis = TimeUtils.nanoTime() / 1000000 + (long)(delaySeconds * 1000);
			task.intervalMillis = (long)(intervalSeconds * 1000);
			task.repeatCount = repeatCount;
		}
		synchronized (this) {
			tasks.add(task);
		}

		LangHelper.failNotImplemented();
		return null;
	}
	
	/**
	 * Schedules the task on the shared timer to run after delaySeconds.
	 */
	public static Task schedule (Task task, float delaySeconds) {
		return Timer.instance().scheduleTask(task, delaySeconds);
	}
	
	/**
	 * Schedules the task on the shared timer to run after delaySeconds and then every intervalSeconds.
	 */
	public static Task schedule (Task task, float delaySeconds, float intervalSeconds) {
		return Timer.instance().scheduleTask(task, delaySeconds, intervalSeconds);
	}
	
	/**
	 * Schedules the task on the shared timer to run after delay and repeated each interval.
	 */
	public static Task schedule (Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
		return Timer.instance().scheduleTask(task, delaySeconds, intervalSeconds, repeatCount);
	}
	
	public static Task post (Task task) {
		return null;
	}
	
	public void onTaskRun(Timer.Task task) {}
	
	@Override
	public void delay(long nanoTime) {
	}
}
