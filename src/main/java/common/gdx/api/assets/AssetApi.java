package common.gdx.api.assets;

import com.badlogic.gdx.assets.AssetApiListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManagerEx;

import common.util.annotation.Keep;

@Keep
public interface AssetApi {
    boolean isLoaded(String fileName);

    boolean isDisposed();

    AssetManagerEx getManager();

    <T> T get(String fileName, Class<T> type);

    void addListener(AssetApiListener listener);

    /**
     * AssetApiImpl caps this at 1 and returns exactly 1 when k is 0.
     */
    float getProgress();

    <T> T load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter);

    void unload(String fileName);

    /**
     * Loads each of the bundle's assets, at once or, when async, through the manager's queue, and
     * marks the bundle loaded when they are.
     */
    void loadBundle(AssetBundle bundle, boolean async);

    /**
     * In AssetApiImpl each callback runs once from render, then is removed.
     */
    void addCallback(AssetsLoaded assetsLoaded);

    /** Whether screen preload tasks are skipped. */
    boolean isPreloadDisabled();
}
