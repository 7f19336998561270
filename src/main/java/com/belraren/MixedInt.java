/*
 * Holds one int in memory only in encoded form and checks it on every read. store writes two
 * copies: the value passed through scramble under scrambleKey and then bit-inverted, and the value
 * passed through scramble under a second mode derived from the same key. readValue decodes both
 * with unscramble and throws when they disagree, so getValue, equals, hashCode and toString all go
 * through that check. Each store also pushes the new value to the registered ValueChange
 * listeners, and reset returns a pooled instance to zero with no listeners.
 */
package com.belraren;

import common.util.CalcUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.array.ArrayUtils;
import common.util.lang.ObjPool;

@EmptyArrayCreate
public class MixedInt implements ObjPool.ObjPoolable, ValueHolder {
    /**
     * Picks which of the 31 switch cases (0 to 30) encode the main copy; the check copy uses
     * (scrambleKey + 15) % 31, so for a key of 20 the check copy uses mode 4. This initializer
     * runs before any constructor body, so the store call in each constructor already sees the
     * final key.
     */
    public byte scrambleKey = /*W*/      (byte)CalcUtils.random.nextInt(31);// 一个随机的key
    /**
     * Holds the complement of scramble(value, scrambleKey); readValue applies ~ again before
     * decoding, so the raw field never equals the plain scrambled form.
     */
    public int /*W*/ scrambledValue;
    /**
     * Second encoding of the same value under the derived mode; it exists only to be compared with
     * the main copy in readValue.
     */
    public int /*W*/ scrambledCheck;

    /**
     * Slots may be null after removeListener, and both store and addListener skip or reuse such
     * holes rather than shrinking the array; transient keeps the array out of Java serialization.
     */
    public transient /*W*/ ValueChange<Integer>[] listeners;

    /**
     * Writes zero through store so both encoded fields are consistent from the start; with every
     * bit zero, scramble returns 0, so scrambledValue becomes ~0 = -1 and scrambledCheck becomes
     * 0.
     */
    public MixedInt() {
        store(0);
    }

    /**
     * Called when a pooled instance is recycled; the listeners are dropped before store(0) so that
     * resetting the value notifies nobody.
     */
    @Override
    public void reset() {
        ArrayUtils.clearAndNull(listeners);
        listeners = null;
        store(0);
    }

    static {
        // Constructs and discards two instances while the class initializes, running store on 0
        // and 1 before any caller creates an instance.
        new MixedInt(0);
        new MixedInt(1);
    }

    /**
     * Derived from the decoded value so it agrees with equals; like every read path it throws if
     * the two encoded copies disagree.
     */
    @Override
    public int hashCode() {
        return readValue();
    }

    @Override
    public Integer getValue() {
        return readValue();
    }

    /**
     * Renders the decoded number, so printing a tampered instance throws instead of showing a
     * value.
     */
    public String toString() {
        return String.valueOf(getValue());
    }

    /**
     * Two holders are equal only when they have exactly the same runtime class and decode to the
     * same int; a subclass instance never equals a plain MixedInt.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        int a = readValue(), b = ((MixedInt)o).readValue();
        return (a == b);
    }

    /**
     * A null Integer is stored as 0, and the method reports success unconditionally.
     */
    public boolean setFromInteger(Integer iDot) {
        store(iDot == null ? 0 : iDot.intValue());
        return true;
    }

    /**
     * Encodes value twice and then notifies listeners; both fields are written before any listener
     * runs, so a listener that calls readValue sees a consistent pair.
     */
    public void store(int value) {
        // The complement is applied after scrambling here and undone before unscrambling in
        // readValue; removing either side breaks every read.
        scrambledValue = ~scramble(value, scrambleKey);
        // Uses the same derived mode that readValue passes to unscramble for the check copy; the
        // two expressions must stay identical.
        scrambledCheck = scramble(value, (scrambleKey + 15) % 31);

        // Listeners get null as the old value because only the new value is still available after
        // both fields are overwritten.
        if(listeners != null) {
            Integer obj = getValue();
            // Null entries are holes left by removeListener and are skipped.
            for (int i = 0, len = listeners.length; i < len; i++) {
                ValueChange<Integer> l = listeners[i];
                if (l == null)
                    continue;
                l.onChange(null, obj);
            }
        }

    }

    /**
     * Same as the no-argument constructor but starts from the given value; scrambleKey is already
     * set by its field initializer.
     */
    public MixedInt(final int value) {
        store(value);
    }

