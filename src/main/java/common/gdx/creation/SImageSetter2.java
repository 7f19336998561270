/*
 * Separate image-setting contract that takes a string id through setImage2.
 */
package common.gdx.creation;

public interface SImageSetter2 {

    void setImage2(String id);
}
