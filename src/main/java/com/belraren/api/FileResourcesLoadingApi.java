/*
 * Keeps each player's data in a storage folder in libGDX local storage and backs the registered
 * files up into one restore pack file, which it can also unpack. The pack holds a serialized
 * RestorePackHeader, then one entry per file: a UTF path relative to the storage folder with
 * separators encoded as '^', a long byte count, and the raw bytes. setupApp picks or creates the
 * storage name, then reads the pack header once the main menu is shown and raises a restore event
 * when the pack belongs to another storage with a higher save counter. Player events then trigger
 * background saves, unless a restore is still pending. restoreExistedProfileData unpacks the pack
 * and switches the selected storage name, and processResponse serves a debug page over HTTP.
 */
package com.belraren.api;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.NamedRunnable;
import com.belraren.api.serialization.RangeFilesStreamProvider;
import com.belraren.api.support.RestorePackHeader;

import common.gdx.AppSettings;
import common.gdx.GdxHelper;
import common.gdx.api.common.PersistancePreferences;
import common.gdx.api.common.PersistenceApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.gdx.utils.StringBuildHelper;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.impl.ClassProvider;
import common.util.io.IOHelper;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@Keep
@ApiRegister(priority = 1)
@NameToClass
public class FileResourcesLoadingApi extends AppHandler implements AppSetupListener, HttpHandler {
    /**
     * Used both to build paths under the storage folder and to turn the '^' of pack entries back
     * into real separators.
     */
    public static char fileSeparator = File.separatorChar;
    /**
     * Stays false until the header check scheduled in setupApp has run; consumeNotice saves
     * nothing before then.
     */
    public final Hboolean restoreDataPackChecked;
    /**
     * True while restoreExistedProfileData unpacks on its background thread; the finally there
     * resets it even when the unpack fails.
     */
    public final Hboolean unpackingMainFile;
    /**
     * Set when a pack from another storage with a higher counter is found. While it is true,
     * player events start no save, so the pack is not overwritten before the user chooses;
     * startNewProfile clears it.
     */
    public final Hboolean restoreDataPackFileDetected;
    public final Holder<RestorePackHeader> restoreHeader = new Holder<RestorePackHeader>();
    /**
     * Loaded from the storeCounter preference, incremented by every newHeader call and written
     * back at the end of saveMainPack. For example, a stored 4 gives the next pack header the
     * counter 5.
     */
    public final IntHolder saveCounter = new IntHolder();
    public final Hboolean writeRangeInProgress = new Hboolean(false);
    /**
     * Registered handles that saveMainPack copies into the pack; every access is guarded by
     * synchronized (files).
     */
    public HashSet<FileHandle> files = LangHelper.newHashSet();
    /**
     * Folder prefix for every preference file except selectedPreferenceNameStorage; both
     * getFilePath overloads depend on it being set and non-empty.
     */
    public String storageName;
    public final Hboolean restartRequired = new Hboolean(false);
    public App app;
    public transient PersistenceApi apiPersistenceApi;
    public transient PlatformApi apiPlatformApi;
    public transient LoadingResourcesApi apiLoadingResourcesApi;

    /**
     * Each constant names a subfolder of the storage folder; constants with a preferencesName also
     * name a preference file.
     */
    public static enum ContentType {

        lectionsGenExercises,
        stats,
        playerResourcePreferences("playerInfo@asaw%.prefs"),
        mainSettingsPreferences("mainSettings.prefs"),
        selectedPreferenceNameStorage("preferenceName.prefs"),
        lectionPreferences,
        printedSheets,
        exercisesModeApiPreferences("exercisesModeApi.prefs")
        ;
        /**
         * Null for constants that have no preference file; getPreferencesFile rejects an empty
         * name for every type except selectedPreferenceNameStorage.
         */
        public final String preferencesName;

        ContentType(String preferencesName) {
            this.preferencesName = preferencesName;
        }

