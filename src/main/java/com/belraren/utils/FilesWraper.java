/*
 * Wraps a libGDX Files service so that internal lookups first try each configured prefix in order,
 * and local paths are redirected under a localSave folder. Every other call passes straight to the
 * delegate. The prefix array and the delegate are set in the constructor and remain public,
 * mutable fields.
 */
package com.belraren.utils;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import common.util.lang.LangHelper;

public class FilesWraper implements Files {
    public String[] prefixes;
    public Files delegate;
    
    
    public FilesWraper(Files delegate, String ... prefixes) {
        this.prefixes = prefixes;
        this.delegate = delegate;
    }

    @Override
    public FileHandle internal(String path) {
        // Paths ending in .prefs2 are handed to LangHelper.failNotAllowedEmpty before any lookup
        // runs.
        if(path.endsWith(".prefs2")) {
            LangHelper.failNotAllowedEmpty();
        }
        
        
        // Prefixes are joined to the path without a separator, so with prefixes {"hd/"} the path
        // "a.png" probes "hd/a.png" and then falls back to "a.png". An empty array goes straight
        // to the fallback.
        for(String prefix : prefixes) {
            FileHandle file = delegate.internal(prefix + path);
            if(file.exists()) {
                return file;
            }
        }
        // Fallback to default file strategy
        return delegate.internal(path);
    }

    @Override
    public String getExternalStoragePath() {
        return delegate.getExternalStoragePath();
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return delegate.isExternalStorageAvailable();
    }

    @Override
    public FileHandle absolute(String path) {
        return delegate.absolute(path);
    }

    @Override
    public FileHandle external(String path) {
        return delegate.external(path);
    }

    @Override
    public FileHandle classpath(String path) {
        return delegate.classpath(path);
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        // Bypasses both the prefix search and the localSave redirect, even when the type is
        // Internal or Local.
        return delegate.getFileHandle(path, type);
    }

    @Override
    public FileHandle local(String path) {
        // Both "x.txt" and "/x.txt" become "localSave/x.txt".
        String path0 = path.startsWith("/") ? path : "/" + path;
        String savePath = "localSave" + path0;
        return delegate.local(savePath);
    }

    @Override
    public String getLocalStoragePath() {
        // Reports the delegate's root, which does not include the localSave folder.
        return delegate.getLocalStoragePath();
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return delegate.isLocalStorageAvailable();
    }
    
}
