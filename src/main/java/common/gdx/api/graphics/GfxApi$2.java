package common.gdx.api.graphics;

import common.gdx.api.assets.AssetData;
import common.util.interfaces.Callable;

/**
 * Returns the label style for the given AssetData through the GfxApi instance.
 */
public final class GfxApi$2 implements Callable.CRP {

	@Override
	public Object call(Object object) {
		AssetData data = (AssetData) object;
		return GfxApi.getInstance().loadLabelStyle(data);
	}

}
