package common.gdx.notice;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;

/**
 * Pooled record: after all consumers run, the producer clears it and reuses it, so consumers must
 * not keep a reference.
 */
public class Notice {

    public NoticeProducer producer;
    public Enum type;
    /**
     * Ordered, initial capacity 6 to fit the largest fixed fireNotice overload; cleared on
     * release.
     */
    public final Array args;
    public static transient ObjectMap<Object, String> cache = PoolLv2.whenAssert(ObjectMap.class);
    /**
     * Null by default; getEnumArg records queried classes only once this is set.
     */
    public ArrayList<Class> usedClasses;

    public Notice() {
        LangHelper.nullArrayList();
        usedClasses = null;
        args = new Array(true, 6);
    }

    /** @param ref argument candidate value to be checked against this {@link Notice}'s
     * argument at index {@code i} of {@link #args}.
     * @param checkWay how the argument and ref are compared
     * @param i the index number of the argument
     *
     * @return Whether the argument matches ref according to the check. */
    public boolean matches(final Object ref, ICheck checkWay, final int i) {

         // Looks up the backing items array, whose length is the capacity, not args.size.
         final Object arg = ArrayUtils.getOrNullInArray(args.items, i);

        switch(checkWay) {

            case EQUALS:

                // With a null argument, EQUALS holds only when ref is null too.
                if(arg == null) return (ref == arg);
                return arg.equals(ref);
            case NOT_EQUALS:
                // With a null argument, NOT_EQUALS holds for any non-null ref.
                if(arg == null)
                    return (ref != arg);
                return (!arg.equals(ref));
        }
        // No ICheck constant reaches here; a null checkWay throws NullPointerException at the
        // switch.
        return false;
    }

    /** @return Contents of {@link #args} element at specified index. */
    public <T> T getArg(final int i) {

        return (T) ArrayUtils.getOrNullInArray(this.args.items, i);
    }

    /** @return First (of index 0) element of the {@link #args}. */
    public <T> T getFirstArg() {

        return (T) ArrayUtils.getOrNullInArray(this.args.items, 0);
    }

    /** @return Second (of index 1) element of the {@link #args}. */
    public <T> T getSecondArg() {

        return (T) ArrayUtils.getOrNullInArray(this.args.items, 1);
    }

    /** @return Contents of {@link #args} element at specified index. */
    public Object getRawArg(final int i) {

        // Indexes items directly, so an index past the capacity throws
        // ArrayIndexOutOfBoundsException.
        return this.args.items[i];
    }

    /** @return the type if it belongs to {@code enumClass}, else the "none" constant of that enum. */
    public <V extends Enum<V>> V getEnumArg(final Class<V> enumClass) {

        // Every call appends, so repeated queries add duplicates.
        if(usedClasses != null)
            usedClasses.add(enumClass);
        // Declaring class match: a constant with its own body is matched by its enum class, not
        // its anonymous subclass.
        if(type.getDeclaringClass() == enumClass) return (V) type;
        return (V) NoticeProducer.defaultEnum(enumClass);
    }

    /** Returns whether the receiver {@link Notice}'s type matches the argument specified one. */
    public <V extends Enum<V>> boolean isType(V type) {

        // Throws NullPointerException on a released notice, whose type is null.
        return this.type.equals(type);
    }

    /** @return Whether the receiver {@link Notice} has the given type and its first argument equals {@code ref}.
     * For other argument indices use {@link #matchesWith(Enum, Object, ICheck, int)}. */
    public <V extends Enum<V>> boolean hasArg(final V type, final Object ref) {

        return matchesWith(type, ref, ICheck.EQUALS, 0);
    }

    /** @return Whether the receiver as {@link Notice} holds both the matching.
     * @param type of this
     *
     * @param ref matched against argument of index
     * @param i index of argument.
     * @param checkWay checking logical act.
     * */
    public <V extends Enum<V>> boolean matchesWith(final V type, final Object ref, ICheck checkWay, final int i) {

        // Type is compared first, so arguments are not read when types differ.
        return  (this.type.equals(type)) && matches(ref, checkWay, i);
    }

    @Override
    public String toString() {

        // For example "class com.belraren.api.Foo" becomes "class Foo"; other packages stay unchanged.
        String noticeClass = String.valueOf(this.type.getClass()).replace("com.belraren.api.", "");
        return "id=" + noticeClass + "." + this.type + ", " + "args=" + this.args.toString() + ", producer=" + this.producer ;
    }

    public enum ICheck {

        /** Matches when the argument differs from the reference. */
        NOT_EQUALS,
        /** Matches when the argument equals the reference. */
        EQUALS
    }
}
