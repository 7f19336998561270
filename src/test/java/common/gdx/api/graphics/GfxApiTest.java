/*
 * Checks that GfxApi keeps drawables apart when two files share the name card.png but sit in
 * different folders. The helper writes blank square PNGs of a given size, and the test tells the
 * two drawables apart by their minimum width, 3 against 5.
 */
package common.gdx.api.graphics;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import common.gdx.api.assets.AssetApiImpl;
import common.gdx.creation.HeadlessUi;

/** Pictures of the same name in two folders each get their own drawable. */
public class GfxApiTest {

	private static FileHandle picture(File dir, int size) {
		FileHandle file = new FileHandle(new File(dir, "card.png"));
		Pixmap pixmap = new Pixmap(size, size, Pixmap.Format.RGBA8888);
		PixmapIO.writePNG(file, pixmap);
		// The pixmap is only needed until the PNG is on disk, so its native memory is released
		// here.
		pixmap.dispose();
		return file;
	}

	@Test
	public void sameNamedFilesInTwoFoldersLoadTheirOwnDrawables() throws Exception {
		HeadlessUi.start();
		File root = java.nio.file.Files.createTempDirectory("pictures").toFile();
		FileHandle small = picture(new File(root, "a"), 3);
		FileHandle large = picture(new File(root, "b"), 5);
		GfxApi gfx = new GfxApi(new AssetApiImpl());
		try {
			TextureRegionDrawable first = gfx.loadDrawable(small);
			TextureRegionDrawable second = gfx.loadDrawable(large);
			assertEquals(3, first.getMinWidth(), 0.001f);
			assertEquals(5, second.getMinWidth(), 0.001f);
		} finally {
			// Runs even when an assertion fails, so what the API loaded is released.
			gfx.dispose();
		}
	}
}
