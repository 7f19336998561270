/*
 * Observable single-value container: setValue stores a value and tells each non-null ValueChange
 * the old and new values, unless the value is unchanged and notifyOnSameStateSet is off. Listeners
 * sit in an array guarded by the object's monitor. addListener reuses a slot or appends, then
 * reports the current value to the new listener. reset blanks the instance so it can be pooled.
 */
package com.belraren;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;

import java.util.ArrayList;
import java.util.List;

@EmptyArrayCreate
@InstanceCreate
public class Holder<T> implements ObjPool.ObjPoolable, ValueHolder<T> {

    /**
     * Convert a List of Holders to a list of Their values.
     */
    public static <T>ArrayList<T> valuesOf(List<Holder<T>> src) {
        final Callable.CRP getter = valueGetter;
        LangHelper.toHolderCrp(getter);
        // Each holder in src is mapped through valueGetter, yielding its getValue() in the same
        // order.
        return ArrayUtils
                .mapToList(src,getter);
    }

    /**
     * Casts its argument to Holder, so passing any other type throws ClassCastException.
     */
    public static final Callable.CRP<Object, Holder> valueGetter = new Callable.CRP() {
        @Override
        public Object call(Object o) {
            return ((Holder) o).getValue();
        }
    };

    public T obj;
    /**
     * Slots may be null, and setValue skips those; transient keeps listeners out of Java
     * serialization.
     */
    public transient ValueChange[] listeners;

    public Holder() {
    }

    /**
     * Copies another holder's listeners through addListener, so nulls and duplicates are skipped
     * and each copied listener hears this holder's value.
     */
    @Deprecated
    public synchronized final void addListener(final Holder holder) {
        final ValueChange[] a = holder.listeners;
        // a holder without listeners has nothing to copy
        if (a == null)
            return;
        for (final ValueChange valueChange : a)
            addListener(valueChange);
    }

    public void clearListeners() {
        ArrayUtils.clearAndNull(listeners);
        listeners = null;
    }

    public final int getListenersCount() {
        return listeners == null ? 0 : ArrayUtils.countMatchesInArray(listeners, ArrayUtils.nonNullAction);
    }

    @Override
    public T getValue() {
        return obj;
    }

    public boolean is(final T t) {
        return getValue() == t;
    }

    public final boolean isNotNull() {
        return obj != null;
    }

    public final boolean isNull() {
        return obj == null;
    }

    public boolean notifyOnSameStateSet = false;

    public boolean onSetUseEqualsMethod = false;

    public synchronized <H extends ValueHolder> H addListenerChained(ValueChange valueChange) {
        return addListener(valueChange);
    }

    @Override
    public synchronized boolean removeListener(final ValueChange valueChange) {
        return ArrayUtils.nullOutIdentity(valueChange,listeners) >= 0;
    }

    @Override
    public void reset() {
        clearListeners();
        notifyOnSameStateSet = false;
        // Assigned directly rather than through setValue, after the listeners are already gone, so
        // nothing is notified.
        obj = null;
    }

    public final void setNotifyOnSameStateSet() {
        notifyOnSameStateSet = true;
    }

    public void setNull() {
        setValue(null);
    }

    public void setOnSetUseEqualsMethod(final boolean onSetUseEqualsMethod) {
        this.onSetUseEqualsMethod = onSetUseEqualsMethod;
    }

    @Override
    public synchronized boolean setValue(final T obj) {
        final T old = this.obj;
        // An unchanged value is neither stored nor announced. With onSetUseEqualsMethod false, two
        // distinct but equal strings still count as a change; with it true, they do not.
        if (!notifyOnSameStateSet && (onSetUseEqualsMethod ? LangHelper.equalsNullSafe(old, obj) : old == obj)) {
            return false;
        }
        this.obj = obj;
        if (listeners != null)
            for (final ValueChange listener : listeners)
                if (listener != null)
                    listener.onChange(old, obj);
        return true;
    }

    @Override
    public String toString() {
        return "Holder [obj=" + obj + "]";
    }

    public String toStringWithName() {
        return toString();
    }

    public T getValue(T ifNull) {
        return obj != null ? obj : ifNull;
    }

    public Holder(T obj) {
        super();
        this.obj = obj;
    }

    @Override
    public synchronized <H extends ValueHolder> H addListener(ValueChange valueChange) {
        if(valueChange == null) {
            return ((H)this);
        }
        if(listeners!=null &&
                ArrayUtils.indexOfIdentityArray(valueChange,listeners) >= 0) {
            return ((H)this);
        }
        // When listeners is null or putInFirstEmpty returns false, the array is replaced by a copy
        // with the listener appended.
        if(!(listeners != null && ArrayUtils.putInFirstEmpty(listeners,valueChange))) {
            listeners = ArrayUtils.concatTyped(ValueChange.class,listeners,new ValueChange[]{valueChange});
        }

        // Reports the current value as both old and new so the listener starts in sync; an
        // OnTrueValueRun added while the value is true runs at once.
        valueChange.onChange(obj, obj);
        return ((H)this);
    }

}
