/*
 * Interface with no members; implementing it adds no methods.
 */
package common.gdx.creation;

public interface TextProvider2 {
}
