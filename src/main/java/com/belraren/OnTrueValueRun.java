/*
 * Runs itself via LangHelper.safeRun on a true new value, so registering on a Holder that is
 * already true runs it at once.
 */
package com.belraren;

import common.util.lang.LangHelper;

public abstract class OnTrueValueRun implements ValueChange<Boolean>, Runnable {

    @Override
    public final void onChange(final Boolean oldValue, final Boolean newValue) {
        if (newValue != null && newValue)
            LangHelper.safeRun(this);
    }
}
