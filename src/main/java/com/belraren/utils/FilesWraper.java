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
    public FileHandle a(String path) {
        // Paths ending in ".prefs2" go to LangHelper.failNotAllowedEmpty before any prefix lookup.
        if(path.endsWith(".prefs2")) {
            LangHelper.failNotAllowedEmpty();
        }
        
        
        // Prefixes are tried in array order and the first handle whose f() is true wins; with no
        // prefixes, or no hit, the bare path is used.
        for(String prefix : prefixes) {
            FileHandle file = delegate.a(prefix + path);
            if(file.f()) {
                return file;
            }
        }
        // Fallback to default file strategy
        return delegate.a(path);
    }

    @Override
    public String b() {
        return delegate.b();
    }

    @Override
    public boolean c() {
        return delegate.c();
    }

    @Override
    public FileHandle d(String path) {
        return delegate.d(path);
    }

    @Override
    public FileHandle e(String path) {
        return delegate.e(path);
    }

    @Override
    public FileHandle f(String path) {
        return delegate.f(path);
    }

    @Override
    public FileHandle g(String path, FileType type) {
        return delegate.g(path, type);
    }

    @Override
    public FileHandle h(String path) {
        // Adds a leading slash only when missing, so "notes.txt" and "/notes.txt" both map to
        // "localSave/notes.txt".
        String path0 = path.startsWith("/") ? path : "/" + path;
        String savePath = "localSave" + path0;
        return delegate.h(savePath);
    }

    @Override
    public String i() {
        return delegate.i();
    }
    
}
