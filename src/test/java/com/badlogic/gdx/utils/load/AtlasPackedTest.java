/*
 * Writes a text atlas with one 2 by 2 region on a 4 by 4 page, plus the page image, into a
 * temporary ui folder. It then converts the atlas with binarizeAtlas and reads the result back.
 */
package com.badlogic.gdx.utils.load;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import common.gdx.creation.HeadlessUi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AtlasPackedTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void binarizedAtlasInAFolderFindsItsTextureBesideIt() throws Exception {
		HeadlessUi.start();
		File dir = folder.newFolder("ui");
		File atlas = new File(dir, "menu.atlas");
		// The first page line names menu.png, which is written beside the atlas in the same
		// folder.
		Files.write(atlas.toPath(), ("\nmenu.png\nsize: 4,4\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\n"
				+ "dot\n  rotate: false\n  xy: 0, 0\n  size: 2, 2\n  orig: 2, 2\n  offset: 0, 0\n  index: -1\n")
				.getBytes(StandardCharsets.UTF_8));
		Pixmap png = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
		PixmapIO.writePNG(new FileHandle(new File(dir, "menu.png")), png);
		png.dispose();
		AtlasPacked.binarizeAtlas(atlas);

		// The binarized output is read as menu.atl next to the source. A texture width of 4 shows
		// the page image was found in that folder.
		TextureAtlas read = AtlasPacked.readBinarizedAtlas(Gdx.files.internal(new File(dir, "menu.atl").getPath()));

		assertEquals(4, read.findRegion("dot").getTexture().getWidth());
	}
}
