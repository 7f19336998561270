/*
 * Static numeric helpers: random numbers, range tests, clamping and linear mapping, comparators
 * that return -1, 0 or 1 with null and type handling, packing floats and ints into longs and
 * bytes, and weighted random picks. Two shared Random instances hold state across calls.
 * randomWithSeed and randomForObject reseed seededRandom and return that same object, so any
 * caller using it sees the sequence reset by the latest reseed. The compare helpers build on
 * compareInts and StringHelper.compare, chaining to later pairs only when earlier pairs tie.
 */
package common.util;

import com.belraren.FloatHolder;

import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Random;

public class CalcUtils {

    /**
     * Both generators start from the current time; seededRandom is later reseeded by
     * randomWithSeed.
     */
    public static final Random random = new Random(System.currentTimeMillis());
    public static final Random seededRandom = new Random(System.currentTimeMillis());

    /**
     * Shared boxed zero constants of each numeric wrapper type.
     */
    public static final Integer zeroInteger = 0;
    public static final Byte zeroByte = (byte) 0;
    public static final Short zeroShort = (short) 0;
    public static final Long zeroLong = 0l;
    public static final Double zeroDouble = 0d;
    public static final Float zeroFloat = 0f;

    /**
     * Counts holders whose value is exactly zero as a float; -0f counts too, since -0f == 0, but
     * NaN does not.
     */
    public static int countZero(FloatHolder... floats) {
        int result = 0;
        for (FloatHolder holder : floats) {
            boolean isZero = holder.getValue().floatValue() == 0;
            if (isZero) {
                result++;
            }
        }
        return result;
    }

    /**
     * The bounds may come in either order: isInRangeUnordered(5, 10, 0) checks 5 against 0..10 and
     * returns true.
     */
    public static boolean isInRangeUnordered(float value, float a, float b) {
        return isInRange(value, Math.min(a, b), Math.max(a, b));
    }

    /**
     * The first constant returns itself rather than wrapping to the last.
     */
    public static <T extends Enum<T>> T previousEnum(T en) {
        T[] values = en.getDeclaringClass().getEnumConstants();
        int ord = en.ordinal();
        return ord == 0 ? en : values[ord - 1];
    }

    public static int randomInt(int min, int max) {
        return randomIntUsing(random, min, max);
    }

    /**
     * Result lies in [min, max), with max excluded, e.g. randomIntUsing(r, 2, 5) gives 2, 3 or 4.
     * Equal bounds return min without drawing; max below min makes nextInt throw
     * IllegalArgumentException.
     */
    public static int randomIntUsing(Random random, int min, int max) {
        if (min == max) return min;
        return random.nextInt(max - min) + min;
    }

    /**
     * Reseeds and returns the one shared generator, so the same seed gives the same sequence, and
     * two callers holding it affect each other's draws.
     */
    public static Random randomWithSeed(int r) {
        Random R = seededRandom;
        R.setSeed(r);
        return R;
    }

    /**
     * A null object seeds with 0; otherwise equal hash codes give equal sequences.
     */
    public static Random randomForObject(Object me) {
        return randomWithSeed(me == null ? 0 : me.hashCode());
    }

    /**
     * Swaps so i holds the larger bound and i1 the smaller, then scales Math.random(). Example:
     * (3, 7) swaps to i=7, i1=3, l=4, giving 3 to 6. Equal bounds give l=0 and return that value.
     */
    public static int randomRange(int i, int i1) {
        if (i1 >= i) {
            int l1 = i1;
            i1 = i;
            i = l1;
        }
        int l = i - i1;
        return (int) (Math.random() * (l) + i1);
    }

    /**
     * Same swap and scaling as randomRange, drawing from the given generator's nextFloat.
     */
    public static int randomRangeUsing(Random r, int i, int i1) {
        if (i1 >= i) {
            int l1 = i1;
            i1 = i;
            i = l1;
        }
        int l = i - i1;
        return (int) (r.nextFloat() * (l) + i1);
    }

