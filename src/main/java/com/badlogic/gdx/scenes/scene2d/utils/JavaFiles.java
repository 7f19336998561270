/*
 * Implements libGDX's Files service on plain java.io files, and every factory method returns a
 * JavaFileHandle of the requested type. External handles resolve against the user's home
 * directory, which is read through App when the class loads. The handle overrides child, parent
 * and sibling so that navigation keeps both the handle class and its type, and so keeps the
 * External remapping in file().
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import common.gdx.app.App;

import java.io.File;

public class JavaFiles implements Files {
    /**
     * The trailing slash lets callers append a relative path directly to the value that
     * getExternalStoragePath returns.
     */
    public static final String homeDir = App.getProperty("user.home") + "/";

    public static final class JavaFileHandle extends FileHandle {

        public JavaFileHandle(String fileName, FileType type) {
            super(fileName, type);
        }

        public JavaFileHandle(File file, FileType type) {
            super(file, type);
        }

        @Override
        public FileHandle child(String name) {
            // An empty path is the root for its type, and new File(parent, name) with an empty
            // parent resolves against a system-dependent default directory, so the bare name is
            // used to keep the path relative.
            if (file.getPath().length() == 0) return new JavaFileHandle(new File(name), type);
            return new JavaFileHandle(new File(file, name), type);
        }

        @Override
        public File file() {
            // Only External paths are remapped: external("a.txt") maps to homeDir/a.txt, while the
            // stored path stays "a.txt" for navigation.
            if (type == FileType.External) return new File(homeDir, file.getPath());
            return file;
        }

        @Override
        public FileHandle parent() {
            File parent = file.getParentFile();
            // A top-level relative path such as "a.txt" has no parent, so Absolute handles fall
            // back to "/" and every other type to the empty root.
            if (parent == null) {
                if (type == FileType.Absolute) {
                    parent = new File("/");
                } else {
                    parent = new File("");
                }
            }
            return new JavaFileHandle(parent, type);
        }

        @Override
        public FileHandle sibling(String name) {
            // The empty path is the type's root, which has no parent directory to hold a sibling.
            if (file.getPath().length() == 0) throw new GdxRuntimeException("Cannot get the sibling of the root.");
            return new JavaFileHandle(new File(file.getParent(), name), type);
        }
    }

    @Override
    public FileHandle getFileHandle(String fileName, FileType type) {
        return new JavaFileHandle(fileName, type);
    }

    @Override
    public FileHandle classpath(String path) {
        return new JavaFileHandle(path, FileType.Classpath);
    }

    @Override
    public FileHandle internal(String path) {
        return new JavaFileHandle(path, FileType.Internal);
    }

    @Override
    public FileHandle external(String path) {
        return new JavaFileHandle(path, FileType.External);
    }

    @Override
    public FileHandle absolute(String path) {
        return new JavaFileHandle(path, FileType.Absolute);
    }

    @Override
    public FileHandle local(String path) {
        return new JavaFileHandle(path, FileType.Local);
    }

    @Override
    public String getLocalStoragePath() {
        // The empty prefix means local paths are used as given, relative to the process working
        // directory.
        return "";
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return true;
    }

    @Override
    public String getExternalStoragePath() {
        return homeDir;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        // Always true, as for external storage.
        return true;
    }

}
