package common.gdx.creation;

/**
 * Name-based counterpart of StyleSetter, which takes an AssetData instead.
 */
public interface SStyleSetter {

    /**
     * Assign style by reference name.
     */
    void setStyle(String name);

}