    /**
     * Picks a uniform index in 0..length-1; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public static <T> T randomElement(T... vals) {
        int index = (int) (random.nextDouble() * vals.length);
        return vals[index];
    }

    /**
     * Integer arithmetic truncates: mapInt(5, 0, 10, 0, 100) = 5*100/10 + 0 = 50. A zero source
     * range returns min2 instead of dividing by zero.
     */
    public static int mapInt(int in, int min, int max, int min2, int max2) {
        int range = max - min;
        if (range == 0) return min2;
        return (in - min) * (max2 - min2) / range + min2;
    }

    /**
     * Maps linearly, then limits to min2..max2: mapFloatClamped(15, 0, 10, 0, 100) maps to 150 and
     * clamps to 100.
     */
    public static float mapFloatClamped(float in, float min, float max, float min2, float max2) {
        return clampFloat(mapFloat(in, min, max, min2, max2), min2, max2);
    }

    /**
     * Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
     */
    public static int round(float i) {
        return Math.round(i);
    }

    public static int sum(int... args) {
        int out = 0;
        for (int i = 0; i < args.length; i++) {
            int arg = args[i];
            out += arg;
        }
        return out;
    }

    public static int ceil(float f) {
        return (int) Math.ceil(f);
    }

    /**
     * A null sorts first, but the result is Integer.MIN_VALUE or MAX_VALUE rather than -1 or 1;
     * two nulls are equal.
     */
    public static int compareNullable(CharSequence charSequence, CharSequence charSequence1) {
        if (charSequence == null && charSequence1 == null) {
            return 0;
        }
        if (charSequence == null) {
            return Integer.MIN_VALUE;
        }
        if (charSequence1 == null) {
            return Integer.MAX_VALUE;
        }
        return compareStrings(charSequence, charSequence1);
    }

    /**
     * Accepts -128..127 inclusive; the flag is passed to LangHelper.validateWithMessage and also
     * returned.
     */
    public static boolean checkByteRange(long saveIndex) {
        boolean byteRange = isInRangeLong(saveIndex, Byte.MIN_VALUE, Byte.MAX_VALUE);
        LangHelper.validateWithMessage(byteRange, "Value is not in range; value is: " + saveIndex);
        return byteRange;
    }

    public static int compareStrings(CharSequence charSequence, CharSequence charSequence1) {
        return StringHelper.compare(charSequence, charSequence1);
    }

    /**
     * Orders by the first pair; the second pair is compared only when the first ties.
     */
    public static int compare2(CharSequence charSequence, CharSequence charSequence1, CharSequence charSequence2, CharSequence charSequence3) {
        int result;
        if ((result = CalcUtils.compareStrings(charSequence, charSequence1)) == 0) {
            result = CalcUtils.compareStrings(charSequence2, charSequence3);
        }
        return result;
    }

    /**
     * Three pairs compared in order, each used only when all earlier pairs tie.
     */
    public static int compare3(CharSequence charSequence, CharSequence charSequence1, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, CharSequence charSequence5) {
        int result = 0;
        if ((result = CalcUtils.compareStrings(charSequence, charSequence1)) == 0) {
            if ((result = CalcUtils.compareStrings(charSequence2, charSequence3)) == 0) {
                result = CalcUtils.compareStrings(charSequence4, charSequence5);
            }
        }
        return result;
    }

    /**
     * Orders by ordinal, not by name; null takes ordinal -1, so it sorts before every constant.
     */
    public static int compareObjectEnum(Enum a, Enum b) {
        int t = a == null ? -1 : a.ordinal();
        int t2 = b != null ? b.ordinal() : -1;
        return compareInts(t, t2);
    }

    /**
     * Unboxes both arguments, so a null throws NullPointerException.
     */
    public static int compareObjectInts(Integer a, Integer b) {
        if ((a) < (b))
            return -1;
        if (a.intValue() == b.intValue())
            return 0;
        return 1; // (a>b)
    }

