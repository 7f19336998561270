/*
 * Contract for components that take an image by string id. trySetImage applies the id only to
 * SImageSetter instances and returns whether it did.
 */
package common.gdx.creation;

public interface SImageSetter {

    void setImage(String id);

    class Methods {
        public static boolean trySetImage(String id, Object component) {
            if(component instanceof SImageSetter) {
                ((SImageSetter) component).setImage(id);
                return true;
            }
            return false;
        }
    }
}
