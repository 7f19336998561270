package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.belraren.Hboolean;

import common.gdx.GdxHelper;
import common.util.lang.LangHelper;
import common.util.lang.TaskExecutor;

/**
 * Texture whose GL work is recorded as pending flags and applied only on the main thread. This
 * lets data be prepared and marked ready from a background thread.
 */
public class TextureAsync extends Texture {
	public FileHandle file;
	public boolean uploadPending;
    public boolean filterPending;
    public boolean wrapPending;
    public boolean deletePending;
    public String name;
    /**
     * Field initialisers run after the superclass constructor. Going through ensurePrepared reuses
     * any holder that markReady created during construction instead of replacing it.
     */
    public Hboolean prepared = ensurePrepared(false, false);
    public boolean deferred = false;

    public static TextureAsync create(TaskExecutor executor, FileHandle file, Pixmap.Format format, boolean useMipMaps) {
        FileTextureDataAsync fileTextureDataAsync = new FileTextureDataAsync(executor, file, format, useMipMaps);
        // decode JPEGs without alpha
        if (format == null && fileTextureDataAsync.jpeg) {
        	fileTextureDataAsync.format = Pixmap.Format.RGB888;
        }
        // Without a size from the header, dropping the executor makes U run the decode through the
        // direct executor on the calling thread.
        if (!fileTextureDataAsync.resolved) {
            //have to decode inline
            fileTextureDataAsync.executor = null;
        }
        
        TextureAsync out = new TextureAsync(fileTextureDataAsync);
        out.name = file.l();
        out.file = file;
        return out;
    }

    //create empty and assign prepared data 
    public TextureAsync(TextureData ftd) {
        // -1 means no GL handle exists yet; applyGl generates one on its first main-thread pass.
        super(GL20.GL_TEXTURE_2D, -1, ftd);
    }

    // this method may be called from background thread if async loading
    @Override
    public void U(TextureData data) {
        // The new data's managed status from a() must match the current data's, unless there is no
        // data yet.
        if (this.g == null || data.a() == this.g.a()) {
            this.g = data;
            if (!data.b()) {
                if (this.g instanceof FileTextureDataAsync) {
                    FileTextureDataAsync asyncData = (FileTextureDataAsync) this.g;
                    // A non-null texture means a decode is already scheduled, so repeated calls do
                    // not queue it twice.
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
                    data.j();
                    markReady();
                }
            } else if (this.g instanceof PixmapTextureData) {
                markReady();
            }
        } else {
            throw new GdxRuntimeException("New data must have the same managed status as the old data");
        }
    }

    /**
     * Synchronized so the background and GL threads share one holder. It is created lazily because
     * this can run before field initialisers.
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
    public void markReady() {
        this.ensurePrepared(true, true);
        prepared.setValue(Boolean.TRUE);
        // All three flags are set, so the first main-thread pass uploads the pixels and then
        // applies filter and wrap.
        uploadPending = true;
        filterPending = true;
        wrapPending = true;
        applyGl();
    }

    public void applyGl() {
        // Off the main thread, only the deferred flag is set; r() replays applyGl later.
        if (!GdxHelper.isMainThread()) {
            // queue execution to main thread
            deferred = true;
            return;
        }
        // Deletion takes precedence over pending work and returns early. The handle becomes 0, so
        // a later applyGl generates a new one.
        if (deletePending) {
            Gdx.g.w0(this.b);
            this.b = 0;
            deletePending = false;
            return;
        }
        // Both -1 (never created) and 0 (deleted) mean there is no GL handle.
        if (this.b == -1 || this.b == 0) {
            this.b = Gdx.g.n();
        }
        if (!uploadPending && !filterPending && !wrapPending) {
            return;
        }
        Gdx.g.X(a_5, this.b);
        if (uploadPending) {
            GLTexture.w(GL20.GL_TEXTURE_2D, g, 0);
            //reset flags
            wrapPending = true;
            filterPending = true;
            uploadPending = false;
        }
        if (filterPending) {
            Gdx.g.m0(a_5, GL20.GL_TEXTURE_MIN_FILTER, c.getGLEnum());
            Gdx.g.m0(a_5, GL20.GL_TEXTURE_MAG_FILTER, d.getGLEnum());
            filterPending = false;
        }
        if (wrapPending) {
            Gdx.g.m0(a_5, GL20.GL_TEXTURE_WRAP_S, e.getGLEnum());
            Gdx.g.m0(a_5, GL20.GL_TEXTURE_WRAP_T, f.getGLEnum());
            wrapPending = false;
        }
        // Unbinds afterwards so the texture is not left bound.
        Gdx.g.X(a_5, 0);
    }

    //free GL texture
    @Override
    public void k() {
        // Only a positive handle is deleted; -1 and 0 have nothing to free.
        if (this.b > 0) {
            deletePending = true;
            applyGl();
        }
    }

    @Override
    public void r() {
        // Work recorded off the main thread is flushed here, before the superclass runs.
        if (deferred) {
            deferred = false;
            applyGl();
        }
        super.r();
    }

    @Override
    public void m(TextureFilter minFilter, TextureFilter magFilter) {
        // These setters only record values. applyGl sends them at once on the main thread, or
        // later through r().
        this.c = minFilter;
        this.d = magFilter;
        this.filterPending = true;
        applyGl();
    }

    @Override
    public void n(TextureWrap u, TextureWrap v) {
        this.e = u;
        this.f = v;
        this.wrapPending = true;
        applyGl();
    }

    @Override
    public String toString() {
        return "TextureAsync [name=" + name + ", prepared=" + prepared + ", load=" + uploadPending + ", filter=" + filterPending + ", wrap=" + wrapPending
                + ", delete=" + deletePending + " min/mag" + this.c + "/" + this.d + "]";
    }
}