        ContentType() {
            this(null);
        }
    }

    /**
     * Preference keys are stored under the constant's name(), and clazz gives the value type
     * through ClassProvider.
     */
    public static enum MainPreferencesKeys implements ClassProvider {
        currentLection(String.class), lastPrintedCharacters(String.class), storeCounter(Integer.class), playerCreationId(Long.class), playerStorageName(String.class);
        public final Class clazz;

        MainPreferencesKeys(Class clazz) {
            this.clazz = clazz;
        }

        @Override
        public Class getClazz() {
            return this.clazz;
        }
    }

    /**
     * Fired through fireNotice so listeners can ask about a restore or report that a restart is
     * needed.
     */
    public enum EventId {
        none,
        restoreDataStateDetected,
        restoreUnpackDoneRestartRequired,
        restoreFailedRestartRequired,
        ;
    }

    /**
     * Must run before any other method that builds a path, because storageName is set here and
     * getFilePath fails on an empty one.
     */
    @Override
    public void setupApp(App app) {
        this.apiPersistenceApi = app.getApi(PersistenceApi.class);
        this.apiPlatformApi = app.getApi(PlatformApi.class);
        this.apiLoadingResourcesApi = app.getApi(LoadingResourcesApi.class);
        this.app = app;
        super.consumeEventsFor(app, PlayerApi.class);
        // Boolean.getBoolean is true only when the system property exists and equals "true",
        // ignoring case.
        boolean forceNewUser = Boolean.getBoolean("forceCreateNewUser");
        {
            PersistancePreferences preferences = this.getPreferences(ContentType.selectedPreferenceNameStorage);
            long value = preferences.prefs.getOrDefault(MainPreferencesKeys.playerCreationId.name(), Long.valueOf(0L));
            // A creation id of 0 means no player was ever created on this device.
            if (value == 0 || forceNewUser) {
                // The creation time in milliseconds, as a decimal string, becomes both the player
                // id and the storage folder name.
                long cr = System.currentTimeMillis();
                // generate new
                preferences.putEnumLong(MainPreferencesKeys.playerCreationId, cr);
                preferences.putEnumString(MainPreferencesKeys.playerStorageName, String.valueOf(cr));
                String storageName = preferences.getEnumString(MainPreferencesKeys.playerStorageName);
                if (GdxHelper.isMixedOrDesktop()) {
                    LangHelper.validate(!StringHelper.isEmpty(storageName));
                }
                // Has to come before the writes to mainSettingsPreferences, since that file lives
                // inside the storage folder and its path is built from storageName.
                setStorageName(storageName);
                PersistancePreferences preferences2 = this.getPreferences(ContentType.mainSettingsPreferences);
                preferences2.putEnumLong(MainPreferencesKeys.playerCreationId, cr);
                preferences2.putEnumString(MainPreferencesKeys.playerStorageName, String.valueOf(cr));
            }
            // Read again on both paths so an existing player, or one switched by a restore, gets
            // the name stored in the selected-name file.
            String storageName = preferences.getEnumString(MainPreferencesKeys.playerStorageName);
            if (GdxHelper.isMixedOrDesktop()) {
                LangHelper.validate(!StringHelper.isEmpty(storageName));
            }
            setStorageName(storageName);
        }
        restoreDataPackChecked.setValue(false);
        // Runs once mainMenuShown becomes true, on the fallback load executor and not on the
        // caller's thread.
        LangHelper.fallbackLoadExecutor.executeWhenTrue(this.apiLoadingResourcesApi.mainMenuShown, new NamedRunnable("readPackHeader") {
            @Override
            public void run() {
                PersistancePreferences preferences = getPreferences(ContentType.mainSettingsPreferences);
                int storeCounter = preferences.getInt(MainPreferencesKeys.storeCounter.name());
                saveCounter.setValue(storeCounter);
                RestorePackHeader localHeader = loadHeader(FileResourcesLoadingApi.this);
                if (localHeader != null) {
                    String storageName = preferences.getEnumString(MainPreferencesKeys.playerStorageName);
                    // A pack with this storage's own name is just its own backup; a restore is
                    // offered only for a different storage whose counter is higher. For example, a
                    // local counter of 3 and a pack counter of 7 from another storage raises
                    // restoreDataStateDetected.
                    if (!StringHelper.isEqual(localHeader.storageName, storageName)) {
                        if (localHeader.storeCounter > storeCounter) {
                            restoreHeader.setValue(localHeader);
                            restoreDataPackFileDetected.setValue(true);
                            fireNotice(EventId.restoreDataStateDetected, localHeader);
                        }
                    }
                }

                // Set even when there is no pack or no restore, so that saves from consumeNotice
                // can start.
                restoreDataPackChecked.setValue(true);
            }
        });
    }

