/*
 * Runs events through a background EventLooperThread via a Handler. start launches the thread,
 * binds a Handler to its looper and sends message 5. Once started, post sends each event as
 * message 1. stop clears the flag, quits the thread and drops pending messages. LogEventQueue and
 * AdEventQueue override all three methods: their start and stop do nothing, and their post only
 * casts the event and calls an empty flush.
 */
package com.bytedance.sdk.openadsdk.event;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import com.bytedance.sdk.openadsdk.core.AdLoader;
import com.bytedance.sdk.openadsdk.log.tool.event.ToolEvent;

public class EventQueue<T extends Event2> {

    /**
     * Created in start, and post and stop use it, so start must run first.
     */
    public Handler handler;
    public EventLooperThread<T> thread;
    public AtomicBoolean started;

    public EventQueue(EventStore<T> store, AdLoader<T> loader,
            EventLooperThread.Callback callback,
            EventLooperThread.ErrorListener errorListener) {
        thread = new EventLooperThread<>(
                "ttad_bk",
                EventLooperThread.DEFAULT_OPTIONS, store, loader, callback,
                errorListener);
        started = new AtomicBoolean(false);
    }

    public EventQueue(EventLooperThread<T> thread) {
        this.thread = thread;
        started = new AtomicBoolean(false);
    }

    /**
     * Leaves all fields null, so the inherited start, post and stop cannot work. Every subclass
     * shown overrides them.
     */
    public EventQueue() {
    }

    /**
     * Double-checked locking on the volatile instance creates at most one LogEventQueue.
     */
    public static LogEventQueue getInstance() {
        if (LogEventQueue.instance == null) {
            synchronized (LogEventQueue.class) {
                if (LogEventQueue.instance == null) {
                    LogEventQueue.instance = new LogEventQueue();
                }
            }
        }
        return LogEventQueue.instance;
    }

    public synchronized void start() {
        // Starts only when not yet started and the thread has no looper, so a second call does
        // nothing.
        if ((started == null || !started.get()) && thread.getLooper() == null) {
            if (started != null && !started.get()) {
                thread.start();
                // The thread itself is the Handler's callback, so messages 5 and 1 are handled on
                // that thread.
                handler = new Handler(thread.getLooper(), thread);
                Message message = handler.obtainMessage();
                message.what = 5;
                handler.sendMessage(message);
                started.set(true);
            }
        }
    }

    public void post(@NonNull T event) {
        // Events posted before start or after stop are dropped.
        if (!started.get()) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = event;
        handler.sendMessage(message);
    }

    public void stop() {
        started.set(false);
        thread.quit();
        // Passing null removes every pending callback and message, so queued events are discarded.
        handler.removeCallbacksAndMessages(null);
    }

    public static class LogEventQueue extends EventQueue {

        public static volatile LogEventQueue instance = null;

        @Override
        public synchronized void start() {
        }

        @Override
        public void post(@NonNull Event2 event) {
            // The cast rejects any event that is not a ToolEvent. The event is not used otherwise.
            ToolEvent toolEvent = (ToolEvent) event;
            flush();
        }

        @Override
        public void stop() {
        }

        public void flush() {

        }
    }

    public static class AdEventQueue extends EventQueue {

        public static volatile AdEventQueue instance = null;

        @Override
        public synchronized void start() {
        }

        @Override
        public void post(@NonNull Event2 event) {
            // The cast rejects any event that is not an AdEvent. flush is then called, and it does
            // nothing.
            AdEvent adEvent = (AdEvent) event;
            flush();
        }

        @Override
        public void stop() {
        }

        public void flush() {

        }
    }

}
