/*
 * Binds the array-map storage base to String keys and Object values, backed by a file. The path
 * constructors hand the file and crypt key to the base create method, and the one-argument form
 * passes an empty crypt key. The FileHandle constructor builds its own file helper, with a temp
 * file named after the target plus ".tmp", then calls init.
 */
package common.serialize;

import com.badlogic.gdx.files.FileHandle;

/**
 * 序列化保存方式 使用ArrayMap, key为String, value为任何对象
 */
public class StringKeyArrayMapStorable extends AbstractArrayMapStorable<String, Object> {

    public StringKeyArrayMapStorable(String file) {
        this(file, "");
    }

    public StringKeyArrayMapStorable(String file, String cryptKey) {
        super(String.class, Object.class);
        create(file, cryptKey, this, 0);
    }

    public StringKeyArrayMapStorable(FileHandle file, String cryptKey) {
        super(String.class, Object.class);
        final GdxFileSerlializeHelperImpl gdxFileSerlializeHelper = new GdxFileSerlializeHelperImpl();
        gdxFileSerlializeHelper.path = file.path();
        gdxFileSerlializeHelper.file = file;
        gdxFileSerlializeHelper.tempFile = file.sibling(file.name() + ".tmp");
        gdxFileSerlializeHelper.cryptKey = cryptKey;

        init(gdxFileSerlializeHelper, this, 0);
    }

    @Override
    public String toString() {
        return "StringKeyStorable " + fileHelper.path + " " + map + ", updatedFlag=" + dirty;
    }


}
