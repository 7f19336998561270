package common.gdx.creation;

import common.util.array.ArrayUtils;

import java.util.Collection;
import java.util.List;

public interface ProgressData2 extends ProgressSetter2, ProgressProvider2 {

    class Methods {
        /**
         * Applies the same value to every setter in iteration order; an empty collection changes
         * nothing.
         */
        public static <T extends ProgressSetter2> void setProgressAll(float progress, Collection<T> setters) {
            for(T setter : setters)
                setter.setProgressValue(progress);
        }

        public static <T extends ProgressSetter2> void setProgressAt(float progress, List<T> setters, int... indices) {
            for(int i : indices) {
                ProgressSetter2 setter = ArrayUtils.getAt(i, setters);
                // A null from getAt is skipped, so that index gets no update.
                if(setter != null) setter.setProgressValue(progress);
            }
        }
    }

}