    public static RestorePackHeader loadHeader(FileResourcesLoadingApi fileResourcesLoadingApi) {
        return fileResourcesLoadingApi.readHeader();
    }

    static public FileResourcesLoadingApi getInstance() {
        return App.findApi(FileResourcesLoadingApi.class);
    }

    /**
     * Reads only the header through a 128-byte buffer; returns null when the pack is missing or
     * cannot be deserialized.
     */
    private RestorePackHeader readHeader() {
        FileHandle packFile = Gdx.files.local("xingluRestore.pack");
        if (packFile.exists()) {
            SerializeDataInput input = null;
            try {
                input = new SerializeDataInput(packFile.read(128), false);
                return (RestorePackHeader) SerializeHelper.readObject(input);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                IOHelper.closeQuietly(input);
            }
        } else {
            return null;
        }
    }

    // path of the file inside the storage folder, with separators encoded as '^'
    private String getFilePath(FileHandle file, String storageName) {
        String path = file.path();
        int index = path.indexOf(storageName);
        LangHelper.validateWithMessage(index >= 0, "Invalid storage name id");
        return path.substring(storageName.length() + index).replace(fileSeparator, '^').replace('/', '^').replace('\\', '^');
    }

    /**
     * Joins storageName, the type's name and fileName with fileSeparator, then drops a trailing
     * separator so the result never ends with one.
     */
    private String getFilePath(Class clazz, ContentType type, String fileName) {
        StringBuildHelper helper = StringBuildHelper.acquire();
        helper.separator = fileSeparator;
        LangHelper.validateWithMessage(!StringHelper.isEmpty(storageName), "storage name for type " + type + " storageName" + storageName);
        helper.appendThree(storageName, type.name(), fileName);
        helper.removeSuffix(helper.separator);
        return helper.toString();
    }

    private void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    private boolean validateStoragesName() {
        PersistancePreferences persistancePreferences = this.getPreferences(ContentType.selectedPreferenceNameStorage);
        PersistancePreferences main = this.getPreferences(ContentType.mainSettingsPreferences);
        persistancePreferences.getEnumString(MainPreferencesKeys.playerStorageName);
        main.getEnumString(MainPreferencesKeys.playerStorageName);
        return true;
    }

    /**
     * Deletes the preference files of constants whose name contains "Preference" and that have a
     * preferencesName: among the shown constants, four files.
     */
    public void _debugRemovePreferences() {
        for (ContentType e : ContentType.values()) {
            if (e.name().contains("Preference") && !StringHelper.isEmpty(e.preferencesName)) {
                FileHandle preferencesFile = getPreferencesFile(e);
                preferencesFile.delete();
            }
        }
    }

