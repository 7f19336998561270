package com.belraren.desktop.tools.app;

import com.badlogic.gdx.utils.Disposable;
import com.belraren.desktop.model.InputResourceToCompiledResourceData;

import common.gdx.api.localization.XLSApi;
import common.util.array.EachElementAction;
import common.util.array.EachElementActionMakeInverse;
import common.util.array.ObjectsCall;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the change records read from xlsInputFile and the filters used to match them against source
 * files.
 */
public class PsdXlsContentChangeManager implements Disposable {

    public String[] fileExtensions;


    public ArrayList<InputResourceToCompiledResourceData> data;
    public File xlsInputFile;
    public File sourceDir;
    public String extension = "xls";

    /**
     * Field initializers run before this body, so filterPsd is already set when it is
     * wrapped as the inverse filter.
     */
    public PsdXlsContentChangeManager(File sourceDir, File psdFileForCheck, File xlsInputFile, String[] fileExtensions, String extension) {
        EachElementActionMakeInverse inverse = EachElementActionMakeInverse.pool.obtain();
        inverse.action = filterPsd;
        filterNonPsd = inverse;
        this.xlsInputFile =xlsInputFile;
        this.sourceDir = sourceDir;
        this.fileExtensions = fileExtensions;
        // This overwrites the "xls" default. A null argument makes filterPsd throw when it
        // runs.
        this.extension = extension;
        // A missing xlsInputFile starts with an empty record list.
        if (xlsInputFile.exists()) {
            data = XLSApi.readList(InputResourceToCompiledResourceData.class, xlsInputFile);
        } else {
            data = LangHelper.newEmptyArrayList();
        }
    }

    public static final ObjectsCall<InputResourceToCompiledResourceData, File>
            fileNameMatcher = new ObjectsCall() {
        @Override
        public boolean compare(Object o, Object o2) {
            InputResourceToCompiledResourceData left = (InputResourceToCompiledResourceData) o;
            // Matches the record's fileName against the file's absolute path.
            return StringHelper.isEqual(left.fileName, ((File) o2).getAbsolutePath());
        }
    }, dependencyFileNameMatcher = new ObjectsCall() {
        @Override
        public boolean compare(Object o, Object o2) {
            InputResourceToCompiledResourceData left = (InputResourceToCompiledResourceData) o;
            // Same as fileNameMatcher, but uses dependencyFileName.
            return StringHelper.isEqual(left.dependencyFileName, ((File) o2).getAbsolutePath());
        }
    };

    public final EachElementAction<InputResourceToCompiledResourceData> filterNonPsd;

    public final EachElementAction<InputResourceToCompiledResourceData> filterPsd = new EachElementAction<InputResourceToCompiledResourceData>() {
        boolean hasExtension(InputResourceToCompiledResourceData filename) {
            // The check has no dot, so it also matches names that only end in the extension text.
            // The field is read at call time.
            return filename.fileName.endsWith(extension);
        }

        @Override
        public boolean run(InputResourceToCompiledResourceData e, int element) {
            return hasExtension(e);
        }
    };


    @Override
    public void dispose() {
        // data is null after this, so the manager must not be used after dispose.
        LangHelper.releaseList(data);
        data = null;
    }

    public static class NullThrowingRunnable implements Runnable {
        @Override
        public void run() {
            // throw null always throws a NullPointerException when run.
            throw null;
        }
    }
}