    /**
     * Returns defaultValue for a null holder instead of throwing, and otherwise goes through
     * readValue with its tamper check.
     */
    public static int valueOrDefault(MixedInt integer, int defaultValue) {
        return integer != null ? integer.readValue() : defaultValue;
    }

    /**
     * Reverses both encodings and accepts the result only when they match; the main copy is
     * complemented first to undo the ~ applied in store. The Chinese comment notes that a mismatch
     * means the value was maliciously modified while it was being read.
     */
    public int readValue() {
        final int a = unscramble(~scrambledValue, scrambleKey) ;
        final int b = unscramble(scrambledCheck, (scrambleKey + 15) % 31);
        if(a != b) // 读取期间发生了被恶意修改
            throw new RuntimeException("Memory value cheated.");

        return a;
    }

    /**
     * Clears the first slot holding this exact listener object (identity, not equals) and reports
     * whether one was found, leaving a null hole that later additions can fill.
     */
    @Override
    public synchronized boolean removeListener(ValueChange listener) {
        return ArrayUtils.nullOutIdentity(listener, listeners) >= 0;
    }

    /**
     * Ignores null, ignores a listener that is already registered by identity, fills a null hole
     * if one exists and otherwise grows the array by one. The new listener is immediately called
     * with the current value as both old and new value, so it starts in sync.
     */
    @Override
    public synchronized ValueHolder addListener(ValueChange listener) {
        if(listener == null)
            return this;
        // A repeat registration only prints a console message and returns without calling the
        // listener again.
        if(listeners != null && ArrayUtils.indexOfIdentityArray(listener, listeners) >= 0) {
            System.out.println("MixedIntHolder.addListener() listener added");
            return this;
        }

        // When listeners is null the concat call builds the first array; when every slot is taken
        // putInFirstEmpty fails and the array is extended.
        if(listeners == null || !ArrayUtils.putInFirstEmpty(listeners, listener) ) {
            listeners = ArrayUtils.concatTyped(ValueChange.class, listeners, new ValueChange[]{listener});
        }
        // Reading after the array change means a tampered value throws only after the listener has
        // already been registered.
        Integer val = readValue();
        listener.onChange(val, val);
        return this;
    }

    /**
     * Only Integer or null is accepted; any other object fails the cast with a ClassCastException
     * before anything is stored.
     */
    @Override
    public boolean setValue(Object buffer) {
        setFromInteger((Integer)buffer);
        return true;
    }

