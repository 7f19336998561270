/*
 * Checks the sizes and alignment that CreateExtension builders give actors inside a CGroup, with
 * density forced to 2. Pools are set up once for the class. The density read when the test object
 * is created is put back after each test.
 */
package common.gdx.creation;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.api.screen.ScreenHelper;

/**
 * Builder.position(w, h) gives the actor its size in density units, as the menu line, the color
 * picker and the debug panels build their cells with it before aligning them.
 */
public class CreateExtensionBuilderSizeTest {

	@BeforeClass
	public static void pools() {
		// Synchronized on the class and guarded by isSetupDone, so the pools are set up once even
		// when other tests get there first.
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
		if (CreateExtension.currentBuilder == null)
			Create.initPools();
	}

	private final float density = ScreenHelper.density;

	@After
	public void density() {
		ScreenHelper.density = density;
	}

	@Test
	public void positionSizesTheCellThatIsThenAligned() {
		ScreenHelper.density = 2;
		CGroup line = new CGroup();
		CreateExtension.Builder<CImage> area = CreateExtension.beginIn(line, new CImage());
		area.position(100, 25);
		area.snapToParent = true;
		CImage clickArea = area.build();
		CreateExtension.Builder<CImage> inner = CreateExtension.beginIn(line, new CImage());
		inner.position(99, 24);
		// The border, 99 by 24 units or 198 by 48 pixels, is centred in the 200 by 50 area,
		// leaving 1 pixel on each side, so x and y are 1.
		inner.alignTo(clickArea, CreateHelper.Align.CENTER);
		CImage border = inner.build();
		assertEquals(200, line.getWidth(), 0.001f);
		assertEquals(50, line.getHeight(), 0.001f);
		assertEquals(198, border.getWidth(), 0.001f);
		assertEquals(1, border.getX(), 0.001f);
		assertEquals(1, border.getY(), 0.001f);
	}
}
