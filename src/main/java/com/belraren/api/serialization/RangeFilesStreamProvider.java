/*
 * Holds the settings for storing id ranges in a sequence of files and exposes two int-to-stream
 * callables that open the file for an id through getSaveFile. The base getSaveFile calls
 * failNotImplemented, so the streams work only through a subclass that overrides it. The prefix,
 * pack size and maximum range are fixed at construction, while the validator, read/write class and
 * sequence flag can be changed later.
 */
package com.belraren.api.serialization;

import com.badlogic.gdx.files.FileHandle;

import common.serialize.SerializeHelper;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.io.InputStream;
import java.io.OutputStream;

public class RangeFilesStreamProvider {
    public final String filePrefix;
    public final int sizePerPack;
    public final int maximumRange;
    public SerializeHelper.RangeReadWriteValidator validator;
    public Class readWriteClass;
    public boolean isFilesSequenceSaveMore = false;

    public RangeFilesStreamProvider(Class readWriteClass, String usersPrefsPrefix, int sizePerPack, int maximumRange) {
        this.filePrefix = usersPrefsPrefix;
        this.sizePerPack = sizePerPack;
        this.maximumRange = maximumRange;
        this.readWriteClass = readWriteClass;
    }

    public FileHandle getSaveFile(int id, boolean create) {
        LangHelper.failNotImplemented();
        return null;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public int getSizePerPack() {
        return sizePerPack;
    }

    public int getMaximumRange() {
        return maximumRange;
    }

    public Class getReadWriteClass() {
        return readWriteClass;
    }

    public boolean isFilesSequenceSaveMore() {
        return isFilesSequenceSaveMore;
    }

    /**
     * Returns this cast to whatever subclass type the caller expects, so the setter can be
     * chained; the cast is unchecked.
     */
    public <T extends RangeFilesStreamProvider> T setFilesSequenceSaveMore(boolean isFilesSequenceSaveMore) {
        this.isFilesSequenceSaveMore = isFilesSequenceSaveMore;
        return (T) this;
    }

    public SerializeHelper.RangeReadWriteValidator getValidator() {
        return validator;
    }

    public void setValidator(SerializeHelper.RangeReadWriteValidator validator) {
        this.validator = validator;
    }

    /**
     * The file is resolved through the overriding getSaveFile, and an id whose file does not exist
     * yields null instead of a stream.
     */
    public Callable.CRPInt<InputStream> readIdToStreamCall = new Callable.CRPInt<InputStream>() {

        @Override
        public InputStream call(int firstId) {
            FileHandle file = getSaveFile(firstId, false);
            if (!file.exists()) {
                return null;
            }
            return file.read();
        }
    };

    public Callable.CRPInt<OutputStream> writeIdToStreamCall = new Callable.CRPInt<OutputStream>() {

        @Override
        public OutputStream call(int firstId) {
            FileHandle file = getSaveFile(firstId, true);
            // write(false) opens the file for overwriting rather than appending, so each write
            // replaces the whole file for that id; the caller owns the returned stream and has to
            // close it.
            return file.write(false);
        }
    };

    public final Callable.CRPInt<InputStream> getReadIdToStreamCall() {
        return readIdToStreamCall;
    }

    public final Callable.CRPInt<OutputStream> getWriteIdToStreamCall() {
        return writeIdToStreamCall;
    }
}
