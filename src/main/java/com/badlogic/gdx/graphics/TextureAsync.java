/*
 * Texture whose image is decoded away from the GL thread and whose GL work is recorded as pending
 * flags. applyGl carries out generation, upload, filter, wrap and delete only on the main thread.
 * Called from another thread, it sets deferred, and the next bind on the main thread flushes the
 * work. create builds a FileTextureDataAsync; the superclass constructor's load then schedules its
 * decode, whose run calls markReady. Shared state is guarded by this object's monitor.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.belraren.Hboolean;

import common.gdx.GdxHelper;
import common.util.lang.LangHelper;
import common.util.lang.TaskExecutor;

public class TextureAsync extends Texture {
	public FileHandle file;
	public boolean uploadPending;
    public boolean filterPending;
    public boolean wrapPending;
    public boolean deletePending;
    public String name;
    /**
     * Field initialisers run after the superclass constructor. Going through ensurePrepared reuses
     * any holder that markReady created during construction instead of replacing it; deferred has no
     * initialiser, so a decode that ended during construction keeps its upload.
     */
    public Hboolean prepared = ensurePrepared(false, false);
    public boolean deferred;

    public static TextureAsync create(TaskExecutor executor, FileHandle file, Pixmap.Format format, boolean useMipMaps) {
        FileTextureDataAsync fileTextureDataAsync = new FileTextureDataAsync(executor, file, format, useMipMaps);
        // decode JPEGs without alpha
        if (format == null && fileTextureDataAsync.jpeg) {
        	fileTextureDataAsync.format = Pixmap.Format.RGB888;
        }
        if (!fileTextureDataAsync.resolved) {
            //have to decode inline
            fileTextureDataAsync.executor = null;
        }
        
        // The constructor's load either queues the decode on the executor or, with executor null,
        // decodes right away.
        TextureAsync out = new TextureAsync(fileTextureDataAsync);
        out.name = file.name();
        out.file = file;
        return out;
    }

    //create empty and assign prepared data 
    public TextureAsync(TextureData ftd) {
        // Handle -1 means no GL texture yet; applyGl generates one on its first main-thread run.
        super(GL20.GL_TEXTURE_2D, -1, ftd);
    }

    // this method may be called from background thread if async loading
    @Override
    public void load(TextureData data) {
        // The first load accepts any data; later ones must keep the same managed status.
        if (this.data == null || data.isManaged() == this.data.isManaged()) {
            this.data = data;
            if (!data.isPrepared()) {
                if (this.data instanceof FileTextureDataAsync) {
                    FileTextureDataAsync asyncData = (FileTextureDataAsync) this.data;
                    // A non-null texture means a decode is already queued, so a second load does
                    // not schedule it twice.
                    if (asyncData.texture == null) {
                        // mark as uploading
                        asyncData.texture = this;
                        if (asyncData.executor != null) {
                            asyncData.executor.executeTagged("AsyncTexture", asyncData);
                        } else {
                            LangHelper.directExecutor.execute(asyncData);
                        }
                    }
                } else {
                    // prepare synchronously
                    data.prepare();
                    markReady();
                }
            } else if (this.data instanceof PixmapTextureData) {
                markReady();
            }
        } else {
            throw new GdxRuntimeException("New data must have the same managed status as the old data");
        }
    }

    /**
     * Creates the holder on first use; with updateValue false it only returns the current holder.
     */
    public synchronized Hboolean ensurePrepared(boolean newValue, boolean updateValue) {
        if (prepared == null) {
            prepared = new Hboolean(false);
        }
        if (updateValue) {
            prepared.setValue(newValue);
        }
        return prepared;
    }

    // this method may be called from background thread
    // other modifications should only be done in the gl thread
    public synchronized void markReady() {
        this.ensurePrepared(true, true);
        prepared.setValue(Boolean.TRUE);
        // All three flags are raised so a new upload is always followed by filter and wrap.
        uploadPending = true;
        filterPending = true;
        wrapPending = true;
        applyGl();
    }

    public synchronized void applyGl() {
        if (!GdxHelper.isMainThread()) {
            // queue execution to main thread
            deferred = true;
            return;
        }
        // Delete wins over other work and returns early; any other pending flags stay set for a
        // later call.
        if (deletePending) {
            Gdx.gl.glDeleteTexture(this.glHandle);
            this.glHandle = 0;
            deletePending = false;
            return;
        }
        // 0 also covers a handle cleared by delete, so work after a delete gets a fresh texture.
        if (this.glHandle == -1 || this.glHandle == 0) {
            this.glHandle = Gdx.gl.glGenTexture();
        }
        // Runs after handle generation, so a call with nothing pending still leaves a handle.
        if (!uploadPending && !filterPending && !wrapPending) {
            return;
        }
        Gdx.gl.glBindTexture(glTarget, this.glHandle);
        if (uploadPending) {
            // The target is fixed to 2D here, matching the target given to the superclass
            // constructor.
            GLTexture.uploadImageData(GL20.GL_TEXTURE_2D, data, 0);
            //reset flags
            wrapPending = true;
            filterPending = true;
            uploadPending = false;
        }
        if (filterPending) {
            Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_MIN_FILTER, minFilter.getGLEnum());
            Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_MAG_FILTER, magFilter.getGLEnum());
            filterPending = false;
        }
        if (wrapPending) {
            Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_WRAP_S, uWrap.getGLEnum());
            Gdx.gl.glTexParameteri(glTarget, GL20.GL_TEXTURE_WRAP_T, vWrap.getGLEnum());
            wrapPending = false;
        }
        // Unbinding leaves no texture bound to the target after these changes.
        Gdx.gl.glBindTexture(glTarget, 0);
    }

    //free GL texture
    @Override
    public void delete() {
        // Handles of -1 or 0 mean no GL texture exists, so there is nothing to free.
        if (this.glHandle > 0) {
            deletePending = true;
            applyGl();
        }
    }

    @Override
    public void bind() {
        synchronized (this) {
            // Work deferred from a background thread is applied here, before the texture is used.
            if (deferred) {
                deferred = false;
                applyGl();
            }
        }
        super.bind();
    }

    @Override
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        // Takes effect at once on the main thread, or on the next bind otherwise.
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.filterPending = true;
        applyGl();
    }

    @Override
    public void setWrap(TextureWrap u, TextureWrap v) {
        // Follows the same pending-flag path as setFilter.
        this.uWrap = u;
        this.vWrap = v;
        this.wrapPending = true;
        applyGl();
    }

    @Override
    public String toString() {
        return "TextureAsync [name=" + name + ", prepared=" + prepared + ", load=" + uploadPending + ", filter=" + filterPending + ", wrap=" + wrapPending
                + ", delete=" + deletePending + " min/mag" + this.minFilter + "/" + this.magFilter + "]";
    }
}
