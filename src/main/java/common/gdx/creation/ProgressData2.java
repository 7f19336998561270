/*
 * Combines the progress-setting and progress-providing interfaces and holds static helpers that
 * push one progress value to many ProgressSetter2 instances. setProgressAll walks a whole
 * collection, while setProgressAt touches only chosen list positions through ArrayUtils.getAt and
 * skips positions that yield null. The nested ObjectsCall adapters let a generic two-argument pass
 * apply a Float progress to a setter. The two adapters differ only in which argument holds the
 * setter and which holds the value, so a caller must pick the one matching its argument order.
 */
package common.gdx.creation;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;

import java.util.Collection;
import java.util.List;

public interface ProgressData2 extends ProgressSetter2, ProgressProvider2 {

    class Methods {
        /**
         * Every element gets the same value, in the collection's iteration order. An empty
         * collection does nothing, and a null element throws NullPointerException when its method
         * is called.
         */
        public static <T extends ProgressSetter2> void setProgressAll(float progress, Collection<T> setters) {
            for(T setter : setters)
                setter.setProgressValue(progress);
        }

        /**
         * Indices are used as given, so a repeated index sets the same setter twice. Calling with
         * no indices does nothing. Any position for which getAt returns null is passed over rather
         * than failing.
         */
        public static <T extends ProgressSetter2> void setProgressAt(float progress, List<T> setters, int... indices) {
            for(int i : indices) {
                ProgressSetter2 setter = ArrayUtils.getAt(i, setters);
                if(setter != null) setter.setProgressValue(progress);
            }
        }

        public static final class MappingThrowingProgress implements ProgressData2 {
                                                                                    @Override
                                                                                    public void setProgressValue (float progress) {
                                                                                                                                        CalcUtils.mapFloat(progress, 0.0F, 1.0F, 0.0F, 0.0F);
                                                                                                                throw null;
                                                                                        }
                        }

        public static final class FirstThrowingProgress implements ProgressData2 {
                                                                                    @Override
                                                                                    public void setProgressValue (float progress) {
                                                                                                                throw null;
                                                                                        }
                        }

        public static final class SecondThrowingProgress implements ProgressData2 {
                                                                                    @Override
                                                                                    public void setProgressValue (float progress) {
                                                                                                                throw null;
                                                                                        }
                        }

        /**
         * Applies the Float progress to the setter; never reports a match.
         */
        public static final class SetProgressSetterFirst implements ObjectsCall {
                                                                                    /**
                                                                                     * The cast to Float followed by unboxing throws
                                                                                     * NullPointerException for a null progress and
                                                                                     * ClassCastException for any other boxed number,
                                                                                     * such as a Double or an Integer.
                                                                                     */
                                                                                    @Override
                                                                                    public boolean compare (Object setter, Object progress) {
                                                                                    ((ProgressSetter2) setter).setProgressValue((Float) progress);
                                                                                                                return false;
                                                                                        }
                        }

        public static final class SetProgressValueFirst implements ObjectsCall {
                                                                                    /**
                                                                                     * The same unboxing rules apply here: o must be a
                                                                                     * non-null Float and setter must be a
                                                                                     * ProgressSetter2, or the casts throw.
                                                                                     */
                                                                                    @Override
                                                                                    public boolean compare (Object o, Object setter) {
                                                                                                                // Argument order is the reverse of
                                                                                                                // SetProgressSetterFirst: progress first, setter
                                                                                                                // second.
                                                                                                                final Float progress = (Float) o;
                                                                                                                                ((ProgressSetter2) setter).setProgressValue(progress);
                                                                                                                return false;
                                                                                        }
                        }
    }

}
