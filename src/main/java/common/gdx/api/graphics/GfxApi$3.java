package common.gdx.api.graphics;

import common.gdx.api.assets.AssetData;
import common.util.interfaces.Callable;

/**
 * Returns only the style's font. Headless runs give a null style, so this throws there.
 */
public final class GfxApi$3 implements Callable.CRP {

	@Override
	public Object call(Object object) {
		AssetData data = (AssetData) object;
		return GfxApi.getInstance().loadLabelStyle(data).font;
	}

}
