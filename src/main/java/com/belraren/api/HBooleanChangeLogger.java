/*
 * Prints each change of a Boolean value to standard output as one line holding the new value, the
 * given name, the app's elapsed time formatted by StringHelper and the current thread's name.
 */
package com.belraren.api;

import com.belraren.ValueChange;

import common.gdx.app.App;
import common.util.lang.StringHelper;

public final class HBooleanChangeLogger implements ValueChange<Boolean> {

        public final String name;

        public HBooleanChangeLogger(String name) {
            this.name = name;
        }

        @Override
        public void onChange(Boolean o, Boolean n) {
            System.out.println(
                    "HBoolean " + n + " "
                    + name + " time: "
                    + StringHelper.formatTime(App.getElapsedMillis()) + " Thread: " + Thread.currentThread().getName()
            );
        }
    }
