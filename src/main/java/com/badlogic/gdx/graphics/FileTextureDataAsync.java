/*
 * Texture data that reads a PNG or JPEG header up front for its size, then decodes the whole file
 * into a Pixmap when prepare runs, usually on an executor through run. TextureAsync.load sets the
 * texture field and schedules this object. run decodes, then calls markReady on that texture so
 * the GL upload can be queued. The upload then takes the pixmap through consumePixmap.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import common.util.lang.LangHelper;
import common.util.lang.TaskExecutor;
import common.util.time.TimeLog;

import java.io.IOException;

public class FileTextureDataAsync extends SizeResolvedTextureData implements Runnable {
	public Pixmap.Format format;
    public boolean mipMaps;
    public boolean prepared;
    public Pixmap pixmap;
    /**
     * Set by TextureAsync.load while a decode is scheduled and cleared by run; non-null means a
     * decode is already queued.
     */
    public TextureAsync texture;
    /**
     * When null, TextureAsync.load runs the decode through the direct executor on the calling
     * thread instead.
     */
    public TaskExecutor executor = null;

    public FileTextureDataAsync() {}

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public Pixmap consumePixmap() {
        // Handing out the pixmap clears both prepared and the field, so a second call returns null
        // until prepare() runs again.
        prepared = false;
        Pixmap pixmap = this.pixmap;
        this.pixmap = null;
        return pixmap;
    }
    //other constructor
    public FileTextureDataAsync(TaskExecutor executor, FileHandle file, Pixmap.Format format, boolean useMipMaps) {
        this.mipMaps = useMipMaps;
        this.executor = executor;
        this.format = format;
        this.file = file;
        // Reads only the file header, so width and height are known before decoding; resolved is
        // false for formats the header reader does not recognise.
        resolved = readDimensions();
    }

    @Override
    public boolean isManaged() {
        return true;
    }


	@Override
    public boolean useMipMaps() {
        return mipMaps;
    }

	/**
	 * The data type is always Pixmap, so uploads go through consumePixmap and this path is not
	 * taken.
	 */
	@Override
    public void consumeCustomData(int target) {
        throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
    }

	@Override
    public Pixmap.Format getFormat() {
        return format;
    }

	@Override
    public TextureDataType getType() {
        return TextureDataType.Pixmap;
    }

    @Override
    public void prepare() {
        // A pixmap left from an earlier prepare is reused, so a repeated call only sets prepared
        // again.
        if (pixmap == null) {
            TimeLog.Event event = TimeLog.begin("Texture prepeare ", file.name());
            try {
                try {
                    int lengthJ = (int) file.length();
                    byte[] pixels = new byte[lengthJ];
                    file.readBytes(pixels, 0, lengthJ);
                    // With no format requested, 0 is passed and the decoded pixmap's own format is
                    // adopted below.
                    Gdx2DPixmap pixmap2 = new Gdx2DPixmap(pixels, 0, lengthJ, format == null ? 0 : Pixmap.Format.toGdx2DPixmapFormat(format));
                    pixmap = new Pixmap(pixmap2);
                } catch (IOException fail) {
                    LangHelper.failWithCause("Prepeare texture exception " + file, fail);
                } catch (OutOfMemoryError oome) {
                    throw new GdxRuntimeException("Prepeare texture out of memory " + file, oome);
                }
                this.width = (short) pixmap.getWidth();
                this.height = (short) pixmap.getHeight();
                if (format == null) {
                    format = pixmap.getFormat();
                }
            } finally {
                TimeLog.end(event);
            }
        }

        prepared = true;
    }

    @Override
    public void run() {
        TimeLog.Event event = TimeLog.begin("run", file.name());
        try {
            prepare();
            // The texture is marked ready first so it can queue its upload. Clearing the reference
            // afterwards lets a later load call schedule this data again.
            texture.markReady();
            texture = null;
        } finally {
            TimeLog.end(event);
        }
    }

    @Override
    public String toString() {
        return "FileTextureDataAsync=" + file.name() + " " + format + " " + width + "x" + height
                + " prepared " + prepared + " jpg " + jpeg + "]";
    }

	/**
	 * Returning true tells the uploader to dispose the pixmap after upload, since consumePixmap
	 * already dropped this object's reference.
	 */
	@Override
    public boolean disposePixmap() {
        return true;
    }
}
