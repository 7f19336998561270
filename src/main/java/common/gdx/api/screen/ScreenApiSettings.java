/*
 * Settings for ScreenApi as plain public fields: a batch class, a debug screen and its loader, a
 * resume screen, and a class that supplies a map from screen classes to asset bundles.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.ObjectMap;

import common.gdx.api.assets.AssetBundle;
import common.util.interfaces.Callable;

public class ScreenApiSettings {
	public Class<? extends Batch> screenBatch;
	public Callable.CR<? extends GenericScreen> debugScreenLoader;
	public Class<? extends GenericScreen> debugScreen;
	public Class<? extends GenericScreen> resumeScreen;
	public Class<? extends Callable.CR<ObjectMap<Class<? extends GenericScreen>, AssetBundle>>> screenBundles;
}