    /**
     * Compares through doubleValue; a NaN on either side is neither less nor equal, so the result
     * is 1.
     */
    public static int compareObjectNumber(Number a, Number b) {
        if (a.doubleValue() < b.doubleValue())
            return -1;
        double v = a.doubleValue();
        double v1 = b.doubleValue();
        if (v == v1)
            return 0;
        return 1; // (a>b)
    }

    /**
     * Dispatch follows the first argument's type, and the second is cast to the same kind, so
     * mixed kinds fail with ClassCastException. Numbers, enums and Strings are supported; any
     * other type goes to LangHelper.failNotAllowed.
     */
    public static int doCompare(Object t, Object other) {
        if (t == null && other == null) {
            return 0;
        } else if (t != null && other != null) {
            if (t instanceof Number)
                return compareObjectNumber((Number) t, (Number) other);
            if (t.getClass().isEnum()) {
                return compareObjectEnum((Enum) t, (Enum) other);
            }
            if (t.getClass() != String.class) {
                LangHelper.failNotAllowed("compareTo is not support thisVal is " + t + " vs anotherVal " + other);
                throw null;
            }
            return StringHelper.compare((String) t, (String) other);
        } else {
            // null sorts before non-null
            return compareInts(t == null ? 0 : 1, other != null ? 1 : 0);
        }
    }


    /**
     * A shorter array sorts first whatever its contents, e.g. {9} before {1, 2}; equal lengths
     * compare element by element. The same reference, including two nulls, returns 0 before any
     * length is read.
     */
    public static int compare(int[] arr, int[] arr2) {
        if (arr == arr2)
            return 0;

        int len = arr.length;
        if (arr2.length != len)
            return compareInts(arr.length, arr2.length);

        for (int i = 0; i < len; i++) {
            int c = compareInts(arr[i], arr2[i]);
            if (c != 0)
                return c;
        }

        return 0;
    }

    /**
     * Both labels are looked up with null as the default; a null result counts as ordinal -1 in
     * compareObjectEnum.
     */
    public static <T extends Enum<T>> int compareEnumLabels(Class<T> enumType, String oneLabel, String twoLabel) {
        T a = LangHelper.lookupEnum(enumType, oneLabel, null);
        T b = LangHelper.lookupEnum(enumType, twoLabel, null);
        return compareObjectEnum(a, b);
    }

    /**
     * Characters are compared after upper-casing and then lower-casing, so letters equal in either
     * case match. "abc" vs "ABd" returns 'c'-'d' = -1. When one string is a prefix of the other,
     * the length difference decides.
     */
    public static int compareIgnoreCase(CharSequence s1, CharSequence s2) {
        int n1 = s1.length(), n2 = s2.length();
        int min = Math.min(n1, n2);
        for (int i = 0; i < min; i++) {
            char ch1 = s1.charAt(i);
            char ch2 = s2.charAt(i);
            if (ch1 != ch2) {
                ch1 = Character.toUpperCase(ch1);
                ch2 = Character.toUpperCase(ch2);
                if (ch1 != ch2) {
                    ch1 = Character.toLowerCase(ch1);
                    ch2 = Character.toLowerCase(ch2);
                    if (ch1 != ch2) {
                        return ch1 - ch2;
                    }
                }
            }
        }
        return n1 - n2;
    }

    /**
     * Splits off the trailing digits, compares the text before them, and compares the numbers
     * numerically on a tie. Example: "file2" vs "file10" gives -1, whereas plain text order puts
     * "file10" first.
     */
    public static int compareNaturally(String o1, String o2) {
        String end1 = StringHelper.trailingNumber(o1);
        String end2 = StringHelper.trailingNumber(o2);
        String s1 = o1.substring(0, o1.length() - end1.length());
        String s2 = o2.substring(0, o2.length() - end2.length());
        int n1 = StringHelper.parseInt(end1);
        int n2 = StringHelper.parseInt(end2);
        int result = StringHelper.compare(s1, s2);
        if (result == 0) {
            result = compareInts(n1, n2);
        }
        return result;
    }

