package common.util.array;

public final class ArrayUtils$41 extends ArrayUtils.IterableClass {
    @Override
    public Object elementAt(final int index) {
        throw null;
    }

    protected ArrayUtils$41() {
        super(0, 0);
    }
}
