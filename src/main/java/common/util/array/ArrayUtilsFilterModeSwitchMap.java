/*
 * Holds one int per ArrayUtils.FilterMode value. The static block maps indexes 0, 1 and 2 to 1, 2
 * and 3.
 */
package common.util.array;

public class ArrayUtilsFilterModeSwitchMap {
    /**
     * Slots past index 2, if FilterMode has more values, stay 0.
     */
    public static final int[] $SwitchMap$common$util$array$ArrayUtils$FilterMode = new int[ArrayUtils.FilterMode.values().length];

    static {
        try {
            $SwitchMap$common$util$array$ArrayUtils$FilterMode[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$common$util$array$ArrayUtils$FilterMode[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$common$util$array$ArrayUtils$FilterMode[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
