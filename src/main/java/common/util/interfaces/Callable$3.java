package common.util.interfaces;

// Inner class: <anonymous>
public final class Callable$3 implements Callable.CP2 {
    /**
     * Ignores both arguments; a do-nothing CP2.
     */
    @Override
    public void call(Object o, Object o2) {}
}