    private FileHandle getPreferencesFile(ContentType type) {
        // This file stays in the local root, outside any storage folder, because it records which
        // storage folder is selected; it is also never registered and never packed.
        if (type == ContentType.selectedPreferenceNameStorage) {
            return Gdx.files.local(type.preferencesName);
        } else {
            LangHelper.validate(!StringHelper.isEmpty(type.preferencesName));
            // All other preference files are registered, so they go into every pack.
            return getFile(FileResourcesLoadingApi.class, type, true, type.preferencesName);
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        switch (notice.getEnumArg(PlayerApi.EventsId.class)) {
            case lectionStarted:
            case lectionFinished:
            case ResourcePrintSheetsCountChange:
            case ResourceHardCashChange:
            case ResourceHanziCountChange:
                if (restoreDataPackChecked.isTrue() && restoreDataPackFileDetected.isFalse()) {
                    saveMainPackAsync();
                }
        }
    }

    public void saveMainPackAsync() {
        // Posted with a 10 ms delay and then run on LangHelper.backupSingleExecutor, so the caller never
        // writes the pack itself, and two packs are never written at once. PersistenceApi may not have
        // queued its save of the changed preferences yet, so saveMainPack flushes them first.
        GdxHelper.postDelayed(10L, new Runnable() {
            @Override
            public void run() {
                LangHelper.backupSingleExecutor.executeNamed(new NamedRunnable("saveMainPackAsync") {
                    @Override
                    public void run() {
                        saveMainPack();
                    }
                });
            }
        });
    }

    /**
     * For a user who declines the restore: clearing the flag allows saves again, and the save that
     * follows deletes the other storage's pack and writes this one.
     */
    public void startNewProfile() {
        System.out.println("FileResourcesLoadingApi.startNewProfile()");
        restoreDataPackFileDetected.setValue(false);
        saveMainPackAsync();
    }

    /**
     * On success the selected-name file points at the restored folder, but storageName and the
     * preferences already loaded still point at the old one, hence the restart notice. The pack is
     * deleted after either outcome.
     */
    public void restoreExistedProfileData() {
        System.out.println("FileResourcesLoadingApi.restoreExistedProfileData() ");
        unpackingMainFile.setValue(true);
        LangHelper.fallbackLoadExecutor.executeNamed(new NamedRunnable("unpackMainPack") {
            @Override
            public void run() {
                String restoreStorageName = null;
                try {
                    restoreStorageName = unpackMainPack();
                    if (!StringHelper.isEmpty(restoreStorageName)) {
                        restartRequired.setValue(true);
                        PersistancePreferences prefsSelectedPreferenceNameStorage = getPreferences(ContentType.selectedPreferenceNameStorage);
                        prefsSelectedPreferenceNameStorage.putEnumString(MainPreferencesKeys.playerStorageName, restoreStorageName);
                        fireNotice(EventId.restoreUnpackDoneRestartRequired);
                    } else {
                        fireNotice(EventId.restoreFailedRestartRequired);
                    }
                    Gdx.files.local("xingluRestore.pack").delete();
                } finally {
                    unpackingMainFile.setValue(false);
                }
            }
        });
    }

    /**
     * Resolves the file for the type and gets its preferences object from App for the current app.
     */
    public PersistancePreferences getPreferences(ContentType type) {
        FileHandle preferencesFile = getPreferencesFile(type);
        return App.persistancePreferencesOf(app, preferencesFile);
    }

    public FileHandle getFile(Class clazz, ContentType type, boolean register, String fileName) {
        String filePath = getFilePath(clazz, type, fileName);
        FileHandle handle = Gdx.files.local(filePath);
        // Only registered handles are written by saveMainPack. The set keeps one entry per handle
        // equal under FileHandle.equals.
        // Loader threads register files while the backup thread copies the set for a pack.
        if (register) {
            synchronized (files) {
                files.add(handle);
            }
        }
        return handle;
    }

    /**
     * Looks the handle up with register false, so the file being deleted is not added again, then
     * removes it from the set so later packs skip it.
     */
    public void deleteFile(Class clazz, ContentType type, String fileName) {
        FileHandle file = getFile(clazz, type, false, fileName);
        synchronized (files) {
            files.remove(file);
        }
        if (file.exists()) {
            file.delete();
        }
    }

    public RestorePackHeader newHeader() {
        return newHeader(files);
    }

    /**
     * Each call increments saveCounter, and filesCount must equal the number of entries written
     * after the header, so saveMainPack passes its filtered list. The no-argument form counts
     * every registered handle, existing or not.
     */
    public RestorePackHeader newHeader(Collection<com.badlogic.gdx.files.FileHandle> files) {
        RestorePackHeader header = new RestorePackHeader();
        header.storeCounter = saveCounter.incrementAndGet();
        header.phoneName = App.getProperty("deviceModel");
        header.appVersion = AppSettings.getVersionCode();
        PersistancePreferences main = this.getPreferences(ContentType.mainSettingsPreferences);
        header.storageName = main.getEnumString(MainPreferencesKeys.playerStorageName);
        header.platformName = Gdx.app.getType().name();
        header.butterflysCount = Resources.hardCash.get(this.app);
        header.hanziCount = Resources.hanzi.get(this.app);
        header.filesCount = files.size();
        header.writePackDate = System.currentTimeMillis();
        return header;
    }

    public void saveMainPack() {
        System.out.println("FileResourcesLoadingApi.saveMainPack()");
        // the pack copies the files on disk: the preferences are written as they are now
        apiPersistenceApi.saveRunnable.run();
        FileHandle packFile = Gdx.files.local("xingluRestore.pack");
        // Deleted first so that a smaller pack leaves no old bytes behind.
        packFile.delete();
        SerializeDataOutput output = new SerializeDataOutput(packFile.write(false), false);
        ArrayList<FileHandle> files1;
        synchronized (files) {
            // The set is copied under the lock so that the disk work below runs without holding
            // it.
            files1 = LangHelper.copyToArrayList(files);
        }
        // Drops handles whose file no longer exists, so the header's filesCount matches the
        // entries actually written.
        ArrayUtils.keepIf(files1, UiHelper.fileExistsEach);
        RestorePackHeader restorePackHeader = newHeader(files1);
        try {
            SerializeHelper.writeObject(restorePackHeader, output);
            String storageName = restorePackHeader.storageName;
            // getFilePath strips this name from each path, so an empty name would make every entry
            // path invalid.
            LangHelper.validateWithMessage(!StringHelper.isEmpty(storageName), "Invalid storage name " +storageName);
            for (FileHandle file : files1) {
                BufferedInputStream read = null;
                try {
                    read = file.read(10 * 1024);
                    String filePath = getFilePath(file, storageName);
                    // Entry layout: encoded path, then length, then exactly that many bytes, which
                    // readers use to skip or copy each entry.
                    output.writeUTF(filePath);
                    output.writeLong(file.length());
                    IOHelper.copyWithBuffer(read, output, 0L, -1L, null, true, false);
                } catch (Exception e) {
                    // One failing file ends the whole save: the unchecked exception passes the
                    // IOException catch, the outer finally still closes the output, and the
                    // counter is not written back.
                    LangHelper.rethrowUnchecked(e);
                } finally {
                    IOHelper.closeQuietly(read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOHelper.closeQuietly(output);
        }
        // The list came from a pool through copyToArrayList and goes back to it here.
        PoolLv1.release(files1);
        System.out.println("FileResourcesLoadingApi.saveMainPack() SIZE " + packFile.length());
        PersistancePreferences prefsMain = this.getPreferences(ContentType.mainSettingsPreferences);
        // Persists the counter used by this pack, so the next launch continues from it and the
        // header check in setupApp compares against it.
        prefsMain.putInt(MainPreferencesKeys.storeCounter.name(), saveCounter.getValue());
    }

    /**
     * Hands the raw pack bytes to the platform's savePngFile under the pack's file name, or shows
     * a toast when there is no pack.
     */
    public void debugExportMainPack() {
        FileHandle packFile = Gdx.files.local("xingluRestore.pack");
        if (packFile.exists()) {
            byte[] bytes = packFile.readBytes();
            apiPlatformApi.savePngFile(bytes, "xingluRestore.pack");
        } else {
            apiPlatformApi.showToast("PACK FILE does not exists.");
        }
    }

    public String unpackMainPack() {
        return unpackMainPack(null);
    }

    /**
     * Without a folder the pack's own storage name is used. The existing folder is deleted first,
     * so files absent from the pack do not remain. Returns the folder on success, null on any
     * error, and the given folder, which is null for the no-argument form, when there is no pack.
     */
    public String unpackMainPack(String unpackedFolder) {
        FileHandle packFile = Gdx.files.local("xingluRestore.pack");
        if (packFile.exists()) {
            SerializeDataInput input = null;
            try {
                input = new SerializeDataInput(packFile.read(10 * 1024), false);
                RestorePackHeader restorePackHeader = (RestorePackHeader) SerializeHelper.readObject(input);
                if (restorePackHeader != null) {
                    if (unpackedFolder == null) {
                        unpackedFolder = restorePackHeader.storageName;
                    }
                    LangHelper.validateWithMessage(!StringHelper.isEmpty(unpackedFolder), "unpackedFolder is empty");
                    try {
                        FileHandle h = Gdx.files.local(unpackedFolder);
                        if (h.exists()) {
                            h.deleteDirectory();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < restorePackHeader.filesCount; i++) {
                        String entryPath = input.readUTF();
                        LangHelper.validateWithMessage(isPathInsideFolder(entryPath), "Invalid pack entry path " + entryPath);
                        // For example, folder "123" and entry "^stats^a.bin" give
                        // "123^stats^a.bin", then "123/stats/a.bin" after the replace below.
                        String filePath = unpackedFolder + entryPath;
                        filePath = filePath.replace('^', fileSeparator);
                        FileHandle unpackedFile = Gdx.files.local(filePath);
                        unpackedFile.delete();

                        long size = input.readLong();
                        OutputStream write = unpackedFile.write(false);
                        // Copies the entry's byte count from the shared stream, leaving it at the
                        // start of the next entry.
                        IOHelper.copyRange(input, write, 0L, size, false, true);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                IOHelper.closeQuietly(input);
            }
        }
        return unpackedFolder;
    }

    // entry paths are relative to the storage folder and may not step out of it
    private static boolean isPathInsideFolder(String entryPath) {
        // The split covers '^', '/' and '\', so "^a^..^b" yields a ".." part and is rejected.
        for (String part : entryPath.split("[\\^/\\\\]")) {
            if (part.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans entries in order, buffering each one fully in memory, and writes the first whose
     * decoded path ends with fileNamePart to target. Returns false when none matches, when there
     * is no pack, or on any error.
     */
    public boolean debug_unpackFileFromMainPack(String fileNamePart, FileHandle target) {
        FileHandle packFile = Gdx.files.local("xingluRestore.pack");
        if (packFile.exists()) {
            SerializeDataInput input = null;
            try {
                input = new SerializeDataInput(packFile.read(10 * 1024), false);
                RestorePackHeader restorePackHeader = (RestorePackHeader) SerializeHelper.readObject(input);
                if (restorePackHeader != null) {
                    boolean complete = false;
                    for (int i = 0; i < restorePackHeader.filesCount; i++) {
                        String filePath = input.readUTF();
                        filePath = filePath.replace('^', fileSeparator);
                        long size = input.readLong();
                        System.out.println("FileResourcesLoadingApi.unpackMainPack() " + filePath + " " + size);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        IOHelper.copyRange(input, baos, 0L, size, false, true);
                        if (filePath.endsWith(fileNamePart)) {
                            target.writeBytes(baos.toByteArray(), false);
                            complete = true;
                            break;
                        }
                    }
                    return complete;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                IOHelper.closeQuietly(input);
            }
        }
        return false;
    }

    public FileResourcesLoadingApi() {
        this("");
    }

    /**
     * Gives each flag a name; the flags are final, so they can only be created here.
     */
    public FileResourcesLoadingApi(String catalogName) {
        Hboolean checked = new Hboolean(false);
        checked.name = "restoreDataPackChecked";
        restoreDataPackChecked = checked;
        Hboolean unpacking = new Hboolean(false);
        unpacking.name = "unpackingMainFile";
        unpackingMainFile = unpacking;
        Hboolean detected = new Hboolean(false);
        detected.name = "restoreDataPackFileDetected";
        restoreDataPackFileDetected = detected;
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
        writer.formForObject(this, "refresh", "saveMainPack", "unpackMainPack", "debugExportMainPack", "unpackMainPackRandomName",
                "startNewProfile",
                "restoreProfile");
        FileHandle fileHandle = Gdx.files.local("xingluRestore.pack");
        writer.text("pack exists : " + (fileHandle.exists()));
        writer.newline();
        writer.text("pack size : " + (fileHandle.length()));
        writer.newline();
        writer.text("readHeader : " + (readHeader()));
        writer.newline();
        writer.text("local storageName : " + storageName);
        writer.newline();
        ArrayList<String> fileNames = LangHelper.newEmptyArrayList();
        synchronized (files) {
            writer.text("Files count : " + files.size());
            writer.newline();
            for (FileHandle fileHandle1 : files) {
                fileNames.add(fileHandle1.path());
                // Two rows per file, the real path and the encoded pack path, so the index column
                // counts rows and not files.
                fileNames.add(getFilePath(fileHandle1, storageName));
            }
        }
        writer.tableWithHeaders("files");
        int fileIndex = 1;
        for (Object s : fileNames) {
            writer.openRow();
            writer.writeCell(ArrayUtils.deepToString(fileIndex));
            writer.writeCell(ArrayUtils.deepToString(s));
            writer.closeRow();
            fileIndex++;
        }
        writer.closeTable();
        if (fileHandle.exists()) {
            for (ContentType contentType : ContentType.values()) {
                if (!StringHelper.isEmpty(contentType.preferencesName)) {
                    // The millisecond prefix keeps the temporary name unique; the file is deleted
                    // once its preferences have been shown.
                    FileHandle temp = Gdx.files.local("temp_" + System.currentTimeMillis() + "_"+contentType.preferencesName);
                    FileResourcesLoadingApi.this.debug_unpackFileFromMainPack(contentType.preferencesName, temp);
                    PersistancePreferences prefs = App.persistancePreferencesOf(this.app, temp);
                    writer.mapTable("pack prefs " + contentType, contentType.preferencesName, prefs.getPrefsMap());
                    temp.delete();
                }
            }
        }
        for (ContentType contentType : ContentType.values()) {
            if (!StringHelper.isEmpty(contentType.preferencesName)) {
                PersistancePreferences prefs = getPreferences(contentType);
                writer.mapTable("APP memory prefs " + contentType, contentType.preferencesName, prefs.getPrefsMap());
            }
        }
    }

    @Override
    public void processRequest(HttpRequest request) throws IOException {
        HTMLReflectHelper.handleCommand(this, request);
    }

    /**
     * Unpacks into a new "Random_" folder, so the live storage folder is neither deleted nor
     * replaced.
     */
    public void unpackMainPackRandomName() {
        this.unpackMainPack("Random_" + System.currentTimeMillis());
    }

    /**
     * The flag is true while SerializeHelper writes the ranges, so other code can see a range
     * write running.
     */
    public <T extends IdGetter> void writeRange(RangeFilesStreamProvider streamProvider, List<T> ranges, List<T> ranges2) {
        this.writeRangeInProgress.setValue(true);
        SerializeHelper.writeRanges(streamProvider, ranges, ranges2);
        this.writeRangeInProgress.setValue(false);
    }
}