    /**
     * Bytes needed = ceil(size/8): size 17 gives 2 + 1 = 3. A long enough array is returned
     * unchanged; a shorter one is copied into a new array of that length.
     */
    public static byte[] ensureBitCapacity(byte[] bits, int size) {
        final int capacity = (size / 8) + ((size % 8 != 0) ? 1 : 0);
        if (bits == null) return new byte[capacity];
        if (bits.length >= capacity) return bits;
        return ArrayUtils.copyBytes(bits, new byte[capacity]);
    }

    /**
     * Reads the high or the low 32 bits of packed as a float.
     */
    public static float longToFloat(long packed, boolean high) {
        // Inverse of floatPairToLong: high reads the first float from the upper 32 bits, otherwise
        // the int cast keeps the lower 32 bits.
        if (high) {
            int highBits = (int) (packed >> 32);
            return Float.intBitsToFloat(highBits);
        }
        int lowBits = (int) packed;
        return Float.intBitsToFloat(lowBits);

    }

    /**
     * The first float goes to the upper 32 bits and the second to the lower; floatToIntBits folds
     * every NaN to one bit pattern.
     */
    public static long floatPairToLong(float a, float b) {
        int highBits = Float.floatToIntBits(a);
        int lowBits = Float.floatToIntBits(b);
        return packLong(highBits, lowBits);
    }

    public static int floor(float number) {
        return (int) Math.floor(number);
    }

    /**
     * The first pass finds the smallest distance and the second returns the index matching it, so
     * on ties the last match wins. Example: f=5 with values 3 and 7 gives distances 2 and 2,
     * returning 1. Each supplier is called twice; no values returns 0.
     */
    public static int nearestIndex(float f, Callable.CRFloat... values) {
        float min = Integer.MAX_VALUE;
        for (Callable.CRFloat fl : values) {
            min = Math.min(min, Math.abs(f - fl.call()));
        }
        int result = 0, index = 0;
        for (Callable.CRFloat value : values) {
            if (min == Math.abs(f - value.call()))
                result = index;
            ++index;
        }
        return result;
    }

    /**
     * Keeps only the low 8 bits as 0..255: 300 gives 44 and -1 gives 255.
     */
    public static int unsignedByte(int cByte) {
        return ((byte) cByte) & 0xff;
    }

    /**
     * Bits 24-31; byte1Of and byte2Of read bits 8-15 and 16-23, all masked to 0..255.
     */
    public static int byte3Of(int b) {
        return (b >> 24) & 0xFF;
    }

    public static int byte1Of(int b) {
        return (b >> 8) & 0xFF;
    }

    public static int byte2Of(int b) {
        return (b >> 16) & 0xFF;
    }

    /**
     * pick probability proper for weighted array
     *
     * @param probs probabilities [0.2,0.1,0.7] overall sums to 1
     * @param coll  target where to place elements
     * @param count number of elements to place in coll
     */
    public static <T> void pickWeighted(T[] items, float[] probs, Collection<T> coll, int count) {
        // Each draw walks the running sum until the random number falls below it. With probs [0.2,
        // 0.1, 0.7] and a draw of 0.25, 0.2 fails and 0.3 succeeds, adding items[1]. If the sum is
        // short and the draw lands above it, an exception is thrown, while items from earlier
        // draws stay in coll.
        for (int n = 0; n < count; n++) {
            float rnd = (float) Math.random();
            float p = 0;
            int i = 0, len = probs.length;
            boolean success = false;
            for (; i < len; i++) { //iterate all elements
                float prob = probs[i];
                p += prob;
                if (rnd < p) {
                    coll.add(items[i]); //when pick add to the Collection
                    success = true;
                    break;
                }
            }
            if (!success)
                throw new IllegalArgumentException("Sum of probability values seems to be < 1");
        }
    }

    /**
     * Masking lowBits stops sign extension: without it, lowBits = -1 would set all 64 bits and
     * erase highBits.
     */
    public static long packLong(int highBits, int lowBits) {
        return ((long) highBits << 32) | (lowBits & 0xffffffffL);
    }

