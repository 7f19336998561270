/*
 * Exercises AssetApiImpl.loadBundle on a one-picture bundle in the headless UI, once blocking and
 * once asynchronous. setUp starts the headless app before creating the asset API. The async test
 * drives loading by calling render once per simulated frame until the bundle reports loaded.
 */
package common.gdx.api.assets;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Pixmap;

import common.gdx.creation.HeadlessUi;

/** loadBundle loads the bundle's assets and marks the bundle loaded. */
public class AssetApiImplTest {

	private static final String PICTURE = "imageStar.png";

	private AssetApiImpl assets;
	private AssetBundle bundle;

	@Before
	public void setUp() {
		HeadlessUi.start();
		assets = new AssetApiImpl();
		bundle = new AssetBundle(new AssetData() {
			public AssetLoaderParameters getLoaderParameters() { return null; }
			public Class getType() { return Pixmap.class; }
			public String get() { return PICTURE; }
		});
	}

	@Test
	public void blockingLoadBundleLoadsItsAssets() {
		assets.loadBundle(bundle, false);
		assertTrue(assets.isLoaded(PICTURE));
		assertTrue(bundle.loaded);
		assets.dispose();
	}

	@Test
	public void asyncLoadBundleLoadsItsAssetsOverTheFrames() throws InterruptedException {
		assets.loadBundle(bundle, true);
		// At most 500 frames with 5 ms sleeps, roughly 2.5 seconds; the loop stops as soon as the
		// bundle flag flips.
		for (int frame = 0; frame < 500 && !bundle.loaded; frame++) {
			assets.render(0);
			Thread.sleep(5);
		}
		assertTrue(assets.isLoaded(PICTURE));
		assertTrue(bundle.loaded);
		assets.dispose();
	}
}
