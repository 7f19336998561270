/*
 * Static helpers for arrays, lists, sets, maps and char sequences: searching, filtering in place,
 * copying, growing arrays, grouping, sorting and simple random picks. Most helpers take a
 * caller-supplied ObjectsCall, EachElementAction, Comparator or Callable and apply it element by
 * element, and several are thin wrappers that differ only in argument order or in which argument
 * the callback receives first. Scratch lists, sets and maps come from LangHelper or PoolLv1, and
 * some are handed back through PoolLv1.release once a helper is done with them. Arrays are built
 * through createArray, which first asks the settable arrayCreator hook and otherwise falls back to
 * reflection. The static block sets a sort property and builds shared empty arrays, comparators
 * and the empty iterable before any helper runs.
 */
package common.util.array;

import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;

import common.gdx.app.SetupListener;
import common.util.CalcUtils;
import common.util.annotation.CopyMethod;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.time.TimeLog;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ArrayUtils extends common.util.IArrayUtils {
    // Hook read by createArray on every call, so a new value takes effect on the next array built;
    // when it is null, or returns null, createArray builds the array by reflection instead.
    public static Callable.CRP2Int<Object, Class> arrayCreator;
    public static final byte[] emptyBytes;
    public static final float[] emptyFloats;
    public static final int[] emptyInts;
    public static final Object[] emptyObjects;
    public static final String[] emptyStrings;
    public static final short[] emptyShorts;
    // Gives 0 for the same reference and otherwise the difference of the two hash codes, so two
    // distinct objects whose hash codes are equal also compare as 0; validateNoDuplicates relies
    // on that to report such pairs.
    public static Comparator<Object> hashComparator;
    // Gives 0 only when both arguments are the same reference and 1 for any other pair;
    // validateNoDuplicatesArray uses it purely as a same-instance test.
    public static Comparator<Object> identityComparator;
    // Orders elements by their string forms, both turned into strings and compared through
    // StringHelper.
    public static Comparator<? super Object> stringComparator;
    // Calls toString on the source, so source must not be null; prefix is matched against the
    // start of that string.
    public static final ObjectsCall<Object, String> startsWithCall;
    public static Iterable<Object> emptyIterable;
    public static Iterator<Object> emptyIterator;
    // Accepts an element exactly when it is not null; the index is ignored.
    public static final EachElementAction<Object> nonNullAction;

    static {
        // Makes the JDK use its legacy merge sort for object sorts instead of TimSort, which
        // tolerates comparators that break the ordering contract rather than throwing. The JDK
        // reads this property once, when its sort code first initializes, so it has an effect only
        // if this class loads before any such sort.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // A read-only empty list; it is built but not kept.
        new ArrayList<Object>(0) {
            @Override
            public void add(int index, Object o) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean addAll(Collection<?> c) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object set(int index, Object element) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean add(Object o) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean addAll(int index, Collection<?> c) {
                throw new UnsupportedOperationException();
            }
        };
        // These zero-length arrays are shared by every caller; an empty array has no slots to
        // write, so sharing them cannot leak changes.
        emptyBytes = new byte[0];
        emptyFloats = new float[0];
        emptyInts = new int[0];
        int[][] empty2DInts = new int[0][0];
        emptyObjects = new Object[0];
        emptyStrings = new String[0];
        emptyShorts = new short[0];
        hashComparator = new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return o1 == o2 ? 0 : o1.hashCode() - o2.hashCode();
            }
        };
        identityComparator = new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return o1 == o2 ? 0 : 1;
            }
        };
        stringComparator = new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return StringHelper.compare(StringHelper.stringOf(o1), StringHelper.stringOf(o2));
            }
        };
        startsWithCall = new ObjectsCall<Object, String>() {
            @Override
            public boolean compare(Object source, String prefix) {
                return source.toString().startsWith(prefix);
            }
        };
        // iterator() reads the emptyIterator field when it is called, not when this object is
        // built, so it still returns the real iterator even though that field is assigned a few
        // lines further down.
        emptyIterable = new Iterable<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return ArrayUtils.emptyIterator;
            }
        };
        // hasNext is always false; next returns null rather than throwing, so a caller that skips
        // hasNext gets null.
        emptyIterator = new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public Object next() {
                return null;
            }
        };
        nonNullAction = new EachElementAction<Object>() {
            @Override
            public boolean run(Object element, int index) {
                return element != null;
            }
        };
    }

    // Replaces init's contents with list's and returns init. If both arguments are the same list,
    // the clear runs first and the list ends up empty.
    public static <T> List<T> copyList(List<T> list, List<T> init) {
        init.clear();
        init.addAll(list);
        return init;
    }

    // Adds every element for which call.compare(element, value) holds, in list order; nothing is
    // removed from list.
    public static <T, S> void collectMatching(List<T> list, ObjectsCall<T, S> call, S value, Collection collection) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            T element = list.get(i);
            if (call.compare(element, value)) {
                collection.add(element);
            }
        }
    }

    // Checks every pair with i < k once, calling equals on the later element with the earlier one
    // as argument.
    public static boolean hasNoDuplicates(List<?> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object element = list.get(i);
            for (int k = i + 1; k < size; k++) {
                if (list.get(k).equals(element)) {
                    return element == null;
                }
            }
        }
        return true;
    }

    // Moves up to count matching elements, starting at index and looking no further than
    // limitSize, from source into moveTo in their original order. After each removal i is stepped
    // back and size shrinks, so the element that slides into slot i is still checked. Example:
    // source [a, x, b, x], index 0, count 1 moves only the first x and leaves [a, b, x].
    public static <M, V> ArrayList<M> moveMatching(List<M> source, ArrayList<M> moveTo, ObjectsCall<M, V> call, V value, int index, int limitSize, int count) {
        int size = Math.min(sizeOfCollection(source), limitSize);
        for (int i = index; i < size && count > 0; i++) {
            M val = source.get(i);
            if (call.compare(val, value)) {
                source.remove(i--);
                size--;
                count--;
                moveTo.add(val);
            }
        }
        return moveTo;
    }

    public static <T> void clearArray(T unused, T[] t) {
        for (int i = 0, tLength = t.length; i < tLength; i++) {
            t[i] = null;
        }
    }

    // For every pair i < k that the comparator calls equal, appends the later element and then the
    // earlier one. Example: [a, b, a2] with a equal to a2 appends a2, a. An element equal to
    // several others shows up once per pair.
    public static <T> void collectDuplicatePairs(List<T> list, List<T> pairs, Comparator<? super T> comparator) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            T first = list.get(i);
            for (int k = i + 1; k < size; k++) {
                if (comparator.compare(first, list.get(k)) == 0) {
                    pairs.add(list.get(k));
                    pairs.add(first);
                }
            }
        }
    }

    // The filter runs first and call only when the filter accepts, so call never sees rejected
    // elements; returns true if at least one element was added.
    public static <T, S> boolean filterCollect(List<T> list, EachElementAction<T> filter, ObjectsCall<T, S> call, S infoData, Collection<T> into) {
        int size = list.size();
        boolean changed = false;
        for (int i = 0; i < size; i++) {
            T t = list.get(i);
            if (filter.run(t, i) && call.compare(t, infoData)) {
                into.add(t);
                changed = true;
            }
        }
        return changed;
    }

    // Collects every hash-equal pair with collectDuplicatePairs and passes the result to
    // validateWithMessage, whose message lists the pairs. The scratch list is released to PoolLv1
    // afterwards; the method returns true whenever validateWithMessage returns.
    public static <T> boolean validateNoDuplicates(List<T> list) {
        ArrayList uniqueError = LangHelper.newEmptyArrayList();
        collectDuplicatePairs(list, uniqueError, hashComparator);
        LangHelper.validateWithMessage(uniqueError.isEmpty(), "Validated no uniques elements: " + uniqueError.toString());
        PoolLv1.release(uniqueError);
        return true;
    }

    // Asks arrayCreator first and casts its result to Object[]. If there is no hook or it gives
    // null, a null or Object class yields a plain Object[], any other class an array of that
    // component type; for example String.class with size 3 gives a String[3] of nulls.
    public static <T> T[] createArray(Class<T> cls, int size) {
        Callable.CRP2Int<Object, Class> creator = ArrayUtils.arrayCreator;
        Object[] array;
        if (creator == null) {
            array = null;
        } else {
            array = (Object[]) creator.apply(cls, size);
        }
        if (array == null) {
            return cls != null && cls != Object.class ? (T[]) Array.newInstance(cls, size) : (T[]) new Object[size];
        }
        return (T[]) array;
    }

    public static void fillBooleans(boolean val, boolean[] output) {
        for (int i = 0, length = output.length; i < length; i++) {
            output[i] = val;
        }
    }

    // Maps each element and adds the result only if into does not already contain it by its own
    // contains, so the first mapped value of each equal group is kept. On a list target each
    // contains check is a linear scan.
    public static <T, S> void mapDistinctInto(Collection<S> source, Callable.CRP<T, S> mapper, Collection<T> into) {
        for (S s : source) {
            T mapped = mapper.call(s);
            if (!into.contains(mapped)) {
                into.add(mapped);
            }
        }
    }

    // Returns the first element of the collection's iteration order for which call.compare(what,
    // key) holds; here the search value is the first argument to compare, the reverse of
    // findFirstMatching.
    public static <T, S> T findFirstIn(Collection<T> collection, S what, ObjectsCall<S, ? super T> call) {
        for (T key : collection) {
            if (call.compare(what, key)) {
                return key;
            }
        }
        return null;
    }

    // Same check as validateNoDuplicates but over an array and by reference: only slots holding
    // the very same instance are reported. A null array counts as length 0.
    public static <T> boolean validateNoDuplicatesArray(T... list) {
        ArrayList uniqueError = LangHelper.newEmptyArrayList();
        Comparator<Object> comparator = ArrayUtils.identityComparator;
        int length = lengthOfArray(list);
        for (int i = 0; i < length; i++) {
            T first = list[i];
            for (int k = i + 1; k < length; k++) {
                if (comparator.compare(first, list[k]) == 0) {
                    uniqueError.add(list[k]);
                    uniqueError.add(first);
                }
            }
        }
        LangHelper.validateWithMessage(uniqueError.isEmpty(), "Validated no uniques elements: " + uniqueError.toString());
        PoolLv1.release(uniqueError);
        return true;
    }

    // Nulls every slot in place and returns null, letting a caller clear the array and drop its
    // reference in one assignment.
    public static <T> T[] clearAndNull(T[] array) {
        if (array != null) {
            for (int i = 0, length = array.length; i < length; i++) {
                array[i] = null;
            }
        }
        return null;
    }

    // Nulls only the first slot that holds this exact reference and returns its index, or -1 when
    // the array is null or has no such slot.
    public static int nullOutIdentity(Object element, Object[] array) {
        int index = -1;
        if (array == null) {
            return -1;
        }
        for (int i = 0, length = array.length; i < length; i++) {
            if (array[i] == element) {
                index = i;
                break;
            }
        }
        if (isValidObjectIndex(array, index)) {
            array[index] = null;
        }
        return index;
    }

    public static boolean containsChar(char val, char[] arr) {
        for (char c : arr) {
            if (val == c) {
                return true;
            }
        }
        return false;
    }

    // The search value goes first to compare and each list element second; returns the first hit
    // or null.
    public static <T, S> T findFirstMatch(List<T> list, S what, ObjectsCall<S, T> call) {
        for (int i = 0, listSize = list.size(); i < listSize; i++) {
            T t = list.get(i);
            if (call.compare(what, t)) {
                return t;
            }
        }
        return null;
    }

    public static <T> boolean isNullOrEmptyCollection(Collection<T> collection) {
        return collection == null || collection.size() == 0;
    }

    // Appends value until the list reaches size; a list already that long or longer is left alone.
    // Example: [a] padded to 3 with x gives [a, x, x].
    public static void padTo(ArrayList list, Object value, int size) {
        while (common.util.IArrayUtils.sizeOf(list) < size) {
            list.add(value);
        }
    }

    // Each list element nulls at most one slot, the first that still holds it. Example: list [x,
    // x] against array [x, x] nulls slot 0 and then slot 1 and returns 2.
    public static int nullOutAll(List list, Object[] array) {
        int count = 0;
        for (Object element : list) {
            if (nullOutIdentity(element, array) >= 0) {
                count++;
            }
        }
        return count;
    }

    public static boolean containsInt(int val, int[] arr) {
        for (int j : arr) {
            if (val == j) {
                return true;
            }
        }
        return false;
    }

    // A null array returns null; otherwise the search value is passed first and each array element
    // second.
    public static <T, S> T findFirstInArray(T[] list, S input, ObjectsCall<S, ? super T> call) {
        if (list == null) {
            return null;
        }
        for (T t : list) {
            if (call.compare(input, t)) {
                return t;
            }
        }
        return null;
    }

    public static boolean isNullOrEmptyChars(char[] array) {
        return array == null || array.length == 0;
    }

    // A null key does nothing and returns null. Otherwise the put runs while holding the map's
    // monitor, so it is exclusive only against other code that also synchronizes on the same map;
    // the previous value is returned.
    public static <K, V> V putSynchronized(HashMap<K, V> vars, K varsIt, V needUpgrade) {
        if (varsIt != null) {
            synchronized (vars) {
                return vars.put(varsIt, needUpgrade);
            }
        }
        return null;
    }

    // Moves elements in place by offset slots and nulls the slots left behind, leaving indices
    // below from untouched on a left move. A positive offset moves right: [a, b, c, d] with offset
    // 1, from 0 becomes [null, a, b, c]. A negative offset moves left: offset -1 gives [b, c, d,
    // null]. Offset 0 returns the array as it is.
    public static <T> T[] shift(int offset, int from, T[] array) {
        if (offset == 0) {
            return array;
        }
        int step = -offset;
        if (step < 0) {
            int distance = -step;
            for (int i = array.length - 1; i >= Math.max(distance, from); i--) {
                array[i] = array[i + step];
            }
            for (; from < distance; from++) {
                array[from] = null;
            }
        } else {
            int end = array.length - step;
            for (; from < end; from++) {
                array[from] = array[from + step];
            }
            int length = array.length;
            for (; end < length; end++) {
                array[end] = null;
            }
        }
        return array;
    }

    public static <T> boolean isIn(T obj, Collection<T> collection) {
        return collection.contains(obj);
    }

    // Returns the first element whose mapped value is equal to value through
    // LangHelper.equalsNullSafe.
    public static <P, R> R findByMapped(R[] array, P value, Callable.CRP<P, R> mapper) {
        for (R element : array) {
            if (LangHelper.equalsNullSafe(mapper.call(element), value)) {
                return element;
            }
        }
        return null;
    }

    public static boolean isNullOrEmptyFloats(float[] array) {
        return array == null || array.length == 0;
    }

    // Reads pairs as key, value, key, value; an array that is null or holds only nulls leaves init
    // as it is. Example: ("a", 1, "b", 2) puts a→1 and b→2. An odd length reaches pairs[length]
    // for the last key and throws.
    public static HashMap putPairs(HashMap init, Object... pairs) {
        if (isNullOrAllNull(pairs)) {
            return init;
        }
        int size = pairs.length;
        for (int i = 0; i < size; i += 2) {
            init.put(pairs[i], pairs[i + 1]);
        }
        return init;
    }

    // The form that the map fields JCodeModelHelper writes call: putToMap(new HashMap(), key, value, ...).
    public static HashMap putToMap(HashMap map, Object... keysAndValues) {
        return putPairs(map, keysAndValues);
    }

    // Uses the shared CalcUtils.random, so results depend on that generator's state.
    public static void shuffle(List list) {
        shuffleWith(list, CalcUtils.random);
    }

    public static <T> boolean containsItem(Collection<T> item, T obj) {
        return item.contains(obj);
    }

    // Finds item by reference and returns the element relativeIndex places away from it; returns
    // null if item is absent or the target index falls outside the list. Example: item at 2 with
    // relativeIndex -1 returns the element at 1.
    public static <T, V> V getRelative(T item, int relativeIndex, V unused, List list) {
        int index = indexOfIdentity(item, list);
        if (index >= 0) {
            int target = index + relativeIndex;
            if (isValidIndex(list, target)) {
                return (V) list.get(target);
            }
        }
        return null;
    }

    public static boolean isNullOrEmptyInts(int[] array) {
        return array == null || array.length == 0;
    }

    // Math.random gives a value in [0, 1), so the index stays below size; an empty list makes
    // get(0) fail.
    public static <T> T randomElement(List<T> list) {
        return list.get((int) (Math.random() * list.size()));
    }

    // Visits every index once and swaps it with an index drawn from itself to the end of the list.
    public static void shuffleWith(List list, Random random) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int other = i + random.nextInt(size - i);
            if (i != other) {
                Object element = list.get(i);
                list.set(i, list.get(other));
                list.set(other, element);
            }
        }
    }

    // A null item is matched by reference, anything else by equals on the item. A null item with a
    // null array counts as contained; a non-null item with a null array does not.
    public static <T> boolean arrayContains(T item, T[] arrayMaybe) {
        if (item == null && arrayMaybe == null) return true;
        if (arrayMaybe == null) {
            return false;
        }
        if (item == null) {
            for (T t : arrayMaybe) {
                if (item == t) return true;
            }
        } else {
            for (T t : arrayMaybe) {
                if (item.equals(t)) return true;
            }
        }
        return false;
    }

    // Finds item by reference and returns the slot after it; if item is absent or is the last
    // slot, defaultValue comes back.
    public static <T, V> V getAfterOrDefault(T item, V defaultValue, Object[] array) {
        int index = indexOfIdentityArray(item, array);
        if (index >= 0) {
            index++;
            if (isValidObjectIndex(array, index)) {
                defaultValue = (V) array[index];
            }
        }
        return defaultValue;
    }

    // An empty array also counts as all null, since the loop finds nothing to reject.
    public static boolean isNullOrAllNull(Object[] input) {
        if (input == null) {
            return true;
        }
        for (Object o : input) {
            if (o != null) {
                return false;
            }
        }
        return true;
    }

    // Draws random elements until one matches, giving up after 3 × size candidates have been
    // tested. Example: size 2 tests at most six candidates before returning null. An empty list
    // fails in the first randomElement call.
    public static <T, V> T randomMatching(List<T> list, ObjectsCall<T, V> call, V value) {
        T candidate = randomElement(list);
        int tries = common.util.IArrayUtils.sizeOf(list) * 3;
        while (!call.compare(candidate, value)) {
            candidate = randomElement(list);
            if (--tries == 0) {
                return null;
            }
        }
        return candidate;
    }

    // List.sort with a null comparator uses natural ordering, so every element must be Comparable
    // to the others.
    public static <T> void sortNatural(List<T> chars) {
        chars.sort(null);
    }

    public static <T> boolean containsSafe(List<T> list, T value) {
        if (list == null) return false;
        return list.contains(value);
    }

    public static <T, V> V getAfter(T item, Object[] array) {
        return (V) getAfterOrDefault(item, null, array);
    }

    public static boolean hasLength(CharSequence sequence, int length) {
        return lengthOf(sequence) == length;
    }

    // nextDouble is in [0, 1), so the index stays within the array; an empty array throws.
    public static <T> T pickWith(Random random, T... objects) {
        return objects[(int) (random.nextDouble() * objects.length)];
    }

    // Sorts by an int key taken from keyCall, with each element's key computed once and cached in
    // a pooled HashMap for the whole sort. Because the cache is keyed by equals, equal elements
    // share one key. The map is released to PoolLv1 after the sort.
    public static <T> void sortByIntKey(List<T> list, Callable.CPRInt<T> keyCall) {
        HashMap cache = PoolLv1.obtain(HashMap.class);
        sortWith(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return CalcUtils.compareObjectInts(keyOf(cache, o1), keyOf(cache, o2));
            }

            // Computes each key once and keeps it for the rest of the sort.
            public Integer keyOf(HashMap<T, Integer> map, T element) {
                Integer key = map.get(element);
                if (key == null) {
                    key = keyCall.call(element);
                    map.put(element, key);
                }
                return key;
            }
        });
        PoolLv1.release(cache);
    }

    // False for a null or all-null array; otherwise true only when the exact reference is present.
    public static boolean containsNonEmpty(Object contains, Object[] array) {
        if (isNullOrAllNull(array)) return false;
        return indexOfIdentityArray(contains, array) >= 0;
    }

    // Returns the earlier element of the first pair, in i then k order, that the comparator calls
    // equal, or null if none.
    public static <T> T findFirstDuplicate(List<T> list, Comparator<? super T> comparator) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            T first = list.get(i);
            for (int k = i + 1; k < size; k++) {
                if (comparator.compare(first, list.get(k)) == 0) {
                    return first;
                }
            }
        }
        return null;
    }

    // Equal sizes plus every element of setA being in setB means equal sets; a null set counts as
    // size 0, but a null setA that passes the size check fails in the loop.
    public static <T> boolean isSameSet(HashSet<T> setA, HashSet<T> setB) {
        if (sizeOfCollection(setA) != sizeOfCollection(setB)) {
            return false;
        }
        for (T s : setA) {
            if (!setB.contains(s)) {
                return false;
            }
        }
        return true;
    }

    public static <T> T randomOf(T... items) {
        return items[(int) (Math.random() * items.length)];
    }

    // Calls SetupListener.Methods.setupOne on the comparator before sorting and, if it is an
    // ObjPool.ObjPoolable, reset after a sort that returns normally.
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        SetupListener.Methods.setupOne(comparator);
        Collections.sort(list, comparator);
        if (comparator instanceof ObjPool.ObjPoolable) {
            ((ObjPool.ObjPoolable) comparator).reset();
        }
    }

    // Stops at the first null and reports true; an empty list gives false.
    public static boolean hasNullElement(List list) {
        for (int i = 0, length = common.util.IArrayUtils.sizeOf(list); i < length; i++) {
            if (list.get(i) == null) return true;
        }
        return false;
    }

    public static char firstCharOr(CharSequence sequence, char defaultValue) {
        if (sequence == null) {
            return defaultValue;
        }
        if (sequence.length() == 0) {
            return defaultValue;
        }
        return sequence.charAt(0);
    }

    // Both null counts as equal and one null as different; otherwise sizes must match and the
    // comparator must return 0 at every index.
    public static <T> boolean equalsBy(List<T> list, List<T> other, Comparator<? super T> comparator) {
        if (list == null && other == null) {
            return true;
        }
        if (list != null && other != null) {
            if (list.size() != other.size()) {
                return false;
            }
            for (int i = 0, size = list.size(); i < size; i++) {
                if (comparator.compare(list.get(i), other.get(i)) != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Walks from the end so a removal never shifts an element not yet visited, and the filter
    // receives each element's original index.
    public static <T> boolean removeWhere(List<T> list, EachElementAction<? super T> filter) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (filter.run(list.get(i), i)) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    // Sorts by comparator and breaks ties with thenBy; this calls Collections.sort directly, so it
    // skips the setup and reset that sortWith performs.
    public static <T> void sortThenBy(List<T> list, Comparator<? super T> comparator, Comparator<? super T> thenBy) {
        Comparator[] comparators = {comparator, thenBy};
        Collections.sort(list, new ChainComparator(comparators));
    }

    // Copies into a new list sized to the source and checks that the copy has the same size.
    public static <T> ArrayList<T> copyOf(List<T> list) {
        ArrayList copy = LangHelper.newArrayListWithCapacity(list.size());
        copy.addAll(list);
        LangHelper.validate(list.size() == copy.size());
        return copy;
    }

    // An empty array gives Integer.MAX_VALUE; a null array throws.
    public static int firstIntOrMax(int[] array) {
        return array.length > 0 ? array[0] : Integer.MAX_VALUE;
    }

    // byIdentity compares slots by reference, otherwise by equals on this list's element, which
    // must then be non-null. Both lists null are equal; only one null is not.
    public static <T> boolean listsEqual(List<T> list, List<T> other, boolean byIdentity) {
        if (list == null && other == null) {
            return true;
        }
        if (list != null && other != null) {
            if (list.size() != other.size()) {
                return false;
            }
            if (byIdentity) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (list.get(i) != other.get(i)) {
                        return false;
                    }
                }
            } else {
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (!list.get(i).equals(other.get(i))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    // Removes every element for which filter.compare(element, infoData) holds, walking backwards;
    // returns true if anything was removed.
    public static <T, S> boolean removeMatching(List<T> actions, ObjectsCall<? super T, S> filter, S infoData) {
        boolean changed = false;
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (filter.compare(actions.get(i), infoData)) {
                actions.remove(i);
                changed = true;
            }
        }
        return changed;
    }

    // At least one comparator must be non-null; they are applied in order through ChainComparator
    // and sortWith.
    public static <T> void sortChained(List<T> list, Comparator<? super T>... comparators) {
        LangHelper.validate(!isNullOrAllNull(comparators));
        sortWith(list, new ChainComparator<T>(comparators));
    }

    // Copies up to count elements starting at fromIndex, clipped to the list's end. Example: a
    // list of 5 with fromIndex 3 and count 10 gives the elements at 3 and 4.
    public static <T> ArrayList<T> subListCopy(List<T> list, int fromIndex, int count) {
        int to = Math.min(count + fromIndex, list.size());
        ArrayList newList = LangHelper.newArrayListWithCapacity(to - fromIndex);
        for (int i = fromIndex; i < to; i++) {
            newList.add(list.get(i));
        }
        return newList;
    }

    public static Character firstChar(CharSequence sequence) {
        if (sequence == null) {
            return null;
        }
        if (sequence.length() == 0) {
            return null;
        }
        return sequence.charAt(0);
    }

    // True when item equals the last element, or when both are null; an empty list has no last
    // element, so getLast gives null and only a null item matches.
    public static <T> boolean isLast(T item, List<T> list) {
        return item != null && item.equals(getLast(list)) || item == null && item == getLast(list);
    }

    // Same as removeMatching with the value and the callback swapped in the parameter list;
    // removeAllMatching uses this one.
    public static <T, S> boolean removeMatchingReversed(List<T> actions, S infoData, ObjectsCall<? super T, S> call) {
        boolean changed = false;
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (call.compare(actions.get(i), infoData)) {
                actions.remove(i);
                changed = true;
            }
        }
        return changed;
    }

    // Copies the array into a list, sorts it with sortWith, checks both lengths agree, writes the
    // sorted order back into the same array and releases the list to PoolLv1.
    public static <T> void sortArray(T[] array, Comparator<? super T> comparator) {
        ArrayList list = asArrayList(array);
        sortWith(list, comparator);
        int length = lengthOfArray(array);
        int size = sizeOfCollection(list);
        LangHelper.validateWithMessage(length == size, "Size must be equals; Size1 " + length + " vs Size2 " + size);
        for (int i = 0, count = common.util.IArrayUtils.sizeOf(list); i < count; i++) {
            array[i] = (T) list.get(i);
        }
        PoolLv1.release(list);
    }

    // Returns a new list of the elements that filter accepts, in list order.
    public static <T, S> ArrayList<T> filterToList(List<T> list, EachElementAction<? super T> filter) {
        ArrayList result = LangHelper.newEmptyArrayList();
        filterInto(list, result, filter);
        return result;
    }

    // Consumes the iterator up to and including the first match and returns that match; every
    // skipped element is gone from the iterator, and if nothing matches it is left exhausted and
    // null is returned.
    public static <T, S> T skipUntil(Iterator<T> iterator, S value, ObjectsCall<T, S> into) {
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (into.compare(next, value)) {
                return next;
            }
        }
        return null;
    }

    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    // The action runs only for elements the filter matches, and an element is removed only when
    // both return true; walking backwards keeps indices stable for the action.
    public static <T, S> boolean removeMatchingAndAction(List<T> list, S infoData, ObjectsCall<? super T, S> filter, EachElementAction<? super T> call) {
        boolean changed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            T t = list.get(i);
            if (filter.compare(t, infoData) && call.run(t, i)) {
                list.remove(i);
                changed = true;
            }
        }
        return changed;
    }

    // Splits the list into count consecutive parts of size / count elements, with the last part
    // taking the remainder. Example: 10 elements into 3 parts gives 3, 3 and 4. A count above size
    // is cut to size, so each part holds one element; an empty list or a count of 0 returns an
    // empty array.
    public static <T> ArrayList<T>[] split(List<T> list, int count) {
        int size = list.size();
        int part = 0;
        if (size != 0 && count != 0) {
            if (count > size) {
                count = size;
            }
            int partSize = size / count;
            ArrayList[] lists = new ArrayList[count];
            for (int i = 0; i < count; i++) {
                lists[i] = LangHelper.newEmptyArrayList();
            }
            LangHelper.validateWithMessage(count <= size, "count is " + count + " length is " + size);
            int offset = 0;
            while (size > 0) {
                // The last part takes all that is left.
                if (count - 1 == part) {
                    partSize = Integer.MAX_VALUE;
                }
                List target = lists[part];
                // take caps a part at what is left, and end caps it at the list's length, so the
                // last part's huge partSize copies exactly the remainder.
                int take = size >= partSize ? partSize : size;
                int end = Math.min(list.size(), take + offset);
                for (int i = offset; i < end; i++) {
                    target.add(list.get(i));
                }
                size -= partSize;
                offset += partSize;
                part++;
            }
            return lists;
        }
        return new ArrayList[0];
    }

    // Returns a new list of the elements for which filter.compare(element, filterData) holds.
    public static <M, V> ArrayList<M> collectMatches(List<M> list, ObjectsCall<M, V> filter, V filterData) {
        ArrayList out = LangHelper.newEmptyArrayList();
        addMatching(list, filter, filterData, out);
        return out;
    }

    // The element is the first argument to compare and predicateData the second; returns the first
    // hit or null.
    public static <T, S> T findByPredicate(List<T> all, S predicateData, ObjectsCall<T, S> predicate) {
        for (int i = 0, size = all.size(); i < size; i++) {
            T filter = all.get(i);
            if (predicate.compare(filter, predicateData)) {
                return filter;
            }
        }
        return null;
    }

    public static boolean isValidByteIndex(byte[] data, int index) {
        return data != null && index >= 0 && index < data.length;
    }

    // Removes every element the comparator calls equal to value, walking backwards; returns
    // whether anything was removed.
    public static <T, S> boolean removeEqualTo(List<T> list, T value, Comparator<? super T> call) {
        boolean rem = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (call.compare(list.get(i), value) == 0) {
                list.remove(i);
                rem = true;
            }
        }
        return rem;
    }

    // Boxes each character into its own list entry, in order.
    public static ArrayList<Character> toCharList(String text) {
        ArrayList list = LangHelper.newArrayListWithCapacity(text.length());
        for (int i = 0, length = lengthOf(text); i < length; i++) {
            list.add(Character.valueOf(text.charAt(i)));
        }
        return list;
    }

    // The filter gets each element with its array index; a null array gives an empty list.
    public static <T> ArrayList<T> filterArray(T[] array, EachElementAction<T> call) {
        ArrayList result = LangHelper.newEmptyArrayList();
        for (int i = 0, length = lengthOfArray(array); i < length; i++) {
            T t = array[i];
            if (call.run(t, i)) {
                result.add(t);
            }
        }
        return result;
    }

    // For each element s of list, scans identityMap from the start and calls call2 on every t that
    // call matches, passing how many matches came before it for this s; call2 returning true stops
    // the scan for this s only.
    public static <T, S> void forEachMatchingPair(Iterable<T> identityMap, ObjectsCall<T, S> call, Iterable<? extends S> list, EachElementAction<T> call2) {
        for (S s : list) {
            int index = 0;
            for (T t : identityMap) {
                if (call.compare(t, s)) {
                    if (call2.run(t, index)) {
                        break;
                    }
                    index++;
                }
            }
        }
    }

    public static boolean isValidFloatIndex(float[] data, int index) {
        return data != null && index >= 0 && index < data.length;
    }

    // Walks backwards, so moveTo receives the matches in reverse order. Example: [a1, b, a2] with
    // key a moves a2 and then a1.
    public static <T extends KeyGetter> boolean moveByKey(List<T> list, String key, List<T> moveTo) {
        boolean moved = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            T getter = list.get(i);
            if (StringHelper.isEqual(key, getter.getKey())) {
                list.remove(i);
                moveTo.add(getter);
                moved = true;
            }
        }
        return moved;
    }

    // Each value is stored under its mapped key in a map obtained from PoolLv1; a later value with
    // the same key replaces the earlier one. A null array gives an empty map.
    public static <K, V> HashMap mapByKey(Object[] values, Callable.CRP<K, V> mapper) {
        HashMap map = PoolLv1.obtainHashMap();
        if (values != null) {
            for (Object value : values) {
                map.put(mapper.call((V) value), value);
            }
        }
        return map;
    }

    // Skips the first index matching elements, then collects up to limit more and returns as soon
    // as limit is reached. Example: matches m0, m1, m2, m3 with index 1 and limit 2 give [m1, m2].
    // A limit of 0 or less gives an empty list.
    public static <T> ArrayList<T> collectRange(T[] source, EachElementAction<? super T> call, int index, int limit) {
        ArrayList result = LangHelper.newEmptyArrayList();
        if (limit > 0) {
            int size = lengthOfArray(source);
            for (int i = 0; i < size; i++) {
                T t = source[i];
                if (call.run(t, i)) {
                    if (index <= 0) {
                        if (limit > 0) {
                            result.add(t);
                            limit--;
                        }
                        if (limit == 0) {
                            return result;
                        }
                    }
                    index--;
                }
            }
        }
        return result;
    }

    // Calls compare on every element and discards the result, so it serves only the callback's
    // side effects.
    public static <T, S> void compareEach(Iterable<T> items, ObjectsCall<T, S> call, S param) {
        for (T filter : items) {
            call.compare(filter, param);
        }
    }

    public static boolean isValidIntIndex(int[] data, int index) {
        return data != null && index >= 0 && index < data.length;
    }

    // The value goes first to compare and each list element second; matches are removed walking
    // backwards.
    public static <T, S> boolean removeMatchingFirstArg(List<T> list, S and1Un, ObjectsCall<S, ? super T> and1) {
        boolean changed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (and1.compare(and1Un, list.get(i))) {
                list.remove(i);
                changed = true;
            }
        }
        return changed;
    }

    // A later value whose mapped key repeats replaces the earlier one in newCache.
    public static <K, V> void fillMapByKey(Collection<V> diff, HashMap<K, V> newCache, Callable.CRP<K, V> mapper) {
        for (V varsDiff : diff) {
            newCache.put(mapper.call(varsDiff), varsDiff);
        }
    }

    // A null source leaves target as it is; target is returned either way.
    public static <V, T extends V> Collection<V> addAllTo(Collection<T> source, Collection<V> target) {
        if (source != null) {
            target.addAll(source);
        }
        return target;
    }

    // Adds an element when call matches and, if call2 is given, call2 matches too; a null call2
    // skips the second test.
    public static <T, S, S2> void collectWhere(Iterable<T> source, ObjectsCall<T, S> call, S value, ObjectsCall<T, S2> call2, S2 value2, Collection<? super T> into) {
        for (T t : source) {
            if (call.compare(t, value) && (call2 == null || call2.compare(t, value2))) {
                into.add(t);
            }
        }
    }

    public static boolean isValidObjectIndex(Object[] data, int index) {
        return data != null && index >= 0 && index < data.length;
    }

    // Does nothing when either collection is null or empty.
    public static void removeAllIfPresent(Collection list, Collection toRem) {
        if (!isNullOrEmptyCollection(list) && !isNullOrEmptyCollection(toRem)) {
            list.removeAll(toRem);
        }
    }

    // Groups elements by the result of call into per-key lists created on demand by
    // PoolLv1.getOrCreateList, in iteration order; the map itself comes from PoolLv1.
    public static <Result, Input> HashMap<Result, ArrayList<Input>> groupBy(Collection<Input> vars, Callable.CRP<Result, Input> call) {
        HashMap result = PoolLv1.obtainHashMap();
        for (Input current : vars) {
            PoolLv1.getOrCreateList(result, call.call(current)).add(current);
        }
        return result;
    }

    // Appends the accepted elements to out with their list index and returns out.
    public static <T> List<T> filterInto(List<T> list, List<T> out, EachElementAction<? super T> filter) {
        for (int i = 0, size = list.size(); i < size; i++) {
            T it = list.get(i);
            if (filter.run(it, i)) {
                out.add(it);
            }
        }
        return out;
    }

    // collectWhere with no second condition.
    public static <T, S> void collectMatchingInto(Iterable<T> list, ObjectsCall<T, S> or1, S or1Un, Collection out) {
        collectWhere(list, or1, or1Un, null, null, out);
    }

    public static boolean isValidBooleanIndex(boolean[] data, int index) {
        return data != null && index >= 0 && index < data.length;
    }

    // Runs removeEqualTo once for each element of toRem; returns true if any pass removed
    // something.
    public static <T> boolean removeAllEqual(List<T> list, List<T> toRem, Comparator<? super T> comparator) {
        boolean rem = false;
        for (int i = 0, toRemSize = common.util.IArrayUtils.sizeOf(toRem); i < toRemSize; i++) {
            rem |= removeEqualTo(list, toRem.get(i), comparator);
        }
        return rem;
    }

    public static <Result, Input> HashMap<Result, ArrayList<Input>> groupByArray(Input[] vars, Callable.CRP<Result, Input> call) {
        HashMap result = PoolLv1.obtainHashMap();
        for (Input current : vars) {
            PoolLv1.getOrCreateList(result, call.call(current)).add(current);
        }
        return result;
    }

    public static <K, V> void putAllIfPresent(HashMap<K, V> one, HashMap<K, V> two) {
        if (two != null) {
            one.putAll(two);
        }
    }

    // Brackets the loop with TimeLog.begin and TimeLog.end under timedName.
    public static <T, S> void forEachTimed(String timedName, List<T> list, EachElementAction<T> call) {
        TimeLog.Event event = TimeLog.begin(timedName);
        forEachIndexed(list, call);
        TimeLog.end(event);
    }

    // An empty array returns the shared empty iterable. Otherwise IterableClass gets start =
    // length and end = 0; since start > end, its iterator counts from 0 to length - 1, so an array
    // of 3 yields indices 0, 1, 2.
    public static <T> Iterable<T> iterateArray(T... source) {
        int length = source.length;
        if (length == 0) {
            return (Iterable) ArrayUtils.emptyIterable;
        }
        return new IterableClass<T>(length, 0) {
            @Override
            public T elementAt(int i) {
                return source[i];
            }
        };
    }

    // List.remove(Object) drops only the first equal element, so each entry of toRemove removes at
    // most one occurrence.
    public static <T> boolean removeEach(List<T> list, T[] toRemove) {
        boolean changed = false;
        for (T key : toRemove) {
            changed |= list.remove(key);
        }
        return changed;
    }

    // Primitive arrays go to the matching Arrays.toString overload; object arrays are printed one
    // level deep, so a nested array appears in its default string form; any other object goes
    // through String.valueOf.
    public static String deepToString(Object t) {
        if (t == null) {
            return "null";
        }
        Class cls = t.getClass();
        if (cls.isArray()) {
            if (cls.getComponentType().isPrimitive()) {
                if (cls == int[].class) {
                    return Arrays.toString((int[]) t);
                } else if (cls == char[].class) {
                    return Arrays.toString((char[]) t);
                } else if (cls == long[].class) {
                    return Arrays.toString((long[]) t);
                } else if (cls == short[].class) {
                    return Arrays.toString((short[]) t);
                } else if (cls == byte[].class) {
                    return Arrays.toString((byte[]) t);
                } else if (cls == boolean[].class) {
                    return Arrays.toString((boolean[]) t);
                } else if (cls == float[].class) {
                    return Arrays.toString((float[]) t);
                } else if (cls == double[].class) {
                    return Arrays.toString((double[]) t);
                }
            }
            return Arrays.toString((Object[]) t);
        }
        return String.valueOf(t);
    }

    // Adds to collection each element for which call.compare(element, value) holds; a null list
    // counts as empty.
    public static <M, V> void addMatching(List<M> list, ObjectsCall<M, V> call, V value, Collection<M> collection) {
        for (int i = 0, len = common.util.IArrayUtils.sizeOf(list); i < len; i++) {
            M m = list.get(i);
            if (call.compare(m, value)) {
                collection.add(m);
            }
        }
    }

    // The value returned by run is ignored, so every element is visited.
    public static <T, S> void forEachIndexed(List<T> combinedOrderForItem, EachElementAction<T> run) {
        for (int index = 0, size = combinedOrderForItem.size(); index < size; index++) {
            run.run(combinedOrderForItem.get(index), index);
        }
    }

    // Submits one task per collection, each running keepIf on that collection alone, all under a
    // tag built from the current time, and then waits on that tag. The filter is therefore called
    // from several tasks at once.
    public static <T> void filterConcurrently(TaskExecutor executor, Collection<T>[] array, EachElementAction<? super T> filter) {
        String tag = "ArrayUtils.keep_" + System.currentTimeMillis();
        for (Collection<T> l : array) {
            executor.executeNamed(new NamedRunnable(tag) {
                @Override
                public void run() {
                    ArrayUtils.keepIf(l, filter);
                }
            });
        }
        executor.waitForTag(tag);
    }

    // For each key, removes every element whose mapped key equals it through equalsNullSafe,
    // walking backwards; returns true if any key removed something.
    public static <T, K> boolean removeByKeys(List<T> list, K[] array, Callable.CRP<K, ? super T> call) {
        boolean changed = false;
        for (K t : array) {
            boolean innerCh = false;
            for (int i = common.util.IArrayUtils.sizeOf(list) - 1; i >= 0; i--) {
                if (LangHelper.equalsNullSafe(t, call.call(list.get(i)))) {
                    list.remove(i);
                    innerCh = true;
                }
            }
            changed |= innerCh;
        }
        return changed;
    }

    // Appends a bracketed, comma-separated listing of an array, with String[] elements in double
    // quotes: {"a", "b"} gives ["a","b"]. The last comma is cut with setLength, which is skipped
    // for an empty array so "[" stays. Anything that is not an array is appended as it is.
    public static StringBuilder appendArray(StringBuilder stringBuilder, Object object) {
        if (object != null && object.getClass().isArray()) {
            stringBuilder.append('[');
            Object[] objects = (Object[]) object;
            if (object.getClass() == String[].class) {
                for (int i = 0, objectsLength = objects.length; i < objectsLength; i++) {
                    stringBuilder.append('\"').append(objects[i]).append('\"').append(',');
                }
            } else {
                for (int i = 0, objectsLength = objects.length; i < objectsLength; i++) {
                    stringBuilder.append(objects[i]).append(',');
                }
            }
            if (objects.length > 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            stringBuilder.append(']');
        } else {
            stringBuilder.append(object);
        }
        return stringBuilder;
    }

    // Starting at offset, copies elements the filter accepts (all when filter is null) until limit
    // copies are made. Example: offset 2 and limit 2 on [a, b, c, d, e] copy c and d. A limit of 0
    // copies nothing.
    public static <T> void copyLimited(List<T> source, List<T> out, EachElementAction<T> filter, int offset, int limit) {
        if (limit == 0) return;
        int counter = limit;
        int size = source.size();
        int index = offset;
        while (index < size) {
            T t = source.get(index);
            if (filter == null || filter.run(t, index)) {
                out.add(t);
                counter--;
            }
            if (counter <= 0) {
                break;
            }
            index++;
        }
    }

    // Elements passing or1 are numbered in order, and that number is what filter receives; each
    // element also passing filter is added until limit additions are used up, and the next one
    // returns at once. Example: limit 2 adds two matches and returns on the third.
    public static <T, S, S2, S3, S4> boolean collectWithLimit(Iterable<T> source, int limit, ObjectsCall<T, S> or1, S or1Un, ObjectsCall<T, S2> or2, S2 or2Un, ObjectsCall<T, S3> and1, S3 and1Un, ObjectsCall<T, S4> and2, S4 and2Un, EachElementAction<T> filter, Collection out) {
        boolean changed = false;
        int index = 0;
        for (T t : source) {
            if (or1.compare(t, or1Un)) {
                if (filter.run(t, index)) {
                    if (limit-- <= 0) {
                        return changed;
                    }
                    changed = out.add(t) || changed;
                }
                index++;
            }
        }
        return changed;
    }

    // Lists go to keepIfInList; other collections are filtered through their iterator's remove,
    // with index counting iteration order. Returns true if anything was removed.
    public static <T> boolean keepIf(Collection<T> collection, EachElementAction<? super T> filter) {
        if (collection instanceof List) {
            return keepIfInList((List) collection, filter);
        }
        Iterator<T> iterator = collection.iterator();
        boolean removed = false;
        int index = 0;
        while (iterator.hasNext()) {
            if (!filter.run(iterator.next(), index)) {
                iterator.remove();
                removed = true;
            }
            index++;
        }
        return removed;
    }

    // Runs removeMatchingReversed on every list for every value of toRemove; returns true if any
    // removal happened.
    public static <T, S> boolean removeAllMatching(List[] possibilities, S[] toRemove, ObjectsCall<? super T, S> call) {
        boolean changed = false;
        for (List possibility : possibilities) {
            for (int i = 0, toRemoveLength = lengthOfArray(toRemove); i < toRemoveLength; i++) {
                changed |= removeMatchingReversed(possibility, toRemove[i], call);
            }
        }
        return changed;
    }

    // countElements walks input once just to size the new list, so input must allow being iterated
    // twice.
    public static <R, I> ArrayList<R> mapToList(Iterable<I> input, Callable.CRP<R, ? super I> callWrap) {
        ArrayList retList = LangHelper.newArrayListWithCapacity(countElements(input));
        for (I t : input) {
            retList.add(callWrap.call(t));
        }
        return retList;
    }

    // Copies as many leading elements as fit in into; a null input leaves into untouched.
    public static <T> void copyArrayIntoArray(T[] input, T[] into) {
        if (input == null) {
            return;
        }
        int minCount = Math.min(input.length, into.length);
        if (minCount > 0) {
            System.arraycopy(input, 0, into, 0, minCount);
        }
    }

    // The callback receives a running index starting at 0; true on the first hit, leaving the
    // iterator positioned after it.
    public static <T, S> boolean anyMatch(Iterator<T> iterator, EachElementAction<T> call) {
        int index = 0;
        while (iterator.hasNext()) {
            T val = iterator.next();
            if (call.run(val, index++)) {
                return true;
            }
        }
        return false;
    }

    // Removes the elements the filter rejects, walking backwards so each element is checked at its
    // original index.
    public static <T> boolean keepIfInList(List<T> list, EachElementAction<? super T> filter) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!filter.run(list.get(i), i)) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    // Removes every entry that StringHelper.IS_EMPTY accepts.
    public static void removeEmpty(List<String> list) {
        removeWhere(list, StringHelper.IS_EMPTY);
    }

    public static <R, I> ArrayList<R> mapArrayToList(I[] array, Callable.CRP<R, I> call) {
        ArrayList arrayList = LangHelper.newArrayListWithCapacity(lengthOfArray(array));
        mapArrayInto(array, arrayList, call);
        return arrayList;
    }

    // Copies the shorter length's worth of bytes into into and returns into.
    public static byte[] copyBytes(byte[] input, byte[] into) {
        int minCount = Math.min(input.length, into.length);
        if (minCount > 0) {
            System.arraycopy(input, 0, into, 0, minCount);
        }
        return into;
    }

    // Returns source itself, not the list element, once any element matches, and null otherwise,
    // so the result tells only whether a match exists.
    public static <T, S> S containsVia(List<T> list, S source, ObjectsCall<S, T> call) {
        for (int i = 0, length = list.size(); i < length; i++) {
            if (call.compare(source, list.get(i))) {
                return source;
            }
        }
        return null;
    }

    // Keeps an element only if both filters accept it; filter2 is not called once the first filter
    // rejects.
    public static <T> boolean keepIfBoth(List<T> list, EachElementAction<? super T> filter, EachElementAction<? super T> filter2) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            T t = list.get(i);
            if (!filter.run(t, i) || !filter2.run(t, i)) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public static boolean removeObject(List<?> list, Object obj) {
        return list.remove(obj);
    }

    public static <R, I> void mapInto(List<I> input, Collection<? super R> out, Callable.CRP<R, I> callWrap) {
        for (I i : input) {
            out.add(callWrap.call(i));
        }
    }

    // A fresh copy of the same length; null stays null.
    public static int[] copyInts(int[] array) {
        if (array == null) {
            return null;
        }
        int length = array.length;
        int[] copy = new int[length];
        if (length > 0) {
            System.arraycopy(array, 0, copy, 0, length);
        }
        return copy;
    }

    // A stored null value is treated like a missing key, and so is a null map.
    public static <K, V> V getOrDefaultMap(HashMap<K, V> map, K key, V defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        V val = map.get(key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    // Removes every element for which call.compare(element, value) is false; returns true if any
    // was removed.
    public static <T, S> boolean keepMatching(List<T> list, ObjectsCall<? super T, S> call, S value) {
        boolean rem = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!call.compare(list.get(i), value)) {
                list.remove(i);
                rem = true;
            }
        }
        return rem;
    }

    // Returns null for an empty list instead of throwing.
    public static <T> T removeFirst(List<T> list) {
        if (!list.isEmpty()) {
            return list.remove(0);
        }
        return null;
    }

    public static <R, I> void mapArrayInto(I[] input, Collection<? super R> out, Callable.CRP<R, I> callWrap) {
        for (int i = 0, inputLength = lengthOfArray(input); i < inputLength; i++) {
            out.add(callWrap.call(input[i]));
        }
    }

    public static String[] copyStrings(String[] array) {
        if (array == null) {
            return null;
        }
        int length = array.length;
        String[] copy = new String[length];
        if (length > 0) {
            System.arraycopy(array, 0, copy, 0, length);
        }
        return copy;
    }

    // Reports every pair as equal, so inside a chain it defers to the comparators after it, and
    // throws the shared CancelSortException the moment check reports cancellation, ending the sort
    // midway.
    public static <T> Comparator<T> cancellableComparator(NamedRunnable check) {
        return new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                if (check.isCancel()) {
                    throw CancelSortException.INSTANCE;
                }
                return 0;
            }
        };
    }

    // Same as keepMatching with the value and the callback swapped in the parameter list.
    public static <T, S> boolean removeNonMatching(List<T> list, S value, ObjectsCall<? super T, S> call) {
        boolean rem = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!call.compare(list.get(i), value)) {
                list.remove(i);
                rem = true;
            }
        }
        return rem;
    }

    // Removes up to count elements from the front; stops early if the list empties.
    public static <T> List<T> removeFirstN(List<T> list, int count) {
        for (; count > 0 && !list.isEmpty(); count--) {
            list.remove(0);
        }
        return list;
    }

    // Builds the result through createArray, so its runtime type follows cls, and fills it in
    // iteration order.
    public static <R, I> R[] mapToArray(List<I> input, Callable.CRP<R, I> callWrap, Class<R> cls) {
        Object[] out = createArray(cls, common.util.IArrayUtils.sizeOf(input));
        int loop = 0;
        for (I initial : input) {
            out[loop] = callWrap.call(initial);
            loop++;
        }
        return (R[]) out;
    }

    // Returns a new array without any occurrence of removed. Example: [1, 2, 1, 3] without 1 gives
    // [2, 3]. With no occurrence it still returns a copy, never the input.
    public static int[] withoutValue(int[] array, int removed) {
        if (array == null) {
            return null;
        }
        int length = array.length;
        int count = 0;
        for (int value : array) {
            if (value == removed) {
                count++;
            }
        }
        if (count == 0) {
            return copyInts(array);
        }
        int[] result = new int[length - count];
        int index = 0;
        for (int i = 0; i < length; i++) {
            int value = array[i];
            if (value != removed) {
                result[index] = value;
                index++;
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> Comparator<T> chainComparators(Comparator<? super T>... comparators) {
        return new ChainComparator<T>(comparators);
    }

    // Keeps only the elements whose mapped key equals key through equalsNullSafe; the rest are
    // removed from the end backwards.
    public static <T, K> boolean keepByKey(List<T> list, K key, Callable.CRP<K, ? super T> call) {
        boolean removed = false;
        for (int i = common.util.IArrayUtils.sizeOf(list) - 1; i >= 0; i--) {
            if (!LangHelper.equalsNullSafe(key, call.call(list.get(i)))) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public static <T> T removeLast(List<T> list) {
        if (!list.isEmpty()) {
            return list.remove(list.size() - 1);
        }
        return null;
    }

    // Builds the output through createArray with cls; input must not be null, because the loop
    // reads input.length directly.
    public static <R, I> R[] mapArrayToArray(I[] input, Callable.CRP<R, I> callWrap, Class<R> cls) {
        Object[] out = createArray(cls, lengthOfArray(input));
        int loop = 0;
        for (int i = 0, inputLength = input.length; i < inputLength; i++) {
            out[loop] = callWrap.call(input[i]);
            loop++;
        }
        return (R[]) out;
    }

    // Takes the list's monitor and then the set's, adds everything in the set to the list and
    // clears the set. Any other code that locks both should take them in this same order.
    public static void drainInto(ArrayList list, HashSet set) {
        synchronized (list) {
            synchronized (set) {
                common.util.IArrayUtils.addAllCollection(list, set);
                set.clear();
            }
        }
    }

    // An ordinal outside the enum's range gives null rather than throwing.
    public static <T extends Enum<T>> T enumByOrdinal(Class<T> cls, int ordinal) {
        return getOrNullInArray(cls.getEnumConstants(), ordinal);
    }

    // Elements to drop are collected first and removed after the loop, because removing from the
    // set while its iterator runs would break the iteration; index counts iteration order. The
    // scratch list is released to PoolLv1.
    public static <T> boolean keepIfInSet(Set<T> set, EachElementAction<? super T> filter) {
        ArrayList toRemove = LangHelper.newEmptyArrayList();
        boolean removed = false;
        int index = 0;
        for (T t : set) {
            if (!filter.run(t, index)) {
                toRemove.add(t);
                removed = true;
            }
            index++;
        }
        if (removed) {
            removeAllIfPresent(set, toRemove);
        }
        PoolLv1.release(toRemove);
        return removed;
    }

    // Walks from the end so each removal leaves unvisited indices in place; a null list is
    // returned as it is.
    public static <T> List<T> removeNulls(List<T> list) {
        if (list == null) {
            return list;
        }
        int index = list.size();
        while (--index >= 0) {
            if (list.get(index) == null) {
                list.remove(index);
            }
        }
        return list;
    }

    // Folds bytes from from up to to, clipped to the array length, into hash with the multiplier
    // 31. Example: hash 0 with bytes {1, 2} gives 1 and then 1 × 31 + 2 = 33.
    public static long hashBytes(long hash, byte[] bytes, int from, int to) {
        int end = Math.min(to, bytes.length);
        for (; from < end; from++) {
            hash = hash * 31L + bytes[from];
        }
        return hash;
    }

    // Marks which slots are non-null, counts them and, only when some are null, copies the marked
    // slots in order into a new array from createArray; with no nulls the same array instance is
    // returned.
    public static <T> T[] filterNonNull(Class<T> cls, T[] storage) {
        EachElementAction notNull = new EachElementAction<T>() {
            @Override
            public boolean run(T element, int index) {
                return element != null;
            }
        };
        int length = storage.length;
        boolean[] keep = new boolean[length];
        for (int i = 0, storageLength = storage.length; i < storageLength; i++) {
            keep[i] = notNull.run(storage[i], i);
        }
        int kept = 0;
        for (int i = 0; i < length; i++) {
            if (keep[i]) {
                kept++;
            }
        }
        if (kept != storage.length) {
            Object[] newList = createArray(cls, kept);
            int offset = 0;
            for (int i = 0, storageLength = storage.length; i < storageLength; i++) {
                if (keep[i]) {
                    newList[offset] = storage[i];
                    offset++;
                }
            }
            storage = (T[]) newList;
        }
        return storage;
    }

    // getEnumConstants is null for a class that is not an enum, which the validation reports; a
    // name with no constant gives null.
    public static <T extends Enum<T>> T enumByName(Class<T> cls, String name) {
        Enum[] enumConstants = cls.getEnumConstants();
        LangHelper.validateWithMessage(enumConstants != null, "Cannot find enum variables for " + cls + " name is: " + name);
        for (Enum constant : enumConstants) {
            if (constant.name().equals(name)) {
                return (T) constant;
            }
        }
        return null;
    }

    // The value goes first to compare and each list element second; elements that fail are
    // removed.
    public static <T, S> boolean keepMatchingFirstArg(List<T> list, ObjectsCall<S, T> call, S value) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!call.compare(value, list.get(i))) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    // Keys with null values are gathered first and removed afterwards so the key set is not
    // modified while it is iterated; the scratch list is released to PoolLv1.
    public static <K, V> void removeNullValues(HashMap<K, V> whereBind) {
        ArrayList toRem = LangHelper.newEmptyArrayList();
        for (K k : whereBind.keySet()) {
            if (whereBind.get(k) == null) {
                toRem.add(k);
            }
        }
        for (Object k : toRem) {
            whereBind.remove(k);
        }
        PoolLv1.release(toRem);
    }

    // A null array counts as length 0. The message appends both arrays through string
    // concatenation, which shows their default identity strings, not their contents.
    public static boolean assertSameLength(int[] array, int[] other) {
        int length = lengthOfInts(array);
        int otherLength = lengthOfInts(other);
        LangHelper.validateWithMessage(length == otherLength,
                "Size must be equals; Size1 " + length + " vs Size2 " + otherLength + "\n" + array + "\n" + other);
        return true;
    }

    // Picks count elements independently, so the same element can appear more than once.
    public static <T> ArrayList<T> randomSample(T[] source, int count) {
        ArrayList out = LangHelper.newEmptyArrayList();
        for (int i = 0; i < count; i++) {
            out.add(randomOf(source));
        }
        return out;
    }

    public static <K, T> T getValue(Map<K, T> map, K key) {
        return map.get(key);
    }

    // Keeps the first occurrence of each value: for every position the list is scanned from its
    // end back to just after it, removing later elements that are equal, with nulls matched to
    // nulls.
    public static void removeDuplicates(List<?> list) {
        System.currentTimeMillis();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Object element = list.get(i);
                int index = list.size();
                while (--index > i) {
                    Object other = list.get(index);
                    if (element == null ? other == null : element.equals(other)) {
                        list.remove(index);
                    }
                }
            }
            System.currentTimeMillis();
        }
    }

    // Removes the element while holding the list's monitor.
    public static <O> boolean removeSynchronized(List<O> list, O element) {
        synchronized (list) {
            return list.remove(element);
        }
    }

    public static boolean assertSameLengthArrays(Object[] array, Object[] other) {
        int length = lengthOfArray(array);
        int otherLength = lengthOfArray(other);
        LangHelper.validateWithMessage(length == otherLength, "Size must be equals; Size1 " + length + " vs Size2 " + otherLength);
        return true;
    }

    // Counts the items for which the predicate returns true.
    public static <T> int countWhere(Callable.CPRBoolean<T> call, T... items) {
        int count = 0;
        for (T item : items) {
            if (call.call(item)) {
                count++;
            }
        }
        return count;
    }

    // A later element replaces the current maximum only when strictly greater, so among ties the
    // earliest wins; null or empty gives null.
    public static <T> T findMax(List<T> numbers, Comparator<T> comparator) {
        if (isNullOrEmptyCollection(numbers)) {
            return null;
        }
        T max = numbers.get(0);
        for (int i = 1, length = common.util.IArrayUtils.sizeOf(numbers); i < length; i++) {
            T t = numbers.get(i);
            if (comparator.compare(max, t) < 0) {
                max = t;
            }
        }
        return max;
    }

    // For each element in turn, removes later elements the comparator calls equal to it, scanning
    // from the end; the first of each group stays.
    public static <T> boolean removeDuplicatesBy(List<T> list, Comparator<? super T> comparator) {
        boolean changed = false;
        for (int k = 0; k < list.size(); k++) {
            T item = list.get(k);
            for (int i = list.size() - 1; i > k; i--) {
                if (comparator.compare(item, list.get(i)) == 0) {
                    list.remove(i);
                    changed = true;
                }
            }
        }
        return changed;
    }

    // Writes value into the first null slot and reports true, or false when no slot is null.
    public static boolean putInFirstEmpty(Object[] array, Object value) {
        for (int i = 0, length = array.length; i < length; i++) {
            if (array[i] == null) {
                array[i] = value;
                return true;
            }
        }
        return false;
    }

    // A null sequence counts 0.
    public static int countChar(CharSequence sequence, char c) {
        if (sequence == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0, length = sequence.length(); i < length; i++) {
            if (sequence.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    public static int lengthOf(CharSequence sequence) {
        return sequence == null ? 0 : sequence.length();
    }

    // Passes every element through a set, which drops repeats by equals and hashCode, then refills
    // the list from that set, so the resulting order follows the set's iteration; the set goes
    // back to PoolLv1.
    public static void deduplicate(List<?> list) {
        Set seen = LangHelper.newHashSet();
        for (int i = 0, length = common.util.IArrayUtils.sizeOf(list); i < length; i++) {
            seen.add(list.get(i));
        }
        list.clear();
        common.util.IArrayUtils.addAllIterable(list, seen);
        PoolLv1.release(seen);
    }

    // Swaps mirrored pairs up to size / 2, so an odd middle element stays put. Example: [a, b, c]
    // becomes [c, b, a].
    public static <T> List<T> reverse(List<T> list) {
        if (list == null) {
            return list;
        }
        int size = list.size();
        int last = size - 1;
        for (int i = 0; i < size >> 1; i++, last--) {
            T element = list.get(last);
            list.set(last, list.get(i));
            list.set(i, element);
        }
        return list;
    }

    public static <T, S> int countMatches(List<T> list, EachElementAction<T> filter) {
        int len = common.util.IArrayUtils.sizeOf(list), out = 0;
        for (int i = 0; i < len; i++) {
            if (filter.run(list.get(i), i)) {
                out++;
            }
        }
        return out;
    }

    // Walks the whole iterator just to count, so it costs a full pass; null counts 0.
    public static int countElements(Iterable iterable) {
        int count = 0;
        if (iterable != null) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                count++;
                iterator.next();
            }
        }
        return count;
    }

    public static char lastCharOr(CharSequence sequence, char defaultValue) {
        if (sequence == null) {
            return defaultValue;
        }
        if (sequence.length() == 0) {
            return defaultValue;
        }
        return sequence.charAt(sequence.length() - 1);
    }

    public static int[] reverseInts(int[] array) {
        int length = array.length;
        int last = length - 1;
        for (int i = 0; i < length >> 1; i++, last--) {
            int value = array[last];
            array[last] = array[i];
            array[i] = value;
        }
        return array;
    }

    // Counts the elements equal to value through equalsNullSafe, nulls included.
    public static int countEqual(List<?> list, Object value) {
        int count = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (LangHelper.equalsNullSafe(list.get(i), value)) {
                count++;
            }
        }
        return count;
    }

    public static int sizeOfCollection(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    public static Character lastChar(CharSequence sequence) {
        if (sequence == null) {
            return null;
        }
        if (sequence.length() == 0) {
            return null;
        }
        return sequence.charAt(sequence.length() - 1);
    }

    public static <T> T[] reverseArray(T[] array) {
        int length = array.length;
        int last = length - 1;
        for (int i = 0; i < length >> 1; i++, last--) {
            T value = array[last];
            array[last] = array[i];
            array[i] = value;
        }
        return array;
    }

    public static <T, S> int countByCall(List<T> list, S value, ObjectsCall<T, S> call) {
        int result = 0;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (call.compare(list.get(i), value)) {
                result++;
            }
        }
        return result;
    }

    public static int lengthOfBytes(byte[] array) {
        return array == null ? 0 : array.length;
    }

    // Returns null for an empty list.
    public static <T> T getLast(List<T> highlightOwner) {
        int len = highlightOwner.size();
        return len > 0 ? highlightOwner.get(len - 1) : null;
    }

    // Null or empty gives the shared empty iterable; otherwise IterableClass(0, size - 1) yields
    // indices 0 through size - 1, reading the list live.
    public static <T> Iterable<T> iterateList(List<T> list) {
        Iterable iterable;
        if (isNullOrEmptyCollection(list)) {
            iterable = ArrayUtils.emptyIterable;
        } else {
            int last = common.util.IArrayUtils.sizeOf(list) - 1;
            iterable = new IterableClass<T>(0, last) {
                @Override
                public T elementAt(int i) {
                    return list.get(i);
                }
            };
        }
        return iterable;
    }

    public static <T, S> int countEqualBy(List<T> list, T value, Comparator<? super T> comparator) {
        int size = list.size(), result = 0;
        for (int i = 0; i < size; i++) {
            if (comparator.compare(list.get(i), value) == 0) {
                result++;
            }
        }
        return result;
    }

    public static int lengthOfChars(char[] array) {
        return array == null ? 0 : array.length;
    }

    public static <T> T lastOf(T[] array) {
        return array != null && array.length > 0 ? array[array.length - 1] : null;
    }

    // An index out of range, or a null sequence, gives defaultValue.
    public static char charAtOr(int index, CharSequence sequence, char defaultValue) {
        if (sequence != null && index >= 0 && index < sequence.length()) {
            return sequence.charAt(index);
        }
        return defaultValue;
    }

    public static <T> int countMatchesInArray(Object[] array, EachElementAction<T> call) {
        int length = array.length, out = 0;
        for (int i = 0; i < length; i++) {
            if (call.run((T) array[i], i)) {
                out++;
            }
        }
        return out;
    }

    public static int lengthOfInts(int[] array) {
        return array == null ? 0 : array.length;
    }

    // Returns the element before the last: [1, 2, 3] gives 2. Fewer than two elements, or a null
    // array, give NaN.
    public static float secondLastFloat(float[] array) {
        return array != null ? floatAtOr(array.length - 2, array, Float.NaN) : Float.NaN;
    }

    public static float floatAtOr(int index, float[] array, float defaultValue) {
        return isValidFloatIndex(array, index) ? array[index] : defaultValue;
    }

    public static <T, S> int countNonMatching(List<T> list, EachElementAction<T> filter) {
        int result = 0;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (!filter.run(list.get(i), i)) {
                result++;
            }
        }
        return result;
    }

    public static int lengthOfArray(Object[] array) {
        return array == null ? 0 : array.length;
    }

    // Keeps the first maxIndex elements, so maxIndex is a count. Example: maxIndex 3 on 5
    // elements leaves 3. Integer.MAX_VALUE returns early because maxIndex + 1 would overflow to a
    // negative number and empty the list.
    public static <T> List<T> truncateTo(List<T> list, int maxIndex) {
        if (maxIndex == Integer.MAX_VALUE) return list;
        int size = list.size();
        while (maxIndex + 1 <= size)
            list.remove(--size);
        return list;
    }

    // Only the index is checked; array must not be null.
    public static long longAtOr(long[] array, int index, long defaultValue) {
        return index >= 0 && index < array.length ? array[index] : defaultValue;
    }

    public static <T, S> int countRejectedArray(T[] array, EachElementAction<T> call) {
        int size = array.length, result = 0;
        for (int i = 0; i < size; i++) {
            if (!call.run(array[i], i)) {
                result++;
            }
        }
        return result;
    }

    public static <K, V> V getSynchronized(HashMap<K, V> lambdaCache, K toCheck) {
        synchronized (lambdaCache) {
            return getOrDefaultMap(lambdaCache, toCheck, null);
        }
    }

    // Removes start elements from the front and then trims the tail to count. Example: [a, b, c,
    // d, e] with start 1 and count 2 gives [b, c].
    public static <T> List<T> keepRange(List<T> list, int start, int count) {
        if (start <= 0 && count >= list.size()) {
            return list;
        }
        for (; start > 0 && !list.isEmpty(); start--) {
            list.remove(0);
        }
        int size = list.size();
        while (count + 1 <= size) {
            size--;
            list.remove(size);
        }
        return list;
    }

    public static Character charAtOrNull(int index, CharSequence sequence) {
        if (sequence != null && index >= 0 && index < sequence.length()) {
            return sequence.charAt(index);
        }
        return null;
    }

    public static boolean addItem(Collection list, Object object) {
        return list.add(object);
    }

    // Returns the next value after current, by reference, wrapping from the last to the first, or
    // the previous one when forward is false, wrapping from the first to the last. Example: [A, B,
    // C] from C forward gives A. A current that is absent gives the first value going forward and
    // the last going back.
    public static <T> T cycle(boolean forward, T current, T... values) {
        int step = forward ? 1 : -1;
        return getOrDefaultArray(values, indexOfIdentityArray(current, values) + step,
                forward ? common.util.IArrayUtils.firstOfArray(values) : lastOf(values));
    }

    public static <T, L> int indexOfBy(List<L> list, T element, ObjectsCall<L, T> call) {
        for (int i = 0, length = common.util.IArrayUtils.sizeOf(list); i < length; i++) {
            if (call.compare(list.get(i), element)) {
                return i;
            }
        }
        return -1;
    }

    // Drops from the front until at most count elements remain; a negative count is treated as 0.
    public static <T> List<T> keepLast(List<T> list, int count) {
        int max = Math.max(0, count);
        for (int size = list.size(); max < size; size--) {
            list.remove(0);
        }
        return list;
    }

    public static <T> T getAt(int index, List<T> list) {
        return getOrDefaultAt(list, index, null);
    }

    // Builds a new array holding array and then values through createArray; with no values the
    // input array is returned as it is, null included.
    public static <T> T[] appendAll(Class<T> cls, T[] array, T... values) {
        if (values != null && values.length != 0) {
            Object[] result = createArray(cls, values.length + (array == null ? 0 : array.length));
            if (array != null && array.length > 0) {
                System.arraycopy(array, 0, result, 0, array.length);
            }
            System.arraycopy(values, 0, result, result.length - values.length, values.length);
            return (T[]) result;
        }
        return array;
    }

    // Returns the element after the first one equal to val, wrapping to range[0] when val is last
    // or absent. Example: range {1, 2, 3} after 2 gives 3 and after 3 gives 1. An empty range
    // gives NaN.
    public static float nextFloatAfter(float val, float... range) {
        int i = 0;
        for (float v : range) {
            if (v == val) {
                break;
            }
            i++;
        }

        i++;

        float def = range.length > 0 ? range[0] : Float.NaN;
        return isValidFloatIndex(range, i) ? range[i] : def;
    }

    // Uses equals on element, so element must not be null; starts at from and gives -1 if nothing
    // matches.
    public static int indexOfFrom(int from, Object element, Object[] array) {
        for (int length = array.length; from < length; from++) {
            if (element.equals(array[from])) {
                return from;
            }
        }
        return -1;
    }

    // Equal sizes compare element by element and return the first non-zero result; different sizes
    // order the shorter list first, without looking at the elements.
    public static <T> int compareLists(ArrayList<T> list, ArrayList<T> other, Comparator<T> comparator) {
        if (common.util.IArrayUtils.sizeOf(list) == common.util.IArrayUtils.sizeOf(other)) {
            for (int i = 0, size = common.util.IArrayUtils.sizeOf(list); i < size; i++) {
                int result = comparator.compare(list.get(i), other.get(i));
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        }
        return CalcUtils.compareInts(list.size(), other.size());
    }

    public static <T> T getArrayAt(int i, T[] source) {
        return getOrDefaultArray(source, i, null);
    }

    public static <K, V> void addToGroup(Map<K, ArrayList<V>> map, K key, V value) {
        LangHelper.validate(map != null);
        PoolLv1.getOrCreateList((Map) map, key).add(value);
    }

    // Moves the holder to the next value, by reference, wrapping from the last to the first; a
    // current value that is absent moves to the first.
    public static <T> void cycleHolder(Holder<T> holder, T... values) {
        holder.setValue(getOrDefaultArray(values, indexOfIdentityArray(holder.getValue(), values) + 1,
                common.util.IArrayUtils.firstOfArray(values)));
    }

    // Uses equals on element, so element must not be null.
    public static int indexOfEqual(Object element, List<?> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (element.equals(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static <R> ArrayList<R> flatten(Iterable<ArrayList<R>> lists) {
        ArrayList result = LangHelper.newEmptyArrayList();
        for (ArrayList<R> list : lists) {
            result.addAll(list);
        }
        return result;
    }

    public static <T> T getOrNull(List<T> list, int index) {
        return getOrDefaultAt(list, index, null);
    }

    // Adds only when no element compares equal to objectToAdd; true when it was added.
    public static <T> boolean addIfAbsent(List<T> where, T objectToAdd, Comparator<T> comparator) {
        if (findEqualBy(where, objectToAdd, comparator) == null) {
            where.add(objectToAdd);
            return true;
        }
        return false;
    }

    // Uses indexOf, so equals decides the position; the last element or an absent one gives the
    // list's first element.
    public static <T> T nextOf(T element, List<T> list) {
        return getOrDefaultAt(list, list.indexOf(element) + 1, common.util.IArrayUtils.firstElementOfList(list));
    }

    public static int indexOf(Object element, Object[] array) {
        return indexOfFrom(0, element, array);
    }

    public static <R> ArrayList<R> flattenLists(ArrayList<R>... lists) {
        ArrayList result = LangHelper.newEmptyArrayList();
        for (ArrayList<R> list : lists) {
            result.addAll(list);
        }
        return result;
    }

    public static <T> T getOrDefaultAt(List<T> array, int index, T defaultValue) {
        return isValidIndex(array, index) ? array.get(index) : defaultValue;
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> m) {
        ArrayList list = LangHelper.newArrayListWithCapacity(m.size());
        for (T t : m) {
            list.add(t);
        }
        return list;
    }

    public static <T extends KeyGetter> T findByKey(List<T> list, String key) {
        for (int i = 0, size = list.size(); i < size; i++) {
            T getter = list.get(i);
            if (StringHelper.isEqual(key, getter.getKey())) {
                return getter;
            }
        }
        return null;
    }

    // Returns the index inside whichever array first contains the element, so the caller cannot
    // tell which array it was in.
    public static int indexOfInAny(Object element, Object[]... arrays) {
        for (Object[] array : arrays) {
            int index = indexOf(element, array);
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    // Sums the lengths first, then copies each array in order into one result.
    public static byte[] concatBytes(byte[]... arrays) {
        int total = 0;
        for (byte[] array : arrays) {
            total += array.length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    public static <T> T getOrNullInArray(T[] storage, int index) {
        return getOrDefaultArray(storage, index, null);
    }

    public static <T> ArrayList<T> setToList(Set<T> set) {
        ArrayList list = LangHelper.newArrayListWithCapacity(set.size());
        for (T t : set) {
            list.add(t);
        }
        return list;
    }

    // Returns the first element whose mapped value equals value through equalsNullSafe.
    public static <P, R> P findByMappedValue(Iterable<P> iterable, R value, Callable.CRP<R, P> mapper) {
        for (P element : iterable) {
            if (LangHelper.equalsNullSafe(mapper.call(element), value)) {
                return element;
            }
        }
        return null;
    }

    // Compares by reference, not equals.
    public static int indexOfIdentity(Object element, List<?> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i) == element) {
                return i;
            }
        }
        return -1;
    }

    // Returns a new array one slot longer with value at the end; a null array gives a one-element
    // array.
    public static int[] appendInt(int[] array, int value) {
        if (array == null) {
            return new int[]{value};
        }
        int length = array.length;
        int[] result = new int[length + 1];
        System.arraycopy(array, 0, result, 0, length);
        result[length] = value;
        return result;
    }

    public static <T> T getOrDefaultArray(T[] array, int index, T defaultValue) {
        return isValidObjectIndex(array, index) ? array[index] : defaultValue;
    }

    public static ArrayList<Character> charsToList(char... chars) {
        ArrayList list = LangHelper.newArrayListWithCapacity(chars.length);
        for (char c : chars) {
            list.add(Character.valueOf(c));
        }
        return list;
    }

    public static <T, S> T findFirstMatching(List<T> list, ObjectsCall<? super T, S> call, S value) {
        for (int i = 0, size = common.util.IArrayUtils.sizeOf(list); i < size; i++) {
            T t = list.get(i);
            if (call.compare(t, value)) {
                return t;
            }
        }
        return null;
    }

    // Compares by reference; the array must not be null.
    public static int indexOfIdentityArray(Object element, Object[] array) {
        for (int i = 0, length = array.length; i < length; i++) {
            if (array[i] == element) {
                return i;
            }
        }
        return -1;
    }

    // If either input is null the other is returned itself, not a copy; otherwise a new array of
    // both lengths is filled first then second.
    public static <T> T[] concatTyped(Class<T> cls, T[] first, T[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        int length = first.length;
        int secondLength = second.length;
        Object[] result = createArray(cls, length + secondLength);
        System.arraycopy(first, 0, result, 0, length);
        System.arraycopy(second, 0, result, length, secondLength);
        return (T[]) result;
    }

    // Returns the first element with the given hash code, even if other unequal elements share it.
    public static <T> T findByHashCode(List<T> list, int hashCode) {
        for (T t : list) {
            if (t.hashCode() == hashCode) {
                return t;
            }
        }
        return null;
    }

    public static <T> ArrayList<T> asArrayList(T... items) {
        ArrayList list = LangHelper.newArrayListWithCapacity(items.length);
        for (T t : items) {
            list.add(t);
        }
        return list;
    }

    // Calls equals on value, so value must not be null.
    @CopyMethod
    public static <T> T findEqual(List<T> list, T value) {
        for (int i = 0, length = list.size(); i < length; i++) {
            T t = list.get(i);
            if (value.equals(t)) {
                return t;
            }
        }
        return null;
    }

    public static boolean allNull(Object... input) {
        if (input != null) {
            for (Object o : input) {
                if (o != null) {
                    return false;
                }
            }
        }
        return true;
    }

    // The new array's component type comes from element's runtime class, so element must not be
    // null.
    public static <T> T[] appendElement(T[] array, T element) {
        int size = array.length;
        Object[] newArr = createArray(element.getClass(), size + 1);
        System.arraycopy(array, 0, newArr, 0, size);
        newArr[size] = element;
        return (T[]) newArr;
    }

    public static <T> T second(List<T> list) {
        return list.size() <= 1 ? null : list.get(1);
    }

    // Repeats full passes, swapping adjacent elements out of order, until a pass makes no swap;
    // returns true if any swap happened. A null list returns false.
    public static <T> boolean bubbleSort(List<T> items, Comparator<? super T> comparatorAbsolut) {
        if (items == null) {
            return false;
        }
        int last = items.size() - 1;
        boolean swapped = true;
        boolean chg = false;
        while (swapped) {
            swapped = false;
            for (int i = 0; i < last; i++) {
                T a = items.get(i);
                T b = items.get(i + 1);
                if (comparatorAbsolut.compare(a, b) > 0) {
                    items.set(i, b);
                    items.set(i + 1, a);
                    swapped = true;
                    chg = true;
                }
            }
        }
        return chg;
    }

    public static <T, S> T findMatching(List<T> list, S value, ObjectsCall<T, S> call) {
        for (int i = 0, size = common.util.IArrayUtils.sizeOf(list); i < size; i++) {
            T t = list.get(i);
            if (call.compare(t, value)) {
                return t;
            }
        }
        return null;
    }

    // Each callback receives its own position in calls as the index, not a list index; stops at
    // the first that returns false.
    public static <T> boolean allPass(T value, EachElementAction<T>... calls) {
        int index = 0;
        for (EachElementAction<T> call : calls) {
            if (!call.run(value, index)) {
                return false;
            }
            index++;
        }
        return true;
    }

    // Appends every constant's name, in ordinal order, after names; a null names array gives just
    // the enum names.
    public static <T extends Enum<T>> String[] appendEnumNames(String[] names, Class<T> cls) {
        return concatTyped(String.class, names, mapArrayToArray(cls.getEnumConstants(), LangHelper.enumNameFn, String.class));
    }

    public static <T> T secondOf(T[] array) {
        return array.length > 1 ? array[1] : null;
    }

    // Clears the list if there is one and returns null, so a caller can clear and drop its
    // reference in one assignment.
    public static <T> List<T> clearList(List<T> list) {
        if (list != null) {
            list.clear();
        }
        return null;
    }

    public static <T> T findEqualBy(List<T> list, T value, Comparator<? super T> comparator) {
        for (int i = 0, size = common.util.IArrayUtils.sizeOf(list); i < size; i++) {
            T t = list.get(i);
            if (comparator.compare(t, value) == 0) {
                return t;
            }
        }
        return null;
    }

    public static boolean containsBoolean(boolean value, boolean... values) {
        for (boolean b : values) {
            if (b == value) {
                return true;
            }
        }
        return false;
    }

    // Reuses the first null slot when there is one, so the array keeps its length; otherwise
    // appendTyped builds a longer copy.
    public static <T> T[] addToArray(Class<T> cls, T[] array, T value) {
        if (array != null && putInFirstEmpty(array, value)) {
            return array;
        }
        return appendTyped(cls, array, value);
    }

    // Uses the holder's value as the index and returns the element it replaced; an index out of
    // range changes nothing and gives null.
    public static <T> T setAtHolder(IntHolder index, List list, Object item) {
        Integer count = index.getValue();
        if (isValidIndex(list, count)) {
            return (T) list.set(count, item);
        }
        return null;
    }

    // Clears the map if there is one and returns null, like clearList.
    public static <K, V, M extends Map<K, V>> M clearMap(M map) {
        if (map != null) {
            map.clear();
        }
        return null;
    }

    // Returns the first element whose mapped value equals value through equalsNullSafe; the array
    // must not be null.
    public static <P, R> P findByMappedInArray(P[] array, Callable.CRP<R, P> mapper, R value) {
        for (P element : array) {
            if (LangHelper.equalsNullSafe(mapper.call(element), value)) {
                return element;
            }
        }
        return null;
    }

    // A null array counts as empty and gives false.
    public static <T, S> boolean anyArray(T[] elements, EachElementAction<T> call) {
        for (int i = 0, length = lengthOfArray(elements); i < length; i++) {
            if (call.run(elements[i], i)) {
                return true;
            }
        }
        return false;
    }

    // Like appendTyped, except the type comes from the array's component type, or from value's
    // runtime class when there is no array yet. A null value returns array unchanged, and null
    // with null returns null.
    public static <T> T[] appendOrCreate(T[] array, T value) {
        if (array != null && value != null) {
            int length = array.length;
            Object[] result = createArray(array.getClass().getComponentType(), length + 1);
            System.arraycopy(array, 0, result, 0, length);
            result[length] = value;
            return (T[]) result;
        }
        if (array == null && value == null) {
            return null;
        }
        if (array != null && value == null) {
            return array;
        }
        Object[] result = createArray(value.getClass(), 1);
        result[0] = value;
        return (T[]) result;
    }

    public static void fillBytes(byte val, byte[] output) {
        for (int i = 0, length = output.length; i < length; i++) {
            output[i] = val;
        }
    }

    public static void clearAll(List<?>... matchList) {
        for (List<?> list : matchList) {
            if (list != null) {
                list.clear();
            }
        }
    }

    // A null array gives null; each element is the first argument to compare.
    public static <T, S> T findInArray(T[] array, S value, ObjectsCall<? super T, S> call) {
        if (array == null) {
            return null;
        }
        for (T t : array) {
            if (call.compare(t, value)) {
                return t;
            }
        }
        return null;
    }

    // Skips the item's own reference, so only another element that the comparator calls equal
    // makes it non-unique.
    public static <T> boolean isUniqueBy(T item, List<T> list, Comparator<? super T> comparator) {
        for (int i = 0, size = common.util.IArrayUtils.sizeOf(list); i < size; i++) {
            T t = list.get(i);
            if (t != item && comparator.compare(t, item) == 0) {
                return false;
            }
        }
        return true;
    }

    // A null value returns array unchanged, a null array with a value gives a one-element array of
    // cls, and both null give null.
    public static <T> T[] appendTyped(Class<T> cls, T[] array, T value) {
        if (array != null && value != null) {
            int length = array.length;
            Object[] result = createArray(cls, length + 1);
            System.arraycopy(array, 0, result, 0, length);
            result[length] = value;
            return (T[]) result;
        }
        if (array == null && value == null) {
            return null;
        }
        if (array != null) {
            return array;
        }
        Object[] result = createArray(cls, 1);
        result[0] = value;
        return (T[]) result;
    }

    public static void fillChars(char val, char[] output) {
        for (int i = 0, length = output.length; i < length; i++) {
            output[i] = val;
        }
    }

    // A null array is ignored; otherwise each slot is set to null in place.
    public static void clearObjects(Object[] t) {
        if (t == null) return;
        for (int i = 0, tLength = t.length; i < tLength; i++) {
            t[i] = null;
        }
    }

    // Both conditions must hold for an element to be added.
    public static <T, S, S2> void collectMatchingBoth(Collection<T> array, ObjectsCall<T, S> call, S value, ObjectsCall<T, S2> call22, S2 value22, Collection into) {
        for (T t : array) {
            if (call.compare(t, value) && call22.compare(t, value22)) {
                into.add(t);
            }
        }
    }

    // Stops at the first element the set already holds; the finally block returns the set to
    // PoolLv1 on both the early and the normal exit.
    public static boolean allDistinct(List<?> list) {
        HashSet seen = LangHelper.newHashSet();
        try {
            for (int i = 0, size = common.util.IArrayUtils.sizeOf(list); i < size; i++) {
                if (!seen.add(list.get(i))) {
                    return false;
                }
            }
            return true;
        } finally {
            PoolLv1.release(seen);
        }
    }

    // Copies the first count elements, then removes exactly as many as were copied, which is fewer
    // when the list is shorter.
    public static <T> ArrayList<T> takeAndRemove(List<T> source, int count) {
        ArrayList data = subListCopy(source, 0, count);
        removeFirstN(source, data.size());
        return data;
    }

    public static void fillInts(int val, int[] output) {
        for (int i = 0, length = output.length; i < length; i++) {
            output[i] = val;
        }
    }

    // Returns the first non-zero result of the comparators, in order.
    public static class ChainComparator<T> implements Comparator<T> {
        private final Comparator<? super T>[] comparators;

        @SafeVarargs
        public ChainComparator(Comparator<? super T>... comparators) {
            this.comparators = comparators;
        }

        @Override
        public int compare(T o1, T o2) {
            for (Comparator<? super T> current : comparators) {
                int res = current.compare(o1, o2);
                if (res != 0) {
                    return res;
                }
            }
            return 0;
        }
    }

    // Iterates a range of indices and leaves the element lookup to elementAt, which subclasses
    // override.
    public static class IterableClass<T> implements Iterable<T> {
        public final int start;
        public final int end;

        public IterableClass(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * The throw statement satisfies the return requirement; if failNotImplemented returns, a
         * NullPointerException is raised.
         */
        public T elementAt(int i) {
            LangHelper.failNotImplemented();
            throw null;
        }

        @Override
        public Iterator<T> iterator() {
            // Counts up through the indices: up to end when start <= end, else up to start - 1.
            return new Iterator<T>() {
                // Both fields are fixed when the iterator is made. Example: start 0, end 2 gives
                // indices 0, 1, 2, while start 3, end 0 gives 0, 1, 2 as well.
                private int index = Math.min(start, end);
                private final int last = start <= end ? end : start - 1;

                @Override
                public boolean hasNext() {
                    return index <= last;
                }

                @Override
                public T next() {
                    return elementAt(index++);
                }
            };
        }
    }

    public enum FilterMode {
        And,
        Or,
        Set
    }

    // Orders by declaration order; ordinals are never negative, so the subtraction cannot
    // overflow.
    public static class EnumComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Enum first = (Enum) o1;
            Enum second = (Enum) o2;
            return first.ordinal() - second.ordinal();
        }
    }

    // One shared instance is thrown by cancellableComparator, so throwing it does not create a new
    // exception object.
    public static class CancelSortException extends RuntimeException {
        public static final CancelSortException INSTANCE = new CancelSortException();
    }

    public static class As2DArray {
    }

    // Adds value unless the array already holds it (by identity); a free (null) slot is used
    // before the array grows.
    public static <T> T[] addIfAbsentArray(Class<T> cls, T[] array, T value) {
        if (array != null && indexOfIdentityArray(value, array) >= 0) {
            return array;
        }
        return addToArray(cls, array, value);
    }

    // A count of 0 or less adds nothing.
    public static <T> void addRepeated(Collection<T> collection, T value, int count) {
        for (int i = 0; i < count; i++) {
            collection.add(value);
        }
    }

    // Counts the items for which the predicate returns true; a null list counts as empty.
    public static <T> int countWhere(Callable.CPRBoolean<T> call, List<T> items) {
        int count = 0;
        for (int i = 0, size = common.util.IArrayUtils.sizeOf(items); i < size; i++) {
            if (call.call(items.get(i))) {
                count++;
            }
        }
        return count;
    }

    // The list from its last element to its first, read live.
    public static <T> Iterable<T> reverseIterable(final List<T> list) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                // Each call makes a fresh ListIterator starting past the last element, so every
                // iteration begins at the list's current end.
                final java.util.ListIterator<T> it = list.listIterator(list.size());
                return new Iterator<T>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasPrevious();
                    }

                    @Override
                    public T next() {
                        return it.previous();
                    }
                };
            }
        };
    }

    // The elements between the two indices, as IterableClass counts them.
    public static <T> Iterable<T> rangeIterable(int start, int end, List<T> list) {
        return new ArrayUtilsListRangeIterable(start, end, list);
    }

    // The elements whose key equals key, in a pooled list.
    public static <T, K> ArrayList<T> selectByKey(List<T> list, Callable.CRP<K, ? super T> keyCall, K key) {
        ArrayList<T> result = LangHelper.newEmptyArrayList();
        for (int i = 0, size = common.util.IArrayUtils.sizeOf(list); i < size; i++) {
            T t = list.get(i);
            if (LangHelper.equalsNullSafe(key, keyCall.call(t))) {
                result.add(t);
            }
        }
        return result;
    }

    // Orders the elements that the filter accepts before the others; each group keeps the order
    // the sort gives it.
    public static class ByPredicateFirst<T> implements Comparator<T> {
        public final EachElementAction<? super T> filter;

        public ByPredicateFirst(EachElementAction<? super T> filter) {
            this.filter = filter;
        }

        @Override
        public int compare(T o1, T o2) {
            // The filter is always given index 0, since a comparator has no element positions.
            boolean first = filter.run(o1, 0);
            return first == filter.run(o2, 0) ? 0 : first ? -1 : 1;
        }
    }
}
