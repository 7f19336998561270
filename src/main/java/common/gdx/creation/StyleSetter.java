package common.gdx.creation;

import common.gdx.api.assets.AssetData;

/**
 * Specifies ability to change component's visual appearance via a style.
 * */
public interface StyleSetter {

    /**
     * Takes a style asset; SStyleSetter takes a reference name instead.
     */
    void setStyle(AssetData style);

    class Method {

    }

}
