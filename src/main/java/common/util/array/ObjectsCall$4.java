package common.util.array;

import common.util.link.ModelProvider;

public final class ObjectsCall$4 implements ObjectsCall<ModelProvider, Object> {
    @Override
    public boolean compare(ModelProvider o1, Object o2) {
        Object object = o2;
        // Calls equals on the model, so a null model throws NullPointerException.
        return o1.getModel().equals(object);
    }
}
