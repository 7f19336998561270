/*
 * Interface with no methods of its own; the nested Methods class is empty.
 */
package common.gdx.creation;

public interface ImageSetter {
    class Methods {
    }

}
