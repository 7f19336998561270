/*
 * Android file handle whose length() reports 0 instead of throwing when the parent lookup fails;
 * exists() defers to the parent unchanged.
 */
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;

import common.gdx.android.AndroidFilesEx;

public class AndroidFileHandleEx extends AndroidFileHandle {

    public AndroidFileHandleEx(AndroidFilesEx filesEx, AssetManager assets, String fileName, Files.FileType type) {
        super(null, fileName, type);
    }

    @Override
    public boolean exists() {
        return super.exists();
    }


    @Override
    public long length() {
        try {
            return super.length();
        } catch(Exception ex) {
            return 0;
        }
    }
}
