package common.util.array;

/**
 * Two-argument predicate for matching an element against a search value.
 */
public interface ObjectsCall<T, S> {

    boolean compare(T a, S b);

    class Methods {

    }

}
