/*
 * Declares relink, a no-argument operation that reports its outcome as a boolean.
 */
package common.util.link;

public interface Relink {
    boolean relink();
}