    /**
     * 加密
     */
    public final int scramble(int src, final int mode) {
        // Each case rebuilds the int from its eight 4-bit nibbles placed in a different order, and
        // mode picks the order. In a term like src >> 16 << 28 >>> 8, the right shift brings bits
        // 16 to 19 to the bottom, the left shift by 28 keeps only those four bits at the top, and
        // the unsigned shift moves them down to bits 20 to 23 with zero fill. Because the left
        // shift discards everything above those four bits, the sign extension from >> never leaks
        // into the result, even for negative inputs.
        switch(mode){
            // Any mode outside 0 to 30 falls through to case 0, so an out-of-range key still
            // encodes instead of returning the input unchanged.
            default:
            case 0:
                src = ((src >> 16 << 28 >>>  0) | (src >> 28 << 28 >>>  4) | (src >> 0  << 28 >>>  8) | (src >> 8  << 28 >>> 12) | (src >> 24 << 28 >>> 16) | (src >> 12 << 28 >>> 20) | (src >> 20 << 28 >>> 24) | (src >> 4  << 28 >>> 28));
                break;
            case 1:
                src = ((src >> 24 << 28 >>>  0) | (src >> 28 << 28 >>>  4) | (src >> 4  << 28 >>>  8) | (src >> 12 << 28 >>> 12) | (src >> 16 << 28 >>> 16) | (src >> 20 << 28 >>> 20) | (src >> 0  << 28 >>> 24) | (src >> 8  << 28 >>> 28));
                break;
            case 2:
                src = ((src >> 16 << 28 >>>  0) | (src >> 12 << 28 >>>  4) | (src >> 24 << 28 >>>  8) | (src >> 8  << 28 >>> 12) | (src >> 28 << 28 >>> 16) | (src >> 20 << 28 >>> 20) | (src >> 0  << 28 >>> 24) | (src >> 4  << 28 >>> 28));
                break;
            case 3:
                src = ((src >> 24 << 28 >>>  0) | (src >> 16 << 28 >>>  4) | (src >> 12 << 28 >>>  8) | (src >> 4  << 28 >>> 12) | (src >> 28 << 28 >>> 16) | (src >> 0  << 28 >>> 20) | (src >> 20 << 28 >>> 24) | (src >> 8  << 28 >>> 28));
                break;
            case 4:
                src = ((src >> 20 << 28 >>>  0) | (src >> 28 << 28 >>>  4) | (src >> 16 << 28 >>>  8) | (src >> 24 << 28 >>> 12) | (src >> 0  << 28 >>> 16) | (src >> 4  << 28 >>> 20) | (src >> 8  << 28 >>> 24) | (src >> 12 << 28 >>> 28));
                break;
            case 5:
                src = ((src >> 4  << 28 >>>  0) | (src >> 24 << 28 >>>  4) | (src >> 12 << 28 >>>  8) | (src >> 20 << 28 >>> 12) | (src >> 16 << 28 >>> 16) | (src >> 8  << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 0  << 28 >>> 28));
                break;
            case 6:
                src = ((src >> 20 << 28 >>>  0) | (src >> 28 << 28 >>>  4) | (src >> 8  << 28 >>>  8) | (src >> 0  << 28 >>> 12) | (src >> 16 << 28 >>> 16) | (src >> 24 << 28 >>> 20) | (src >> 4  << 28 >>> 24) | (src >> 12 << 28 >>> 28));
                break;
            case 7:
                src = ((src >> 24 << 28 >>>  0) | (src >> 16 << 28 >>>  4) | (src >> 0  << 28 >>>  8) | (src >> 20 << 28 >>> 12) | (src >> 8  << 28 >>> 16) | (src >> 4  << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 12 << 28 >>> 28));
                break;
            case 8:
                src = ((src >> 4  << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 16 << 28 >>>  8) | (src >> 12 << 28 >>> 12) | (src >> 0  << 28 >>> 16) | (src >> 20 << 28 >>> 20) | (src >> 24 << 28 >>> 24) | (src >> 28 << 28 >>> 28));
                break;
            case 9:
                src = ((src >> 4  << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 0  << 28 >>>  8) | (src >> 24 << 28 >>> 12) | (src >> 28 << 28 >>> 16) | (src >> 20 << 28 >>> 20) | (src >> 16 << 28 >>> 24) | (src >> 12 << 28 >>> 28));
                break;
            case 10:
                src = ((src >> 4  << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 16 << 28 >>>  8) | (src >> 20 << 28 >>> 12) | (src >> 24 << 28 >>> 16) | (src >> 0  << 28 >>> 20) | (src >> 12 << 28 >>> 24) | (src >> 28 << 28 >>> 28));
                break;
            case 11:
                src = ((src >> 8  << 28 >>>  0) | (src >> 24 << 28 >>>  4) | (src >> 4  << 28 >>>  8) | (src >> 20 << 28 >>> 12) | (src >> 12 << 28 >>> 16) | (src >> 0  << 28 >>> 20) | (src >> 16 << 28 >>> 24) | (src >> 28 << 28 >>> 28));
                break;
            case 12:
                src = ((src >> 16 << 28 >>>  0) | (src >> 0  << 28 >>>  4) | (src >> 28 << 28 >>>  8) | (src >> 8  << 28 >>> 12) | (src >> 20 << 28 >>> 16) | (src >> 4  << 28 >>> 20) | (src >> 24 << 28 >>> 24) | (src >> 12 << 28 >>> 28));
                break;
            case 13:
                src = ((src >> 28 << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 16 << 28 >>>  8) | (src >> 4  << 28 >>> 12) | (src >> 20 << 28 >>> 16) | (src >> 24 << 28 >>> 20) | (src >> 0  << 28 >>> 24) | (src >> 12 << 28 >>> 28));
                break;
            case 14:
                src = ((src >> 24 << 28 >>>  0) | (src >> 4  << 28 >>>  4) | (src >> 12 << 28 >>>  8) | (src >> 0  << 28 >>> 12) | (src >> 16 << 28 >>> 16) | (src >> 8  << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 20 << 28 >>> 28));
                break;
            case 15:
                src = ((src >> 4  << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 20 << 28 >>>  8) | (src >> 24 << 28 >>> 12) | (src >> 16 << 28 >>> 16) | (src >> 12 << 28 >>> 20) | (src >> 0  << 28 >>> 24) | (src >> 28 << 28 >>> 28));
                break;
            case 16:
                src = ((src >> 16 << 28 >>>  0) | (src >> 20 << 28 >>>  4) | (src >> 8  << 28 >>>  8) | (src >> 0  << 28 >>> 12) | (src >> 4  << 28 >>> 16) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 12 << 28 >>> 28));
                break;
            case 17:
                src = ((src >> 16 << 28 >>>  0) | (src >> 12 << 28 >>>  4) | (src >> 20 << 28 >>>  8) | (src >> 28 << 28 >>> 12) | (src >> 4  << 28 >>> 16) | (src >> 24 << 28 >>> 20) | (src >> 8  << 28 >>> 24) | (src >> 0  << 28 >>> 28));
                break;
            case 18:
                src = ((src >> 24 << 28 >>>  0) | (src >> 28 << 28 >>>  4) | (src >> 16 << 28 >>>  8) | (src >> 4  << 28 >>> 12) | (src >> 0  << 28 >>> 16) | (src >> 20 << 28 >>> 20) | (src >> 12 << 28 >>> 24) | (src >> 8  << 28 >>> 28));
                break;
            case 19:
                src = ((src >> 20 << 28 >>>  0) | (src >> 12 << 28 >>>  4) | (src >> 16 << 28 >>>  8) | (src >> 24 << 28 >>> 12) | (src >> 0  << 28 >>> 16) | (src >> 8  << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 4  << 28 >>> 28));
                break;
            case 20:
                src = ((src >> 20 << 28 >>>  0) | (src >> 28 << 28 >>>  4) | (src >> 12 << 28 >>>  8) | (src >> 24 << 28 >>> 12) | (src >> 0  << 28 >>> 16) | (src >> 8  << 28 >>> 20) | (src >> 4  << 28 >>> 24) | (src >> 16 << 28 >>> 28));
                break;
            case 21:
                src = ((src >> 0  << 28 >>>  0) | (src >> 24 << 28 >>>  4) | (src >> 20 << 28 >>>  8) | (src >> 4  << 28 >>> 12) | (src >> 16 << 28 >>> 16) | (src >> 12 << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 8  << 28 >>> 28));
                break;
            case 22:
                src = ((src >> 16 << 28 >>>  0) | (src >> 20 << 28 >>>  4) | (src >> 24 << 28 >>>  8) | (src >> 8  << 28 >>> 12) | (src >> 28 << 28 >>> 16) | (src >> 4  << 28 >>> 20) | (src >> 12 << 28 >>> 24) | (src >> 0  << 28 >>> 28));
                break;
            case 23:
                src = ((src >> 24 << 28 >>>  0) | (src >> 20 << 28 >>>  4) | (src >> 4  << 28 >>>  8) | (src >> 16 << 28 >>> 12) | (src >> 12 << 28 >>> 16) | (src >> 8  << 28 >>> 20) | (src >> 0  << 28 >>> 24) | (src >> 28 << 28 >>> 28));
                break;
            case 24:
                src = ((src >> 12 << 28 >>>  0) | (src >> 4  << 28 >>>  4) | (src >> 0  << 28 >>>  8) | (src >> 20 << 28 >>> 12) | (src >> 8  << 28 >>> 16) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 16 << 28 >>> 28));
                break;
            case 25:
                src = ((src >> 0  << 28 >>>  0) | (src >> 4  << 28 >>>  4) | (src >> 20 << 28 >>>  8) | (src >> 28 << 28 >>> 12) | (src >> 24 << 28 >>> 16) | (src >> 12 << 28 >>> 20) | (src >> 8  << 28 >>> 24) | (src >> 16 << 28 >>> 28));
                break;
            case 26:
                src = ((src >> 20 << 28 >>>  0) | (src >> 12 << 28 >>>  4) | (src >> 8  << 28 >>>  8) | (src >> 0  << 28 >>> 12) | (src >> 24 << 28 >>> 16) | (src >> 16 << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 4  << 28 >>> 28));
                break;
            case 27:
                src = ((src >> 20 << 28 >>>  0) | (src >> 28 << 28 >>>  4) | (src >> 12 << 28 >>>  8) | (src >> 4  << 28 >>> 12) | (src >> 16 << 28 >>> 16) | (src >> 8  << 28 >>> 20) | (src >> 24 << 28 >>> 24) | (src >> 0  << 28 >>> 28));
                break;
            case 28:
                src = ((src >> 16 << 28 >>>  0) | (src >> 24 << 28 >>>  4) | (src >> 8  << 28 >>>  8) | (src >> 0  << 28 >>> 12) | (src >> 12 << 28 >>> 16) | (src >> 20 << 28 >>> 20) | (src >> 28 << 28 >>> 24) | (src >> 4  << 28 >>> 28));
                break;
            case 29:
                src = ((src >> 20 << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 4  << 28 >>>  8) | (src >> 24 << 28 >>> 12) | (src >> 12 << 28 >>> 16) | (src >> 0  << 28 >>> 20) | (src >> 16 << 28 >>> 24) | (src >> 28 << 28 >>> 28));
                break;
            case 30:
                src = ((src >> 28 << 28 >>>  0) | (src >> 0  << 28 >>>  4) | (src >> 24 << 28 >>>  8) | (src >> 4  << 28 >>> 12) | (src >> 12 << 28 >>> 16) | (src >> 8  << 28 >>> 20) | (src >> 16 << 28 >>> 24) | (src >> 20 << 28 >>> 28));
                break;
        }

        return src;
    }


    /**
     * 解码方法
     */
    public final int  unscramble(int src, final int mode) {
        // Uses the same nibble-moving idiom as scramble, but every term reads a fixed source
        // nibble (0, 4, 8 and so on up to 28) and sends it to a per-case position. readValue
        // decodes each copy with the mode it was encoded under, and the tamper check only holds if
        // each case here undoes the matching case in scramble.
        switch (mode) {
            // As in scramble, a mode outside 0 to 30 is handled by case 0, so a key that reached
            // the default branch when encoding also reaches it when decoding.
            default:
            case 0:
                src = ((src >> 0  << 28 >>>  24) | ( src >> 4 << 28 >>>  8) | (src >> 8  << 28 >>>  16) | (src >> 12 << 28 >>>  4) | (src >> 16 << 28 >>>  20) | (src >> 20 << 28 >>>  28) | (src >> 24 << 28 >>>  0) | (src >> 28 << 28 >>> 12));
                break;
            case 1:
                src = ((src >> 0  << 28 >>>  20) | ( src >> 4 << 28 >>>  28) | (src >> 8  << 28 >>>  8) | (src >> 12 << 28 >>>  12) | (src >> 16 << 28 >>> 16) | (src >> 20 << 28 >>> 24) | (src >> 24 << 28 >>> 0) | (src >> 28 << 28 >>> 4));
                break;
            case 2:
                src = ((src >> 0  << 28 >>>  24) | ( src >> 4 << 28 >>>  28) | (src >> 8  << 28 >>>  8) | (src >> 12 << 28 >>> 0) | (src >> 16 << 28 >>> 20) | (src >> 20 << 28 >>> 4) | (src >> 24 << 28 >>> 16) | (src >> 28 << 28 >>> 12));
                break;
            case 3:
                src = ((src >> 0  << 28 >>>  20) | ( src >> 4 << 28 >>>  8) | (src >> 8  << 28 >>>  28) | (src >> 12 << 28 >>> 0) | (src >> 16 << 28 >>> 24) | (src >> 20 << 28 >>> 16) | (src >> 24 << 28 >>> 12) | (src >> 28 << 28 >>> 4));
                break;
            case 4:
                src = ((src >> 0  << 28 >>>  16) | ( src >> 4 << 28 >>>  20) | (src >> 8  << 28 >>>  24) | (src >> 12 << 28 >>>  28) | (src >> 16 << 28 >>> 4) | (src >> 20 << 28 >>> 12) | (src >> 24 << 28 >>> 0) | (src >> 28 << 28 >>> 8));
                break;
            case 5:
                src = ((src >> 0  << 28 >>>  28) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  20) | (src >> 12 << 28 >>>  12) | (src >> 16 << 28 >>> 8) | (src >> 20 << 28 >>> 16) | (src >> 24 << 28 >>> 4) | (src >> 28 << 28 >>> 24));
                break;
            case 6:
                src = ((src >> 0  << 28 >>>  16) | ( src >> 4 << 28 >>>  24) | (src >> 8  << 28 >>>  4) | (src >> 12 << 28 >>> 12) | (src >> 16 << 28 >>> 28) | (src >> 20 << 28 >>> 20) | (src >> 24 << 28 >>> 0) | (src >> 28 << 28 >>> 8));
                break;
            case 7:
                src = ((src >> 0  << 28 >>>  16) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  24) | (src >> 12 << 28 >>> 20) | (src >> 16 << 28 >>> 8) | (src >> 20 << 28 >>> 28) | (src >> 24 << 28 >>> 12) | (src >> 28 << 28 >>> 4));
                break;
            case 8:
                src = ((src >> 0  << 28 >>>  0) | ( src >> 4 << 28 >>>  4) | (src >> 8  << 28 >>>  8) | (src >> 12 << 28 >>> 28) | (src >> 16 << 28 >>> 16) | (src >> 20 << 28 >>> 12) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 24));
                break;
            case 9:
                src = ((src >> 0  << 28 >>>  16) | ( src >> 4 << 28 >>>  12) | (src >> 8  << 28 >>>  8) | (src >> 12 << 28 >>> 0) | (src >> 16 << 28 >>> 4) | (src >> 20 << 28 >>> 28) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 24));
                break;
            case 10:
                src = ((src >> 0  << 28 >>>  0) | ( src >> 4 << 28 >>>  16) | (src >> 8  << 28 >>>  28) | (src >> 12 << 28 >>> 4) | (src >> 16 << 28 >>> 8) | (src >> 20 << 28 >>> 12) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 24));
                break;
            case 11:
                src = ((src >> 0  << 28 >>>  0) | ( src >> 4 << 28 >>>  12) | (src >> 8  << 28 >>>  28) | (src >> 12 << 28 >>> 16) | (src >> 16 << 28 >>> 8) | (src >> 20 << 28 >>> 24) | (src >> 24 << 28 >>> 4) | (src >> 28 << 28 >>> 20));
                break;
            case 12:
                src = ((src >> 0  << 28 >>>  16) | ( src >> 4 << 28 >>>  4) | (src >> 8  << 28 >>>  24) | (src >> 12 << 28 >>> 8) | (src >> 16 << 28 >>> 20) | (src >> 20 << 28 >>> 0) | (src >> 24 << 28 >>> 28) | (src >> 28 << 28 >>> 12));
                break;
            case 13:
                src = ((src >> 0  << 28 >>>  16) | ( src >> 4 << 28 >>>  28) | (src >> 8  << 28 >>>  4) | (src >> 12 << 28 >>> 8) | (src >> 16 << 28 >>> 24) | (src >> 20 << 28 >>> 12) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 0));
                break;
            case 14:
                src = ((src >> 0  << 28 >>>  8) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  20) | (src >> 12 << 28 >>> 12) | (src >> 16 << 28 >>> 28) | (src >> 20 << 28 >>> 16) | (src >> 24 << 28 >>> 24) | (src >> 28 << 28 >>> 4));
                break;
            case 15:
                src = ((src >> 0  << 28 >>>  0) | ( src >> 4 << 28 >>>  28) | (src >> 8  << 28 >>>  16) | (src >> 12 << 28 >>> 12) | (src >> 16 << 28 >>> 4) | (src >> 20 << 28 >>> 8) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 24));
                break;
            case 16:
                src = ((src >> 0  << 28 >>>  16) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 12 << 28 >>> 24) | (src >> 16 << 28 >>> 28) | (src >> 20 << 28 >>> 20) | (src >> 24 << 28 >>> 8) | (src >> 28 << 28 >>> 12));
                break;
            case 17:
                src = ((src >> 0  << 28 >>>  28) | ( src >> 4 << 28 >>>  20) | (src >> 8  << 28 >>>  4) | (src >> 12 << 28 >>> 24) | (src >> 16 << 28 >>> 0) | (src >> 20 << 28 >>> 8) | (src >> 24 << 28 >>> 16) | (src >> 28 << 28 >>> 12));
                break;
            case 18:
                src = ((src >> 0  << 28 >>>  20) | ( src >> 4 << 28 >>>  16) | (src >> 8  << 28 >>>  8) | (src >> 12 << 28 >>> 28) | (src >> 16 << 28 >>> 24) | (src >> 20 << 28 >>> 12) | (src >> 24 << 28 >>> 0) | (src >> 28 << 28 >>> 4));
                break;
            case 19:
                src = ((src >> 0  << 28 >>>  24) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  20) | (src >> 12 << 28 >>> 28) | (src >> 16 << 28 >>> 4) | (src >> 20 << 28 >>> 12) | (src >> 24 << 28 >>> 16) | (src >> 28 << 28 >>> 8));
                break;
            case 20:
                src = ((src >> 0  << 28 >>>  12) | ( src >> 4 << 28 >>>  24) | (src >> 8  << 28 >>>  20) | (src >> 12 << 28 >>> 28) | (src >> 16 << 28 >>> 4) | (src >> 20 << 28 >>> 16) | (src >> 24 << 28 >>> 0) | (src >> 28 << 28 >>> 8));
                break;
            case 21:
                src = ((src >> 0  << 28 >>>  20) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  16) | (src >> 12 << 28 >>> 12) | (src >> 16 << 28 >>> 24) | (src >> 20 << 28 >>> 8) | (src >> 24 << 28 >>> 4) | (src >> 28 << 28 >>> 28));
                break;
            case 22:
                src = ((src >> 0  << 28 >>>  28) | ( src >> 4 << 28 >>>  16) | (src >> 8  << 28 >>>  24) | (src >> 12 << 28 >>> 0) | (src >> 16 << 28 >>> 20) | (src >> 20 << 28 >>> 4) | (src >> 24 << 28 >>> 8) | (src >> 28 << 28 >>> 12));
                break;
            case 23:
                src = ((src >> 0  << 28 >>>  0) | ( src >> 4 << 28 >>>  28) | (src >> 8  << 28 >>>  20) | (src >> 12 << 28 >>> 16) | (src >> 16 << 28 >>> 12) | (src >> 20 << 28 >>> 24) | (src >> 24 << 28 >>> 8) | (src >> 28 << 28 >>> 4));
                break;
            case 24:
                src = ((src >> 0  << 28 >>>  12) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  4) | (src >> 12 << 28 >>> 20) | (src >> 16 << 28 >>> 8) | (src >> 20 << 28 >>> 28) | (src >> 24 << 28 >>> 24) | (src >> 28 << 28 >>> 16));
                break;
            case 25:
                src = ((src >> 0  << 28 >>>  12) | ( src >> 4 << 28 >>>  20) | (src >> 8  << 28 >>>  16) | (src >> 12 << 28 >>> 4) | (src >> 16 << 28 >>> 0) | (src >> 20 << 28 >>> 8) | (src >> 24 << 28 >>> 24) | (src >> 28 << 28 >>> 28));
                break;
            case 26:
                src = ((src >> 0  << 28 >>>  24) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  12) | (src >> 12 << 28 >>> 4) | (src >> 16 << 28 >>> 28) | (src >> 20 << 28 >>> 20) | (src >> 24 << 28 >>> 16) | (src >> 28 << 28 >>> 8));
                break;
            case 27:
                src = ((src >> 0  << 28 >>>  28) | ( src >> 4 << 28 >>>  4) | (src >> 8  << 28 >>>  20) | (src >> 12 << 28 >>> 12) | (src >> 16 << 28 >>> 24) | (src >> 20 << 28 >>> 16) | (src >> 24 << 28 >>> 0) | (src >> 28 << 28 >>> 8));
                break;
            case 28:
                src = ((src >> 0  << 28 >>>  24) | ( src >> 4 << 28 >>>  0) | (src >> 8  << 28 >>>  8) | (src >> 12 << 28 >>> 16) | (src >> 16 << 28 >>> 28) | (src >> 20 << 28 >>> 20) | (src >> 24 << 28 >>> 4) | (src >> 28 << 28 >>> 12));
                break;
            case 29:
                src = ((src >> 0  << 28 >>>  0) | ( src >> 4 << 28 >>>  12) | (src >> 8  << 28 >>>  28) | (src >> 12 << 28 >>> 16) | (src >> 16 << 28 >>> 4) | (src >> 20 << 28 >>> 24) | (src >> 24 << 28 >>> 20) | (src >> 28 << 28 >>> 8));
                break;
            case 30:
                src = ((src >> 0  << 28 >>>  8) | ( src >> 4 << 28 >>>  12) | (src >> 8  << 28 >>>  20) | (src >> 12 << 28 >>> 16) | (src >> 16 << 28 >>> 24) | (src >> 20 << 28 >>> 4) | (src >> 24 << 28 >>> 28) | (src >> 28 << 28 >>> 0));
                break;
        }
        return src;
    }
}
