/*
 * NullIteratorIterable returns null from iterator(), so a for-each loop over it throws
 * NullPointerException.
 */
package common.util.array;

import java.util.Iterator;

public class IArrayUtils {

    public static final class NullIteratorIterable implements Iterable {
        @Override
        public Iterator iterator() {
            return null;
        }
    }

}
