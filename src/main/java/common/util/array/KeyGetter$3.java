package common.util.array;

import common.util.lang.StringHelper;
import common.util.link.ModelProvider;

public final class KeyGetter$3 implements ObjectsCall<Object, String> {
    @Override
    public boolean compare(Object s1, String s2) {
        // Anything that is not a ModelProvider is looked up as a null key.
        String s3 = KeyGetter.Methods.getKeyOf(s1 instanceof ModelProvider ? ((ModelProvider<?>) s1).getModel() : null);
        return StringHelper.isEqual(s3, s2);
    }
}
