/*
 * Interface with no members, so implementing it adds no style operation.
 */
package common.gdx.creation;

public interface StyleSetter2 {
}
