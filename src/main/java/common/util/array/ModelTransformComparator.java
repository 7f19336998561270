/*
 * Sorts ModelProvider items by comparing their models with a wrapped comparator, and passes
 * pooling and setup calls on to that comparator. setup marks the instance ready and sets up the
 * inner comparator. reset clears ready and resets the inner comparator when it is poolable.
 */
package common.util.array;

import common.gdx.app.SetupListener;
import common.util.lang.ObjPool;
import common.util.link.ModelProvider;

import java.util.Comparator;

/**
 * Compares model providers by running the given comparator on their models.
 */
public class ModelTransformComparator<A extends ModelProvider<T>, T> implements Comparator<A>, SetupListener, ObjPool.ObjPoolable {
    public final Comparator<? super T> comparator;
    public boolean ready = false;

    public ModelTransformComparator(Comparator<? super T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(A o1, A o2) {
        final T m1 = o1.getModel();
        final T m2 = o2.getModel();
        // Models are passed on as returned, so null models reach the wrapped comparator unchanged.
        return comparator.compare(m1, m2);
    }

    @Override
    public void reset() {
        if (comparator instanceof ObjPool.ObjPoolable)
            ((ObjPool.ObjPoolable) comparator).reset();
        this.ready = false;
    }

    @Override
    public void setup() {
        this.ready = true;
        SetupListener.Methods.setupOne(comparator);
    }
}
