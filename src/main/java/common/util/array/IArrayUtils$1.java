package common.util.array;

import java.util.Iterator;

public final class IArrayUtils$1 implements Iterable {
    @Override
    public Iterator iterator() {
        return null;
    }
}
