/*
 * String holder that notifies listeners on every set, even when the value is unchanged, and
 * reports null as empty text.
 */
package com.belraren;

import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

@InstanceCreate
public class StringHolder extends Holder<String> {

    public StringHolder() {
        notifyOnSameStateSet = true;
    }

    public void clear() {
        setText("");
    }

    public String getText() {
        return obj == null ? "" : String.valueOf(obj);
    }

    public boolean isEmpty() {
        return StringHelper.isEmpty(obj);
    }

    @Override
    public void reset() {
        super.reset();
        // Holder.reset clears the flag, so it is turned back on here.
        notifyOnSameStateSet = true;
    }

    public void setText(final CharSequence text) {
        // String.valueOf(Object) turns a null text into the string "null", not into null.
        setValue(String.valueOf(text));
    }

    @Override
    public String toString() {
        return getText();
    }

}
