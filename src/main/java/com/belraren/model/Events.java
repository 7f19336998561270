/*
 * Event bus in which fire wraps an enum type and its parameters in one Event and hands it to each
 * listener registered in list, in list order. Because fire loops over the ArrayList directly, a
 * listener that registers or unregisters during onEvent causes ConcurrentModificationException.
 */
package com.belraren.model;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;

import java.util.ArrayList;

public class Events {
    public ArrayList<Events.EventListener> list = new ArrayList<EventListener>();

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public Enum<?> type;
        public Object[] params;

        public Event(Enum<?> pType, Object... pParams) {
            type = pType;
            params = pParams;
        }

        public <T extends Enum<T>> T getEnum(Class<T> cType) {
            // When type belongs to a different enum class, the result falls back to the constant
            // of cType named "none".
            if (type.getDeclaringClass() == cType) {
                return (T) type;
            }
            return ArrayUtils.enumByName(cType, "none");
        }

        public <T> T getParam(int index) {
            // The cast is unchecked, so a wrong T only fails at the caller's use of the value,
            // with ClassCastException.
            return (T) ArrayUtils.getOrNullInArray(params, index);
        }
    }

    public void fire(Enum<?> type, Object... params) {
        Events.Event event = new Events.Event(type, params);
        for (Events.EventListener l : list)
            l.onEvent(event);
    }

    public void register(boolean b, Events.EventListener l) {
        if (b) register(l);
        else unregister(l);
    }

    public void unregister(Events.EventListener l) {
        list.remove(l);
    }

    public void register(Events.EventListener l) {
        IArrayUtils.addIfAbsent(list, l);
    }
}
