package com.badlogic.gdx.backends.android;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.lang.reflect.Field;

/**
 * Loads a Sound on the async thread and blocks until the sound pool reports a load, then hands the
 * sound over in loadSync.
 */
public class SoundLoaderWithBlocker extends AsynchronousAssetLoader {

    protected SoundLoaderWithBlocker() {
        super(null);
    }

    public Sound sound;
    /** Is the Sound still being loaded? */
    public volatile boolean loading;
    public boolean listenerAttached;

    @Override
    public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
        return dependencies();
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        loadBlocking(file);
    }

    @Override
    public Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        return takeSound();
    }

    /** Loads the {@link Sound} and waits until the sound pool reports it as loaded. */
    public void loadBlocking(FileHandle file) {

        if(listenerAttached == false) {
            try{
                // The SoundPool is read by reflection from DefaultAndroidAudio's field "soundPool". If this
                // fails, the stack trace is printed and listenerAttached stays false, so loading
                // does not wait.
                Field f = DefaultAndroidAudio.class.getDeclaredField("soundPool");
                f.setAccessible(true);

                SoundPool soundPool = (SoundPool) f.get((AndroidAudio) Gdx.audio);

                f.setAccessible(false);

                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            // Any completion clears the flag, whatever its sampleId or status.
                            loading = false;
                    }
                });

                listenerAttached = true;
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        // Set before newSound so that a completion arriving during newSound is not overwritten.
        loading = true;


        sound = Gdx.audio.newSound(file);


        while (loading && listenerAttached) {
            // busy-wait for 100 ms
            long timeStarted = TimeUtils.nanoTime();
            // 100000000 ns is 100 ms. There is no overall limit, so the loop ends only when the
            // listener fires.
            while(TimeUtils.nanoTime() - timeStarted < 100000000) { }
        }
    }

    /** @return the loaded Sound; the loader no longer holds a reference to it afterwards. */
    public Sound takeSound() {
        Sound sound = this.sound;
        this.sound = null;
        return sound;
    }

    public Array dependencies() {
        // Null means no dependencies.
        return null;
    }
}
