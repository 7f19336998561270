/*
 * Static helpers that append elements from lists, collections, iterables and arrays into a target
 * collection. Variants skip duplicates, stop at a size limit, or lock on the target. ArrayList
 * targets get ensureCapacity before their loops so the backing array grows once. Null-tolerant
 * accessors return the first element or size, giving null or 0 for empty input. IteratorIterable
 * wraps one Iterator for use in for-each loops.
 */
package common.util;

import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class IArrayUtils {

    /**
     * Copies by index in order, after reserving room for all new elements.
     */
    public static <T> void addAllList(ArrayList<T> current, ArrayList<? extends T> appendAll) {
        int sizeAll = appendAll.size();
        current.ensureCapacity(current.size() + sizeAll);
        for (int i = 0, n = sizeOf(appendAll); i < n; i++) {
            T next = appendAll.get(i);
            current.add(next);
        }
    }

    /**
     * A null source is ignored; elements are added in the source's iteration order.
     */
    public static <T> void addAllCollection(ArrayList<T> current, Collection<T> appendAll) {
        if (appendAll == null) {
            return;
        }
        int sizeAll = appendAll.size();
        current.ensureCapacity(current.size() + sizeAll);
        for (Iterator<T> iterator = appendAll.iterator(); iterator.hasNext(); ) {
            T next = iterator.next();
            current.add(next);
        }
    }

    public static <T> void addAllIterable(Collection<T> current, Iterable<? extends T> appendAll) {
        for (T nextVal : appendAll) {
            current.add(nextVal);
        }
    }

    /**
     * An array that is null or holds only nulls, e.g. {null, null}, adds nothing. A single-element
     * array holding a List is rejected, since varargs wrapping likely sent the list here instead
     * of to a collection method.
     */
    public static void addAllArray(List current, Object[] appendAll) {
        if (ArrayUtils.isNullOrAllNull(appendAll)) return;
        if (current instanceof ArrayList) {
            ArrayList arrayList = (ArrayList) current;
            int sizeAll = appendAll.length;
            arrayList.ensureCapacity(current.size() + sizeAll);
        }
        if (ArrayUtils.lengthOfArray(appendAll) == 1) {
            Object val = firstOfArray(appendAll);
            LangHelper.validateWithMessage(!(val instanceof List), "Used wrong addAll method due to generic ");
        }
        for (int i = 0, n = ArrayUtils.lengthOfArray(appendAll); i < n; i++) {
            Object nextVal = appendAll[i];
            current.add(nextVal);
        }
    }


    /**
     * Stops once current holds limit elements and then returns false, even if some items were
     * added. Example: size 1, limit 3 and five items adds two, then returns false.
     */
    public static <T> boolean addUpTo(Collection<T> current, Iterable<T> col, int limit) {
        boolean anyAdded = false;
        for (T item : col) {
            if (current.size() >= limit) {
                return false;
            } else {
                anyAdded |= current.add(item);
            }
        }
        return anyAdded;
    }

    /**
     * Duplicates inside arr are also skipped, because contains sees earlier adds: {a, a} into an
     * empty list adds one a and returns true.
     */
    public static <T> boolean addAllDistinct(Collection<T> current, T[] arr) {
        boolean anyAdd = false;
        if (arr == null || arr.length == 0) {
            return anyAdd;
        }
        for (T item : arr) {
            if (current.contains(item)) {
                continue;
            }
            current.add(item);
            anyAdd |= true;
        }
        return anyAdd;
    }

    /**
     * Locks the collection object itself, so this only excludes other code that synchronizes on
     * the same object.
     */
    public static <T> boolean addSynchronized(Collection current, Object o) {
        synchronized (current) {
            return current.add(o);
        }
    }

    /**
     * @return {@code true} if this collection changed as a result of the call
     */
    public static boolean addIfAbsent(Collection collection, Object o) {
        boolean anyAdd = false;
        if (collection.contains(o)) {
            return anyAdd;
        }
        collection.add(o);
        anyAdd |= true;
        return anyAdd;
    }

    /**
     * Returns true when at least one element was added.
     */
    public static boolean addAllIfAbsent(Collection visibleCollection, Collection drawAbleList) {
        boolean changed = false;
        for (Iterator iterator = drawAbleList.iterator(); iterator.hasNext(); ) {
            Object next = iterator.next();
            changed |= addIfAbsent(visibleCollection, next);
        }
        return changed;
    }

    /**
     * Returns the element the collection's iterator yields first; an empty collection gives null.
     */
    public static <T> T firstElement(Collection<T> col) {
        if (col.isEmpty()) {
            return null;
        }
        return col.iterator().next();
    }

    public static <T> T firstElementOfList(List<T> list) {
        return list.size() > 0 ? list.get(0) : null;
    }

    public static <T> T firstOfArray(T[] arr) {
        if (arr == null || arr.length <= 0) {
            return null;
        }
        return arr[0];
    }


    public static int sizeOf(List list) {
        return list == null ? 0 : list.size();
    }


    /**
     * The same Iterator is returned on every call, so only the first for-each over this object
     * sees any elements.
     */
    public static final class IteratorIterable implements Iterable {

        public final Iterator iterator;

        public IteratorIterable(Iterator iterator) {
            this.iterator = iterator;
        }

        @Override
        public Iterator iterator() {
            return iterator;
        }

    }

}
