/*
 * Stores the linked model as the Holder value, so link, setValue and getModel share it.
 */
package common.util.link;

import com.belraren.Holder;

public class LinkModelHolder<T> extends Holder<T> implements LinkModel<T> {

    @Override
    public final T getModel() {
        return getValue();
    }

    @Override
    public void link(T model) {
        // Calls the Holder version directly, because this class's own setValue calls link and
        // would recurse.
        super.setValue(model);
    }

    /** Delegates to {@link #link(Object)} */
    @Override
    public final boolean setValue(T value){
        link(value);
        return true;
    }
}
