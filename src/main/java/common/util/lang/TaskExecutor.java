/*
 * Runs work on a scheduled thread pool where every task carries a non-empty tag, so callers can
 * wait for all work under one tag and get its failures rethrown. scheduleTagged wraps each
 * Runnable in a WrapRunnable and files it in tasksByTag before handing it to the pool. When the
 * task ends, afterExecuteInternal removes it and stores any throwable. Once a tag's list is empty,
 * that step also drops the entry, wakes waiters and sets the tag's holder true. waitForTag and
 * waitAllDone block on those lists and then rethrow stored failures, while the base class's
 * untagged scheduling methods are overridden to refuse work.
 */
package common.util.lang;

import app.text.StringConcatHelper;

import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.ValueChange;

import common.util.Allocation;
import common.util.IArrayUtils;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.time.TimeLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * scheduler with tagged tasks and exception handling
 */
public class TaskExecutor extends ScheduledThreadPoolExecutor {
    /**
     * Every constructed executor is added here and removed again by shutdown or shutdownNow; all
     * access in this file synchronizes on the list itself.
     */
    public static ArrayList<TaskExecutor> executors = new ArrayList<>();
    /**
     * Formatted stack traces keyed by tag, "_" and a unique id, so each failure is kept even when
     * one tag fails repeatedly; toString prints them all.
     */
    public Map<String, String> exceptionMessages = StringConcatHelper.newSynchronizedMap();
    /**
     * Holds only the latest throwable per tag, since put replaces an earlier one; waitForTag and
     * runTask remove and rethrow it, and waitAllDone rethrows whatever is still left.
     */
    public Map<String, Throwable> exceptions = StringConcatHelper.newSynchronizedMap();
    public String name;
    public boolean debugLog = false;
    /**
     * Set to the tag waitForTag is blocked on and cleared when that wait returns, so debug output
     * and toString show what a caller is waiting for.
     */
    public transient volatile String waitingTag;
    /**
     * Created only when logEnabled was true at construction; debugLog is still false inside the
     * constructor, so turning it on later prints lines without storing them.
     */
    public ArrayList<String> logs;
    /**
     * afterExecuteInternal removes a tag's holder and sets it true once that tag has no tasks
     * left.
     */
    public Map<String, Hboolean> tagHolders = StringConcatHelper.newSynchronizedMap();
    /**
     * Maps a tag to its WrapRunnables that are scheduled and not yet finished; the lists come from
     * PoolLv1 and go back to it when they empty, and an entry exists only while its list holds
     * tasks.
     */
    public Map<String, ArrayList> tasksByTag = StringConcatHelper.newSynchronizedMap();
    /**
     * Weak references so finished threads can be collected; containsThread drops cleared
     * references as it scans.
     */
    public ArrayList<WeakReference<Thread>> threads = new ArrayList<>();
    /**
     * Raised in scheduleTagged and lowered in afterExecuteInternal, both under the tasksByTag
     * lock, so the volatile count is never updated by two threads at once.
     */
    public volatile int totalTasks = 0;
    /**
     * While true, newWrapRunnable refuses to wrap new tasks; reset clears it.
     */
    public volatile boolean locked;
    /**
     * Counts tasks submitted and not yet finished: incremented in scheduleTagged, decremented in
     * WrapRunnable.run's finally block or when the pool rejects the task.
     */
    public final IntHolder taskCounter = new IntHolder();
    public static boolean logEnabled = false;
    /** Cleared when the desktop load checker has reported the executors' status. */
    public static volatile boolean statusCheckPending;

    static {
        ObjectsCall<WrapRunnable, Runnable> equalsTask = (w, r) -> w.task == r;
    }

