package common.util.interfaces;

// Inner class: <anonymous>
public final class Callable$1 implements Callable.CP2Int {
    /**
     * Ignores both the element and the index; a do-nothing CP2Int.
     */
    @Override
    public void accept(Object o, int i) {}
}
