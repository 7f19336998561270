/*
 * Accepts elements whose index modulo modulus equals remainder; modulus 2, remainder 1 picks odd
 * indices.
 */
package common.util.array;

public final class ArrayUtilsIndexRemainderIs implements EachElementAction {
    public int modulus;
    public int remainder;

    @Override
    public boolean run(final Object o, final int index) {
        return index % modulus == remainder;
    }
}