    /**
     * Sizes the pool to threads, installs a named thread factory with its daemon flag set, and
     * registers the executor in executors.
     */
    public TaskExecutor(Object nameOrTag, int threads) {
        super(threads);
        logs = logEnabled || debugLog ? new ArrayList<>() : null;
        // A CharSequence is used as text; any other object gives its class's simple name followed
        // by "-scheduler-". The core pool size in parentheses follows, e.g. "(4)" for four
        // threads.
        final String name = StringConcatHelper.newStringBuilderTwo(
				nameOrTag instanceof CharSequence ? String.valueOf(nameOrTag) : nameOrTag.getClass().getSimpleName() +
						"-scheduler-",
						"(").append(getCorePoolSize()).append(")").toString();
		final    PrefixedThreadFactory prefixedThreadFactory = new PrefixedThreadFactory(name,this);
      prefixedThreadFactory.daemon =true;
		setThreadFactory(prefixedThreadFactory);

        setMaximumPoolSize(threads);
        // Only a String becomes name, so any other argument leaves name null in log and lock
        // messages.
        if (nameOrTag instanceof String) this.name = (String) nameOrTag;
        synchronized (executors) {
            executors.add(this);
        }
    }

    @Override
    @Deprecated
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Untagged scheduling goes to LangHelper.failNotAllowedEmpty instead of the pool; tagged
        // work uses scheduleTagged, which calls super.schedule directly.
        LangHelper.failNotAllowedEmpty();
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // Same refusal as schedule; this class offers no tagged periodic variant.
        LangHelper.failNotAllowedEmpty();
        return null;
    }

    @Override
    @Deprecated
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // Same refusal as schedule.
        LangHelper.failNotAllowedEmpty();
        return null;
    }

    @Override
    public void shutdown() {
        // Drops the executor from the static registry, under the same lock the constructor uses,
        // before the pool stops.
        synchronized (executors) {
            executors.remove(this);
        }
        super.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        synchronized (executors) {
            executors.remove(this);
        }
        return super.shutdownNow();
    }

    /**
     * Does nothing unless logEnabled or this executor's debugLog is set; builds the line through
     * appendDebugInfo in a pooled StringBuilder that is released after printing.
     */
    public void log(String text) {
        if (logEnabled||debugLog) {
            StringBuilder s = PoolLv1.obtain(StringBuilder.class);
            appendDebugInfo(text,s);
            String line = s.toString();
            if (logs != null) {
                // Synchronized because tasks on several pool threads can log at the same time.
                synchronized (logs) {
                    logs.add(line);
                }
            }
            System.out.println(line);
            PoolLv1.release(s);
        }

    }

    @Override
    public   String toString() {
        StringBuilder s = PoolLv1.obtain(StringBuilder.class);
        // The wait text comes before the counter, e.g. with a waiter on tag load and taskCounter
        // at 3 the output starts "TaskExecutor, waitCount:  wait load3 ".
        s.append("TaskExecutor, waitCount: ");
        if (this.waitingTag != null) {
            s.append(" wait ").append(waitingTag);
        }
        s.append(taskCounter.getValue()).append(" ");
        synchronized (tasksByTag) {
            for (String t : tasksByTag.keySet()) {
                s.append(t).append(": ").append(IArrayUtils.sizeOf(tasksByTag.get(t))).append("; ");
            }
        }


        // isEmpty is checked outside the lock only to skip the header; the loop itself runs under
        // the map's own monitor.
        if (!exceptionMessages.isEmpty()) {
            s.append("Exceptions \n");
            synchronized (exceptionMessages) {
                for (String st : exceptionMessages.keySet()) {
                    s.append(st).append("\n").append(exceptionMessages.get(st)).append("\n");
                }
            }
        }
        s.append(" ").append(super.toString());
        String res = s.toString();
        PoolLv1.release(s);
        return res;
    }

    /**
     * Appends executor name, awaited tag, the caller's label and thread name, then each tag as "
     * key: (count)[tag" followed by its tasks; tag load with tasks A and B gives " key: (2)[loadA
     * B ] ".
     */
    public void appendDebugInfo(String method,StringBuilder s) {
        s.append("TaskExecutor: ").append(name);
        if (waitingTag != null) s.append(" wait ").append(waitingTag);
        s.append(" ").append(method).append(" ").append(Thread.currentThread().getName()).append(" ");
        StringBuilder kl = new StringBuilder();
        // log calls this from inside tasksByTag locks, which works because Java monitors are
        // reentrant.
        synchronized (tasksByTag) {
            for (String key : tasksByTag.keySet()) {
                ArrayList<WrapRunnable> list = tasksByTag.get(key);
                String head = " key: (" + list.size() + ")[" + key;
                kl.append(head);
                for (WrapRunnable r : list) {
                    kl.append(r.task).append(" ");
                }
                kl.append("] ");
            }
        }
        s.append(kl.toString());
    }

    /**
     * Waits one tag at a time: picks any current tag under the lock, waits for it outside the lock
     * so finishing tasks can take that lock, then calls itself again until the map is empty, so
     * tags added meanwhile are waited for too.
     */
    public void waitAllDone() {
        String firstTag;
        synchronized (tasksByTag) {
            if (logEnabled ||debugLog) {
                log("TaskExecutor.sync taskMapTagToTaskList waitAllDone ");
            }
            firstTag = IArrayUtils.firstElement(tasksByTag.keySet());
            if (logEnabled ||debugLog) {
                log("TaskExecutor.sync taskMapTagToTaskList waitAllDone DONE ");
            }
        }
      if (logEnabled ||debugLog) {
			log("waitAllDone key: " + firstTag);
		}
        if (firstTag != null) {
            waitForTag(firstTag);
            waitAllDone();
        } else {
            // Reached only once no tag is pending; failures of tags already waited on were removed
            // by waitForTag, and each remaining non-null one is passed to LangHelper.failCause.
            if (!exceptions.isEmpty()) {
                for (String st : exceptions.keySet()) {
                    Throwable exc = exceptions.get(st);
                    if (exc != null) {
                        LangHelper.failCause(exc);
                    }
                }
            }
        }
    }

    /**
     * Blocks until tag has no unfinished tasks, then rethrows and clears that tag's stored
     * failure; a tag with no list had nothing pending and goes straight to the failure check.
     */
    public void waitForTag(String tag) {
        // A pool thread must never wait here on work of its own executor.
        checkNotWaitingFromExecutor();
        TimeLog.Event l = TimeLog.begin("waitExecutedDone",tag);
        ArrayList executionTasks = getTaskList(tag,false);
        if (executionTasks != null) {
            if (logEnabled||debugLog) {
                log("wait done before lock " + tag + "; tasks size: " + executionTasks.size());
            }
            // The isEmpty check and the wait share the list's monitor, and afterExecuteInternal
            // calls notifyAll on that monitor after removing the last task, so the wake-up cannot
            // fall between the check and the wait.
            synchronized (executionTasks) {
                if (!executionTasks.isEmpty()) {
                    this.waitingTag = tag;

                    LangHelper.waitOn(executionTasks);

                    // end when empty
                    this.waitingTag = null;
                }
            }
        }
        if (logEnabled||debugLog) {
            log("wait done after lock  tag "+tag);
        }

        TimeLog.end(l);
        // Removed, so the same failure is thrown once and a later wait on this tag does not throw
        // it again.
        Throwable exc = exceptions.remove(tag);
        if (exc != null) {
            LangHelper.failCause(exc);
        }

    }

    /**
     * Rejects an empty tag and, while locked is true, any new task; type ends up only in log
     * lines.
     */
    public final WrapRunnable newWrapRunnable(String tag, Runnable r, ScheduleType type) {
        LangHelper.validateWithMessage(!StringHelper.isEmpty(tag),
				"Tag nust not be null. type " + type);
        if (this.locked) {
            LangHelper.failNotAllowed(StringConcatHelper.newStringBuilder("Scheduler ").append(name).append(" is " +
							"locked ").toString());
        }
        return new WrapRunnable(this, tag, type, r);
    }

    public synchronized boolean isCurrentThreadInExecutor() {
        return containsThread(Thread.currentThread());
    }

    /**
     * Scans from the end so removing cleared references does not shift entries not yet visited;
     * threads are compared by identity.
     */
    public boolean containsThread(Thread t) {
        synchronized (threads) {
            for (int i = IArrayUtils.sizeOf(threads) - 1; i >= 0; i--) {
                WeakReference<Thread> th = threads.get(i);
                Thread current = th.get();
                if (current == t) {
                    return true;
                }
                if (current == null) {
                    threads.remove(i);
                }
            }

            return false;
        }
    }

    @Override
    @Deprecated
    public void execute(Runnable command) {
        // The empty tag makes executeTagged take its failNotAllowed branch, so untagged execute is
        // refused like the schedule overrides.
        executeTagged("", command);
    }

    public void executeDelayed(long delay, NamedRunnable r) {
        // The runnable's name is its tag; delay is in milliseconds, as in executeWithDelay.
        executeWithDelay(r.getRunnableName(), delay, r);
    }

    public void executeWhenAllTrue(Hboolean condition, Hboolean condition2, Hboolean condition3, NamedRunnable r) {
        // The three conditions are joined by HBooleanSum.createAnd into one condition named
        // "TaskExecutor.exec:" plus the runnable's name, and the task runs under that name once it
        // holds.
        executeWhen(HBooleanSum.createAnd(StringConcatHelper.newStringBuilder("TaskExecutor.exec:").append(r.getRunnableName()).toString(),condition,condition2, condition3), r.getRunnableName(), false, 0, r);
    }

    public void executeWhenBothTrue(Hboolean condition, Hboolean condition2, NamedRunnable r) {
        executeWhen(HBooleanSum.createAnd(StringConcatHelper.newStringBuilder("TaskExecutor.exec:").append(r.getRunnableName()).toString(),condition, condition2), r.getRunnableName(), false, 0, r);
    }

    public void executeWhenTrue(Hboolean condition, NamedRunnable r) {
        executeWhen(condition, r.getRunnableName(), false, 0, r);
    }

    public void executeNamedWhenTrue(Hboolean condition, String tag, Runnable r) {
        executeWhen(condition, tag, false, 0, r);
    }

    /**
     * Runs r under tag after delay ms once condition is true, and a null condition counts as true.
     * With checkIfExists, a matching task already queued but not started makes this call do
     * nothing, while one that has started lets a new copy be queued.
     */
    public void executeWhen(Hboolean condition, String tag, boolean checkIfExists, long delay, Runnable r) {
        if (checkIfExists) {
            // skip a task that is queued but not started yet
            boolean exists = containsTask(tag, r);
            boolean active = containsActiveTask(tag, r);
            if (exists && !active) {
                return;
            }
        }
        if (condition == null || condition.isTrue()) {
            executeWithDelay(tag, delay, r);
        } else {
            // Until the condition is true, a one-shot listener waits for it, and that listener
            // always applies the duplicate check, whatever checkIfExists was.
            condition.addListener(new OnTrueValueRun() {
                @Override
                public void run() {
                    // Removed first, so later true values do not queue the task again through this
                    // listener.
                    condition.removeListener(this);

                    // don't queue the same task twice. it can be added by other source
                    boolean exists = containsTask(tag, r);
                    boolean active = containsActiveTask(tag, r);
                    if (exists && !active) {
                        return;
                    }

                    executeWithDelay(tag, delay, r);

                }
            });
        }

    }

    public void executeNamed(NamedRunnable r) {
        executeTagged(r.getRunnableName(), r);
    }

    public void executeWithDelay(String tag, long delay, Runnable r) {
        // A zero or negative delay runs the task right away; a positive delay is in milliseconds,
        // e.g. 500 runs it half a second later.
        if (delay <= 0) {
            executeTagged(tag, r);
        } else {
            scheduleTagged(tag, r, delay, TimeUnit.MILLISECONDS);
        }
    }

    public void executeTagged(String tag, Runnable r) {
        // Fails with the executor's name in the message, ahead of scheduleTagged's own tag check.
        if (StringHelper.isEmpty(tag)) {
            LangHelper.failNotAllowed(StringConcatHelper.newStringBuilder("Task name required. for executor: ").append(name).toString());
        }
        scheduleTagged(tag, r, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * A listener for lock: the first time lock holds TRUE, the tasks run under tag and the
     * listener removes itself.
     */
    public ValueChange<Boolean> lockedBy(final String tag, final Hboolean lock, final List<Runnable> tasks) {
        return new ValueChange<Boolean>() {
            // Keeps the tasks from being scheduled twice if another TRUE arrives before the
            // listener is removed.
            private boolean done;

            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                if (!done && Boolean.TRUE.equals(newValue)) {
                    done = true;
                    lock.removeListener(this);
                    executeAll(tag, tasks);
                }
            }
        };
    }

    /**
     * Runs r under tag and waits for it at most timeoutMs; what r throws, or the timeout, is
     * thrown here.
     */
    public void runTask(String tag, long timeoutMs, Runnable r) {
        // Clears a failure left by an earlier run under the same tag, so it is not blamed on this
        // one.
        exceptions.remove(tag);
        ScheduledFuture<?> future = scheduleTagged(tag, r, 0, TimeUnit.NANOSECONDS);
        try {
            // WrapRunnable catches what r throws, so a failure of r does not surface here; this
            // catch sees a timeout or an interruption. r's failure is read from exceptions below,
            // filled by afterExecuteInternal before run returns.
            future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LangHelper.failWithCause("Task " + tag + " did not end in " + timeoutMs + " ms in " + name, e);
        }
        Throwable failure = exceptions.remove(tag);
        if (failure != null) {
            LangHelper.failWithCause("Task " + tag + " failed in " + name, failure);
        }
    }

    /** Prints what appendDebugInfo tells of this executor. */
    public void logDebugInfo(String method) {
        StringBuilder sb = new StringBuilder();
        appendDebugInfo(method, sb);
        System.out.println(sb);
    }

    /**
     * Waits for the running tasks, then forgets what earlier runs left: stored exceptions, tag
     * holders, the lock and the log, so a new app starts on a clean executor.
     */
    public void reset() {
        try {
            waitAllDone();
        } finally {
            // an exception stored by the earlier run is thrown once, not by every later reset
            locked = false;
            exceptions.clear();
            exceptionMessages.clear();
            tagHolders.clear();
            waitingTag = null;
            if (logs != null) {
                logs.clear();
            }
        }
    }

    public void executeAll(final String tag, final List<Runnable> list) {
        // Each element is scheduled separately under the same tag, so one waitForTag covers the
        // whole list.
        for (int i = 0, sh = IArrayUtils.sizeOf(list); i < sh; i++) {
            final Runnable r = list.get(i);
            executeTagged(tag, r);
        }

    }

    /**
     * With create false, a missing tag yields null instead of a new entry; an entry without tasks
     * would never be removed, since only afterExecuteInternal removes entries, and waitAllDone
     * would keep choosing it.
     */
    public final ArrayList<WrapRunnable> getTaskList(String key, boolean create) {
        synchronized (tasksByTag) {
            if (logEnabled||debugLog) {
                log("TaskExecutor.sync taskMapTagToTaskList getList");
            }
            if (create || tasksByTag.containsKey(key)) {
                // getOrCreate returns the list stored under key, putting a pooled one there when
                // none exists.
                ArrayList<WrapRunnable> l = PoolLv1.getOrCreate(tasksByTag,key,ArrayList.class);
                if (logEnabled||debugLog) {
                    log("TaskExecutor.sync taskMapTagToTaskList getList DONE");
                }

                return l;
            }
            return null;
        }
    }

    /**
     * Matches by identity of the wrapped runnable, not equals, whether or not the task has
     * started.
     */
    public boolean containsTask(String tag, Runnable r) {
        synchronized (tasksByTag) {
            ArrayList<WrapRunnable> list = getTaskList(tag,false);
            if (list != null) {
                for (int j = 0, sh = IArrayUtils.sizeOf(list); j < sh; j++) {
                    WrapRunnable wr = list.get(j);
                    if (wr.task == r) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * done is set as soon as WrapRunnable.run begins, so this finds tasks that have started and
     * are still listed, that is, running.
     */
    public boolean containsActiveTask(String tag, Runnable r) {
        synchronized (tasksByTag) {
            ArrayList<WrapRunnable> list = getTaskList(tag,false);
            if (list != null) {
                for (int j = 0, sh = IArrayUtils.sizeOf(list); j < sh; j++) {
                    WrapRunnable wr = list.get(j);
                    if (wr.done && wr.task == r) {
                        return true;
                    }
                }
            }
            return false;
        }

    }

    /**
     * Files the wrapper before submitting, both under tasksByTag, so even a task that ends at once
     * finds its list in afterExecuteInternal.
     */
    public ScheduledFuture<?> scheduleTagged(String tag, Runnable r, long delay, TimeUnit unit) {
        LangHelper.validateWithMessage(!StringHelper.isEmpty(tag),
				"Tag must not be null or empty.");
        WrapRunnable w;
        synchronized (tasksByTag) {
            if (logEnabled||debugLog) {
                log("TaskExecutor.sync taskMapTagToTaskList schedule ");
            }
            w = newWrapRunnable(tag, r, ScheduleType.schedule);
            totalTasks++;
            if (logEnabled||debugLog) {
                log("schedule : " + tag + " totalTaskExecuted " + totalTasks);
            }
            ArrayList<WrapRunnable> list = getTaskList(tag,true);
            taskCounter.incrementAndGet();
            list.add(w);
            if (logEnabled||debugLog) {
                log("TaskExecutor.sync taskMapTagToTaskList schedule DONE");
            }
        }
        try {
            // super.schedule bypasses this class's refusing override.
            return super.schedule(w, delay, unit);
        } catch (RejectedExecutionException e) {
            // On rejection the counter is rolled back and the wrapper is removed as though it had
            // finished, so waiters on the tag are not left on a list that will never empty; the
            // exception is then rethrown.
            taskCounter.decrementAndGet();
            afterExecuteInternal(this, tag, w, null);
            throw e;
        }
    }

    /**
     * Submits one task per element, each calling callback with its own element, then waits for the
     * tag. It therefore must not run on this executor's threads, also waits for other tasks under
     * the same tag, and rethrows any of their failures.
     */
    public <T> void forEachAsync(final Iterable<T> iterable, String tag, Callable.CP<T> callback) {
        for (final T r : iterable) {
            Runnable r2 = new Runnable() {
                @Override
                public void run() {
                    callback.call(r);
                }
            };
            executeTagged(tag, r2);
        }
        waitForTag(tag);
    }

    /**
     * The throwable replaces any earlier one for tag in exceptions, while its formatted stack
     * trace is added to exceptionMessages under a fresh key.
     */
    public final void recordException(String tag,  Throwable throwable) {
        if(logEnabled||debugLog) {
            log("TaskExecutor.taskException() " + tag + " " + throwable);
        }
        exceptions.put(tag, throwable);
        String formatted = Allocation.formatStackTrace(throwable);
        exceptionMessages.put(StringConcatHelper.newStringBuilderTwo(tag,"_").append(StringHelper.uniqueId()).toString(), formatted);
    }

    public void checkNotWaitingFromExecutor() {
        LangHelper.validateWithMessage(!isCurrentThreadInExecutor(),
				StringConcatHelper.newStringBuilder("Wait tasks must not be executed from " +
						"Thread: ").append(Thread.currentThread()).toString());
    }

    /**
     * Kept on each wrapper for log lines; this class only ever passes schedule.
     */
    public enum ScheduleType {
        schedule, scheduleAtFixedRate, scheduleWithFixedDelay
    }

    /**
     * Binds a task to its executor and tag on the pool side; done means run has started, not that
     * it has finished.
     */
    public static class WrapRunnable implements Runnable {
        public TaskExecutor executor;
        public String tag;
        public boolean done;
        public Runnable task;
        public ScheduleType type;

        public WrapRunnable(TaskExecutor executor, String tag, ScheduleType type, Runnable task) {
            super();
            this.executor = executor;
            this.tag = tag;
            this.type = type;
            this.task = task;
        }

        @Override
        public void run() {
            // Set before the task runs, so containsActiveTask treats it as started.
            this.done = true;
            TimeLog.Event l = TimeLog.begin("task",tag);
            try {
                if (logEnabled||executor.debugLog) {
                    executor.log("Task start: " + tag + " type " + type);
                }
                task.run();
                // Runs before run returns, so the tag list and any stored failure are updated
                // before the future of this wrapper completes.
                afterExecuteInternal(executor,tag,this,null);
                if (logEnabled||executor.debugLog) {
                    executor.log("Task Done: " + tag + " type " + type);
                }
            } catch (Throwable throwable) {
                // The throwable is printed and stored instead of rethrown, so the pool thread and
                // the future both see a normal finish.
                System.out.println("TaskExecutor.Exception tag: " + tag);
                throwable.printStackTrace();
                afterExecuteInternal(executor,tag,this,throwable);
            } finally {
                TimeLog.end(l);
                // Decremented after afterExecuteInternal on both the success and the failure path.
                executor.taskCounter.decrementAndGet();
            }

        }

    }

    /**
     * Runs for every finished task. When the tag's list becomes empty, the map entry and the tag
     * holder are removed, waiters are woken and the list returns to the pool; the holder is set
     * true after the lock is released.
     */
    public static void afterExecuteInternal(TaskExecutor ex,String tag,WrapRunnable wr, Throwable throwable) {
        // Any final stuff must be synchronized here:
        LangHelper.validateWithMessage(tag != null , "On finalize afterExecuteInternal tag nust not be null.");
        Hboolean task2 = null;
        synchronized (ex.tasksByTag) {
            if (logEnabled||ex.debugLog) {
                ex.log("TaskExecutor.sync taskMapTagToTaskList afterExecuteInternal ");
            }
            ArrayList<WrapRunnable> list = ex.tasksByTag.get(tag);
            LangHelper.validateWithMessage(list != null , "tasks is null for tag: " + tag);
            // remove uses equals, which WrapRunnable does not override, so exactly this wrapper is
            // taken out.
            list.remove(wr);
            ex.totalTasks--;
            if(logEnabled ||ex.debugLog) {
                ex.log("TaskExecutor.afterExecuteInternal()search in total; removed task for key " + tag + " totalTaskExecuted: " + ex.totalTasks);
            }
            if (throwable != null) {
                // Recorded before waiters are woken, so waitForTag finds the failure as soon as it
                // returns.
                ex.recordException(tag,throwable);
            }
            // notify no tasks:
            if (list.isEmpty()) {
                if (logEnabled||ex.debugLog) {
                    ex.log("TaskExecutor.afterExecuteInternal() total tasks is empty, Exit2");
                }
                ex.tasksByTag.remove(tag);
                task2 = ex.tagHolders.remove(tag);
                synchronized (list) {
                    // notifyAll needs the list's own monitor; it wakes every waitForTag caller
                    // blocked on this tag.
                    list.notifyAll();
                }
                // The list goes back to the pool only after its entry is removed, so no later
                // lookup reaches it through tasksByTag.
                PoolLv1.release(list);
            }
            if (logEnabled||ex.debugLog) {
                ex.log("TaskExecutor.sync taskMapTagToTaskList afterExecuteInternal DONE " );
            }
        }
        // Outside the lock: the holder's listeners take other locks, under which tasks are scheduled.
        if (task2 != null) {
            task2.setValue(true);
        }
    }

    /**
     * Listens to Integer values, both of which must be non-null since they are unboxed. A rise
     * raises the recorded peak, and a drop or unchanged value prints finished/peak. For example,
     * 0→1→2→3 sets peak 3, then 3→2 prints 1/3, 2→1 prints 2/3, and 1→0 prints 3/3 and resets the
     * peak.
     */
    public static class CountProgressPrinter implements ValueChange {
        public int maxCount;

        @Override
        public void onChange(Object oldValue, Object newValue) {
            Integer oldCount = (Integer) oldValue;
            Integer newCount = (Integer) newValue;
            if (newCount > oldCount) {
                maxCount = Math.max(maxCount, newCount);
            } else {
                // If the first change seen is a drop, e.g. 5 to 4, the current value becomes the
                // peak and 0/4 is printed.
                if (newCount > 0 && maxCount == 0) {
                    maxCount = newCount;
                }
                System.out.println(StringConcatHelper.newStringBuilderTwo(null, " ").append(maxCount - newCount).append("/").append(maxCount).toString());
                // counter fell back to zero after tasks were pending
                if (newCount == 0 && maxCount > 0) {
                    // reset the peak so the next batch is tracked from scratch.
                    maxCount = 0;
                }
            }

        }
    }

        /**
         * One-shot listener: on true it unregisters, schedules every element of list under tag,
         * then hands list to LangHelper.releaseList.
         */
        public static class ExecuteAllOnTrue extends OnTrueValueRun{
         public final TaskExecutor executor;
         public final Hboolean condition;
         public final String tag;
         public final ArrayList list;

          public ExecuteAllOnTrue(TaskExecutor executor, Hboolean condition, String tag, ArrayList list) {
            this.executor = executor;
            this.condition = condition;
            this.tag = tag;
            this.list = list;
         }

         @Override
         public void run() {
            condition.removeListener(this);
            this.executor.executeAll(this.tag, this.list);
            // Released only after executeAll has read every element.
            LangHelper.releaseList(this.list);
         }
      }

    /**
     * Runs callback over every element in order inside one task, unlike forEachAsync, which makes
     * one task per element; the executor argument is not stored.
     */
    public   static class CallForEach implements Runnable {
            public final ArrayList list;
            public final Callable.CP callback;
            public CallForEach(TaskExecutor executor, ArrayList list, Callable.CP callback) {
                this.list = list;
                this.callback = callback;
            }

            @Override
            public void run() {
                for (Object val : this.list) {
                    this.callback.call(val);
                }

            }
        }

      /**
       * On true it unregisters and calls forEachAsync, so the thread delivering the change blocks
       * until the tag's tasks finish and must not belong to this executor.
       */
      public static class ForEachAsyncOnTrue extends OnTrueValueRun{

         public final TaskExecutor executor;
         public final Hboolean condition;
         public final Iterable iterable;
         public final String tag;
         public final Callable.CP callback;

        public ForEachAsyncOnTrue(TaskExecutor executor, Hboolean condition, Iterable iterable, String tag, Callable.CP callback) {
          this.executor = executor;
          this.condition = condition;
          this.iterable = iterable;
          this.tag = tag;
          this.callback = callback;
        }

        @Override
        public void run() {
          condition.removeListener(this);
          executor.forEachAsync(iterable,tag,callback);
        }
     }

}