    /**
     * Both ends are inclusive; a NaN value is never in range.
     */
    public static boolean isInRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    public static boolean isInRangeInt(int value, int min, int max) {
        return value >= min && value <= max;
    }

    public static boolean isInRangeLong(long value, long min, long max) {
        return value >= min && value <= max;
    }

    /**
     * The lower bound is checked first; NaN passes through unchanged because both tests fail.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    public static long clampLong(long value, long min, long max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    public static float maxFloat(float i, float j) {
        return i >= j ? i : j;
    }

    // largest of the three values
    public static int clampMaxBound(int value, int left, int right) {
        int larger = value > left ? value : left;
        if (larger > right) {
            return larger;
        }
        return right;
    }

    // smallest of the three values
    public static int clampMinBound(int value, int left, int right) {
        int smaller = value < left ? value : left;
        if (smaller < right) {
            return smaller;
        }
        return right;
    }

    // smallest power of two that is not below value
    public static int nextPowerOfTwo(int value) {
        if (value == 0)
            return 1;

        // Subtracting 1 keeps exact powers: 8 becomes 7 (0b111) and returns 8, while 9 becomes 8,
        // fills to 15 and returns 16. Inputs above 2^30 fill to Integer.MAX_VALUE and wrap to
        // Integer.MIN_VALUE.
        value = value - 1;
        value |= value >> 1;
        value |= value >> 2;
        value |= value >> 4;
        value |= value >> 8;
        value |= value >> 16;
        return value + 1;
    }

    /**
     * Linear and unclamped: mapFloat(5, 0, 10, 100, 200) = 5*100/10 + 100 = 150. A zero source
     * range returns min2.
     */
    public static float mapFloat(float value, float min1, float max1, float min2, float max2) {
        float range1 = max1 - min1;
        if (range1 == 0) return min2;
        return ((value - min1) * (max2 - min2)) / range1 + min2;
    }

    /**
     * @return percent for input value
     */
    public static float percent(int value, int total) {
        // Float division: percent(1, 4) = 25.0. A total of 0 gives Infinity, or NaN when value is
        // also 0.
        return value * 100f / total;
    }

    /**
     * Any comparison with NaN returns 1, since it is neither less nor equal.
     */
    public static int compareFloats(float a, float b) {
        if (a < b)
            // Neither val is NaN, thisVal is smaller
            return -1;
        if (a == b)
            return 0;

        // (a > b)
        return 1;
    }

    public static int compareInts(int a, int b) {
        if ((a) < (b))
            return -1;
        if (a == b)
            return 0;
        return 1; // (a>b)
    }

    public static int compareLongs(long a, long b) {
        if ((a) < (b))
            return -1;
        if (a == b)
            return 0;
        return 1; // (a>b)
    }

    /**
     * Raw comparator over Object[] arguments; a non-array argument throws ClassCastException. The
     * hash-then-text order is arbitrary but consistent. Unequal arrays that share both hash and
     * text form still return 0.
     */
    public static final class ArrayByHashComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            Object[] firstArray = (Object[]) first;
            Object[] secondArray = (Object[]) second;
            // Unequal arrays are ordered by their hash code, then by their text form.
            if (Arrays.equals(firstArray, secondArray)) {
                return 0;
            } else {
                int byHash = Integer.compare(Arrays.hashCode(firstArray), Arrays.hashCode(secondArray));
                return byHash != 0 ? byHash : Arrays.toString(firstArray).compareTo(Arrays.toString(secondArray));
            }
        }

    }

    public static final class PairThrowsNull implements ObjectsCall {

        @Override
        public boolean compare(Object first, Object second) {
            Object[] pair = ArrayUtils.createArray(null, 2);
            pair[0] = first;
            pair[1] = second;
            throw null;
        }

    }

    /**
     * Returns a boxed Boolean telling whether the argument is non-null.
     */
    public static final class IsNotNull implements Callable.CRP {


        @Override
        public Object call(Object value) {
            boolean notNull = value != null;
            return notNull;
        }

    }

}
