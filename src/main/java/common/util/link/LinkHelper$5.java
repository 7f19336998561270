package common.util.link;

import common.util.interfaces.Callable;

public final class LinkHelper$5 implements Callable.CP {
    @Override
    public void call(Object value) {
        // Every call throws NullPointerException.
        throw null;
    }
}
