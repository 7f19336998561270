/*
 * Accepts an element only when it is a java.io.File; null is rejected.
 */
package common.util.lang;

import common.util.array.EachElementAction;

import java.io.File;

public final class IsFileInstance implements EachElementAction<Object> {

    @Override
    public boolean run(Object item, int id) {
        return item instanceof File;
    }
}
