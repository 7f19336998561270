/*
 * Loads an image file into a Pixmap and pads it so that both sides are powers of two, for upload
 * as a texture. prepare loads and pads the image, and consumePixmap hands the Pixmap over and
 * clears the prepared flag. Each upload therefore needs a fresh prepare, which reloads from the
 * file because the Pixmap field was cleared.
 */
package common.gdx.api.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

import common.util.lang.LangHelper;

/**
 * Pixmap-backed texture data whose width and height are MathUtils.nextPowerOfTwo of the file's pixel size.
 */
public class FileTextureDataPOT implements TextureData {
	public FileHandle file;
	public Pixmap.Format format;
	public Pixmap pixmap;
	public int width;
	public int height;
	public int originalWidth;
	public int originalHeight;
	public boolean isPrepared;

	@Override
	public TextureDataType getType () {
		return TextureDataType.Pixmap;
	}

	@Override
	public boolean isPrepared () {
		return isPrepared;
	}

	@Override
	public void prepare () {
		if (isPrepared) throw new GdxRuntimeException("Already prepared");
		// A Pixmap set on the field before prepare is used as it is: it is not padded, and width,
		// height and format keep their earlier values.
		if (pixmap == null) {
			if (file.extension().equals("cim")) {
				LangHelper.failNotAllowedEmpty();
			} else {
				pixmap = new Pixmap(file);
			}

			originalWidth = pixmap.getWidth();
			originalHeight = pixmap.getHeight();

			width = MathUtils.nextPowerOfTwo(originalWidth);
			height = MathUtils.nextPowerOfTwo(originalHeight);

			// Padding copies the image into the top-left corner of a larger Pixmap of the same
			// format and disposes the original. A 100x60 file gives width 128 and height 64.
			if (originalWidth != width || originalHeight != height) {
				Pixmap temp = new Pixmap(width, height, pixmap.getFormat());
				temp.drawPixmap(pixmap, 0, 0, 0, 0, originalWidth, originalHeight);
				pixmap.dispose();
				pixmap = temp;
			}

			width = pixmap.getWidth();
			height = pixmap.getHeight();
			if (format == null) format = pixmap.getFormat();
		}

		isPrepared = true;
	}

	@Override
	public Pixmap consumePixmap () {
		if (!isPrepared) throw new GdxRuntimeException("Call prepare() before calling getPixmap()");
		isPrepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	@Override
	public int getWidth () {
		return width;
	}

	@Override
	public int getHeight () {
		return height;
	}

	@Override
	public Pixmap.Format getFormat () {
		return format;
	}

	@Override
	public boolean disposePixmap () {
		// True tells the caller to dispose the Pixmap after upload, since consumePixmap has
		// already dropped this object's reference to it.
		return true;
	}

	@Override
	public boolean useMipMaps () {
		return false;
	}

	@Override
	public void consumeCustomData (int target) {
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");

	}

	@Override
	public boolean isManaged () {
		return true;
	}

}
