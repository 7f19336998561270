/*
 * Maps a range id to a .prefs file, which FileResourcesLoadingApi locates by owner class and
 * content type, so the inherited read and write stream callables open the right file. setupApp
 * must run before any file is requested, because getSaveFile checks that playerApi and content are
 * set. On desktop builds a write validator also dumps each written range list into an .xls file
 * beside its pack.
 */
package com.belraren.api.serialization;

import com.badlogic.gdx.files.FileHandle;
import com.belraren.api.FileResourcesLoadingApi;
import com.belraren.api.PlayerApi;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.App;
import common.serialize.SerializeHelper;
import common.util.annotation.EmptyArrayCreate;
import common.util.array.IdGetter;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@EmptyArrayCreate
public class PlayerIdToStreamByFileHandle extends RangeFilesStreamProvider {
    public Class apiOwner;
    public FileResourcesLoadingApi.ContentType content;
    public PlayerApi playerApi;

    /**
     * apiOwner and content decide where FileResourcesLoadingApi looks, and the remaining four
     * arguments pass unchanged to the base class.
     */
    public PlayerIdToStreamByFileHandle(Class apiOwner, Class readWriteClass, FileResourcesLoadingApi.ContentType content, String usersPrefsPrefix, int sizePerPack, int maximumRange) {
        super(readWriteClass, usersPrefsPrefix, sizePerPack, maximumRange);
        this.apiOwner = apiOwner;
        this.content = content;
        if (GdxHelper.isDesktop()) {
            setValidator(debugPrintIntoXlsValidator);
        }
    }

    @Override
    public FileHandle getSaveFile(int id, boolean create) {
        LangHelper.validate(content != null);
        LangHelper.validate(playerApi != null);
        // For prefix "words_" and id 200 the name is "words_200.prefs"; the create argument is not
        // passed on, and the lookup is always made with true.
        String nameFile = getFilePrefix() + id + ".prefs";
        // Registered when read too, so a pack written after a relaunch holds the ranges that earlier
        // launches wrote; saveMainPack leaves out the registered files that don't exist.
        return FileResourcesLoadingApi.getInstance().getFile(apiOwner, content, true, nameFile);
    }

    public void setupApp(App app) {
        playerApi = app.getApi(PlayerApi.class);
    }

    public final SerializeHelper.RangeReadWriteValidator debugPrintIntoXlsValidator = new SerializeHelper.RangeReadWriteValidator() {
        @Override
        public <T extends IdGetter> void validateWrite(String classOfValuesType, int firstElementId, int lastElement, ArrayList<T> list) {
            // The spreadsheet sits next to the pack of the range's first id, so pack
            // words_200.prefs gets words_200.xls.
            FileHandle fileLastId = PlayerIdToStreamByFileHandle.this.getSaveFile(firstElementId, true);
            FileHandle fileStatsXls = fileLastId.sibling(fileLastId.nameWithoutExtension() + ".xls");
            XLSApi.writeList(fileStatsXls.file(), list);
        }

        @Override
        public <T extends IdGetter> void validateRead(String classOfValuesType, int rangeStartId, int rangeEndId, T[] readResult) {
        }
    };

}
