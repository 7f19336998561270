/*
 * A Runnable whose run always throws NullPointerException, because its body is throw null.
 */
package common.util.array;

public final class ArrayUtils$55 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
