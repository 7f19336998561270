/*
 * Integer holder starting at 0 whose counter methods read, adjust and store the value under the
 * object's monitor.
 */
package com.belraren;

public class IntHolder extends Holder<Integer> {

    public IntHolder() {
        setValue(0);
    }

    public IntHolder(final int from) {
        setValue(from);
    }

    public synchronized Integer decrementAndGet() {
        // Unboxes getValue(), so a null value throws NullPointerException.
        setValue(getValue() - 1);
        return getValue();
    }

    public synchronized void increment() {
        setValue(getValue() + 1);
    }

    public synchronized Integer incrementAndGet() {
        increment();
        return getValue();
    }

    public void setToZero() {
        setValue(0);
    }

}
