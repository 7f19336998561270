/*
 * Empty interface; implementing it adds no members.
 */
package common.gdx.creation;

public interface ImageSetter2 {
}
