package common.util.link;

import com.badlogic.gdx.utils.Pool;

import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.reflect.CreateInstanceHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class LinkHelper {

    /** a custom creator for the {@link LinkHelper} */
    public static Callable.CRP<Object, Class> creator;

    /**
     * Routes single creation through newInstance, so the creator hook applies here too.
     */
    public static final CreateInstanceHelper instanceCreator = new CreateInstanceHelper() {
        @Override
        public <T> T createInstance(Class<T> tClass) {
            return newInstance(tClass);
        }

        @Override
        public Object[] createArray(Class<?> tClass, int n) {
            return ArrayUtils.createArray(tClass, n);
        }
    };

    /**
     * Filled by newInstance, one public no-arg constructor per class.
     */
    public static final HashMap<Class, Constructor> constructorCache = new HashMap<>();

    /**
     * Yields null for anything that is not a ModelProvider.
     */
    public static final Callable.CRP modelGetter = new Callable.CRP<Object, Object>() {
        @Override
        public Object call(Object object) {
            return LinkHelper.getModel2(object);
        }
    };

    /**
     * Creating a given number of instances of the given class.
     *
     * @param tClass the class to create
     * @param n      the number of instances
     * @param <T>    the target's class to create
     * @return array of n instances of the given class
     */
    public static <T> T[] newInstances(Class<T> tClass, int n) {
        // With n of 0 this is an empty array and no instances are made.
        Object l[] = ArrayUtils.createArray(tClass, n);
        for (int i = 0; i < l.length; i++)
            l[i] = newInstance(tClass);
        return (T[]) l;
    }

    public static <V, T> T[] createAndFill(Class<T> tClass, Callable.CP2<T, V> f, List<V> data) {
        // The array length equals data.size(), so each element gets the data item at its own
        // index.
        T q[] = newInstances(tClass, data.size());

        int i = 0;
        for (T elt : q)
            f.call(elt, data.get(i++));
        return q;
    }

    public static <T> T[] obtainFromPool(Class<T> tClass, PoolProvider provider, int n){
        // The pool is looked up once; the caller owns the n obtained objects.
        Pool<T> pool = provider.getPool(tClass);
        T[] t = ArrayUtils.createArray(tClass, n);
        for (int i = 0; i < n; i++) {
            t[i] = pool.obtain();
        }
        return t;
    }

    /**
     * create and initialize the given number of instances of class type
     *
     * @param parallel if true, initialize in parallel.
     * @param tClass class to initialize
     * @param creator the producer to create instances
     * @param count   the number of instances to create
     * @param <T>     class that extends Object
     * @return a newly created array with instances initialized
     */
    public static <T> T[] createArray(boolean parallel, Class<T> tClass, final Callable.CR<T> creator, int count) {
        final T[] t = ArrayUtils.createArray(tClass, count);
        if (parallel) {
            // Parallel mode only queues tasks and returns without waiting, so slots fill as the
            // executor runs them.
            final ScheduledExecutorService executor = LangHelper.fallbackLoadExecutor;

            for (int i = 0; i < count; i++) {
                final int finalI = i;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        t[finalI] = creator.call();
                    }
                });
            }
        } else {
            for (int i = 0; i < count; i++)
                t[i] = creator.call();
        }
        return t;
    }

    /** create an instance of the given class. */
    public static <T> T newInstance(Class<T> tClass) {
        Object newInstance = null;
        // The hook is consulted before any cached or reflective constructor.
        if (creator != null) {
            newInstance = creator.call(tClass);
        }
        if (newInstance == null) {
            try {
                Constructor<T> constructor = constructorCache.get(tClass);
                if (constructor == null) {
                    // getConstructor finds only a public no-arg constructor; other classes fail
                    // here.
                    constructor = tClass.getConstructor(); // needed default constructor (with no args)
                    constructorCache.put(tClass, constructor);
                    constructor.setAccessible(true);
                }
                return constructor.newInstance();
            } catch (Exception e) {
                // If failWithCause returns, control falls through and null is returned.
                LangHelper.failWithCause("While create " + tClass, e);
            }
        }
        return (T) newInstance;
    }

    public static void linkModels(List<?> li) {
        for (Object o : li) {
            if (o instanceof ModelProvider) {
                // Links each provider to its own model; providers that are not a Link are ignored.
                tryLink(o, ((ModelProvider) o).getModel());
            }
        }
    }

    /** get the model at pos, or null if absent or not a model provider. */
    public static <V> V getModelAt(List<?> arr, int pos) {
        Object o = ArrayUtils.getOrNull(arr, pos);
        // A null element gives null without calling getModel2.
        return o == null ? null : LinkHelper.<V>getModel2(o);
    }

    /** find the element of the collection whose model equals targetModel */
    public static <M, T extends LinkModel<M>> T findModelLink(M targetModel, Iterable<?> collection) {
        for (Object maybeElt : collection) {
            // targetModel must be non-null, since equals is called on it; the first match is
            // returned.
            if (targetModel.equals(getModel2(maybeElt)))
                return (T) maybeElt;
        }
        return null;
    }

    /**
     * Returns the mapped value, creating and putting a new instance when absent.
     *
     * @param maybe   mapping strategy.
     * @param key     to search
     * @param creator class of the value to create
     * @param <K>     key's type
     * @param <M>     resulting value type.
     * @return non-null mapped values
     */
    public static <K, M> M getOrCreate(Map<K, M> maybe, K key, Class<M> creator) {
        // A key mapped to null counts as absent, so it gets a new instance.
        M present = maybe.get(key);
        if (present != null) {
            return present;
        } else {
            M newElt = LinkHelper.newInstance(creator);
            maybe.put(key, newElt); // put the default.
            return newElt;
        }
    }

    public static <K, M, P> M getOrCompute(Map<K, M> maybe, K key, P input, Callable.CRP<M, P> other) {
        M present = maybe.get(key);
        if (present != null) {
            return present;
        } else {
            // A null result is stored but still counts as absent, so it is computed again next
            // call.
            M newElt = other.call(input);
            maybe.put(key, newElt); // put the default.
            return newElt;
        }
    }

    public static <K, M> M getOrCreatePooled(Map<K, M> maybe, K key, Class<M> creator) {
        M present = maybe.get(key);
        if (present != null) {
            return present;
        } else {
            // The pooled object now belongs to the map entry.
            M newElt = PoolLv1.obtain(creator);
            maybe.put(key, newElt);
            return newElt;
        }
    }

    // only put when absent.
    public static <K, M> M getOrComputeSync(Map<K, M> maybe, K key, Callable.CRP<M, K> other) {
        // The lock is the map object itself; other writers must lock the same map for this to be
        // atomic.
        synchronized (maybe) {
            M present = maybe.get(key);
            if (present == null) {
                // other runs while the lock is held, so it must not wait on another thread that
                // locks this map.
                present = other.call(key);
                maybe.put(key, present);
            }
            return present;
        }
    }

    public static <T> T getModel2(Object obj) {
        // Null obj also yields null, since instanceof is false for null.
        return obj instanceof ModelProvider ? ((ModelProvider<T>) obj).getModel() : null;
    }

    public static <V> ArrayList<V> getModels(List<?> models) {
        final ArrayList<V> newModels = LangHelper.newEmptyArrayList();
        for (Object model : models) {
            // Null models are dropped, so result indices need not match input indices.
            V value = getModel2(model);
            if (value != null) {
                newModels.add(value);
            }
        }
        return newModels;
    }

    /** link self to the given value */
    public static <V, T extends Link<V>> T linkTo(T t, V value) {
        t.link(value);
        return t;
    }

    public static <T> void linkAll(T target, Link<T>... all) {
        // The varargs array must be non-null; null entries in it are skipped.
        for (Link<T> thing : all) {
            if (thing != null)
                thing.link(target);
        }
    }

    /** link each value to each target by order */
    public static <V, T extends Link<V>> T[] linkEach(T[] targets, List<V> values) {
        if (targets != null) {
            // The count comes from values, so targets must be at least values.size() long.
            final int count = values.size();
            for (int i = 0; i < count; i++) {
                Link<V> target = targets[i];
                if (target != null)
                    target.link(values.get(i));
            }
        }
        return targets;
    }

    public static <V, T extends SetLink2<V>> void setLinkValues(List<T> links, V[] value) {
        if (links != null) {
            // The count comes from the array, so links must be at least that long.
            int size = ArrayUtils.lengthOfArray(value);
            for (int i = 0; i < size; i++) {
                T get = links.get(i);
                if (get != null) {
                    get.set(value[i]);
                }
            }
        }
    }

    /**
     * set all of the elements that are {@link SetLink2} to value
     *
     * @param livs  elements to set
     * @param value the value to set to
     */
    public static <V> void setAllLinks(Iterable<?> livs, V value) {
        for (Object o : livs) {
            if (o == null)
                continue;
            // Elements that are not SetLink2 are left untouched.
            if (o instanceof SetLink2) {
                SetLink2<V> added = (SetLink2<V>) o;
                added.set(value);
            }
        }
    }


    /**
     * link the given object to null, return True if it is a {@link Link}.
     */
    public static boolean linkWithNull(Object model) {
        return tryLink(model, null);
    }

    /**
     * Linking the first to first, second to second, etc...
     *
     * @param linksList  list of links to link
     * @param targetList list of target of the links
     */
    public static void linkLists(ArrayList linksList, ArrayList targetList) {
        // Only the shorter length is linked; with 3 links and 5 targets, 3 pairs are linked.
        int minSize = Math.min(ArrayUtils.sizeOf(linksList), ArrayUtils.sizeOf(targetList));
        for (int i = 0; i < minSize; i++) {
            tryLink(linksList.get(i), targetList.get(i));
        }
    }

    /**
     * Linking the first to first, second to second, etc...
     * minSize is not checked.
     * @param linksList  list of links to link
     * @param targetList list of target of the links
     * @param minSize    the number of elements to link.
     */
    public static void linkListsUpTo(ArrayList linksList, ArrayList targetList, int minSize) {
        // Both lists must hold at least minSize elements.
        for (int i = 0; i < minSize; i++) {
            tryLink(linksList.get(i), targetList.get(i));
        }
    }

    /** link every element of the list to null; elements that are not a {@link Link} are skipped. */
    public static void unlinkAll(List<?> links) {
        for (int i = 0, size = links.size(); i < size; i++) {
            linkWithNull(links.get(i));
        }
    }

    /**  try to link the target object to the model and return True if success */
    public static boolean tryLink(Object target, Object model) {
        // A null target is not a Link, so it yields false.
        if (target instanceof Link) {
            ((Link) target).link(model);
            return true;
        }
        return false;
    }

    public static boolean trySet2(Object i, Object model) {
        // Each trySet variant checks its own interface and calls its own method name.
        if (i instanceof SetLink2) {
            ((SetLink2) i).set(model);
            return true;
        }
        return false;
    }

    public static boolean trySet3(Object i, Object model) {
        if (i instanceof SetLink3) {
            ((SetLink3) i).assign(model);
            return true;
        }
        return false;
    }

    public static boolean trySet4(Object i, Object model) {
        if (i instanceof SetLink4) {
            ((SetLink4) i).accept(model);
            return true;
        }
        return false;
    }

    public static boolean trySet5(Object i, Object model) {
        if (i instanceof SetLink5) {
            ((SetLink5) i).put(model);
            return true;
        }
        return false;
    }

    // chain method
    public static <V,T extends Link<V>> T[] createLinked(Class<T> tClass, Callable.CR<T> creator, List<V> data) {
        // Creation is serial here, so every slot is filled before linking.
        return linkEach(createArray(false, tClass, creator, data.size()), data);
    }

    public static <V,T extends Link<V>> T[] createLinkedFrom(Class<T> tClass, List<V> data) {
        return linkEach(newInstances(tClass, data.size()), data);
    }

    public static <V,T extends Link<V>> T[] createLinkedWith(Class<T> tClass, V... data) {
        T[] createLinked = newInstances(tClass, data.length);
        int len = data.length;
        for (int i = 0; i < len; i++) {
            // Links in argument order: element i gets data[i].
            createLinked[i].link(data[i]);
        }
        return createLinked;
    }

    public static <V,T extends Link<V>> T[] createLinkedAsync(
            boolean parallel, Class<T> tClass, final Callable.CR<T> creator, final V... data) {
        if (parallel) {
            // Each queued task creates and links its own slot, as in createArray's parallel mode.
            final T[] queued = ArrayUtils.createArray(tClass, data.length);
            for (int i = 0; i < data.length; i++) {
                final int finalI = i;
                LangHelper.fallbackLoadExecutor.executeTagged("createLinkedAsync", new Runnable() {
                    @Override
                    public void run() {
                        T t = creator.call();
                        t.link(data[finalI]);
                        queued[finalI] = t;
                    }
                });
            }
            return queued;
        }
        T[] createLinked = createArray(parallel, tClass, creator, data.length);
        int len = data.length;
        for (int i = 0; i < len; i++) {
            createLinked[i].link(data[i]);
        }
        return createLinked;
    }

    public static <V,T extends Link<V>> T[] createLinkedExec(final boolean postpone, Class<T> tClass, V... data) {
        final T[] arr = newInstances(tClass, data.length);
        // With postpone set, linking runs as queued tasks, so the array may be returned before it
        // is linked.
        final Executor exec = postpone ? LangHelper.fallbackLoadExecutor : LangHelper.directExecutor;
        for (int i = 0, len = data.length; i < len; i++) {
            final Link<V> m = arr[i];
            final V v = data[i];
            // Each task holds its own link and value, so it does not read the shared array later.
            exec.execute(new TryLinkRunnable(m, v));
        }
        return arr;
    }

    public static <T, V> ArrayList<T> castList(ArrayList<V> arr) {
        // Unchecked cast of the same list object; element types are not checked.
        return (ArrayList<T>) arr;
    }

    /**
     * A Runnable that performs one tryLink; a target that is not a Link is ignored.
     */
    public static final class TryLinkRunnable implements Runnable {
        public final Object link;
        public final Object value;

        public TryLinkRunnable(Object link, Object value) {
            this.link = link;
            this.value = value;
        }

        @Override
        public void run() {
            LinkHelper.tryLink(this.link, this.value);
        }
    }

    public static final class NullThrowingCall implements Callable.CP {
        @Override
        public void call(Object value) {
            // Every call throws NullPointerException.
            throw null;
        }
    }

    public static final class AnotherNullThrowingCall implements Callable.CP {
        @Override
        public void call(Object value) {
            // Every call throws NullPointerException.
            throw null;
        }
    }
}
