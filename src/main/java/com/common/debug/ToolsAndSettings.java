/*
 * Holds the desktop tools' settings as static fields: a few switches, and a tree of folder and
 * file locations that the static block computes once. That tree is rooted at the folder named by
 * the "repository" system property, or at fixed drive paths when none is given. Resource data has
 * two forms: .txt or .xls sources under res2, and packed files under sb with hashed names.
 * packTextFile and packXlsFile write the packed form, and loadDataArray reads res2 when Gdx.app is
 * null and packed sb assets otherwise. A "#N" in a name splits a table into N packed parts, which
 * are loaded in parallel and joined in order.
 */
package com.common.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.belraren.NamedRunnable;
import com.belraren.gen.serialize.array.ArrayDataSerializerFactory;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.SetupListener;
import common.gdx.utils.StringBuildHelper;
import common.serialize.ArrayedDataSerializer;
import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.io.IOHelper;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;
import common.util.CalcUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Iterator;

/**
 * interior настройки для разных модулей
 * Паре важных методов (packXlsFile) и списку запчастей
 * <p>
 */
public class ToolsAndSettings {
    public static boolean cacheEnabled = true;
    public static boolean bundleEnabled = true;
    public static boolean zipEnabled = true;
    public static boolean logEnabled = true;
    public static boolean debugMode = false;

    public static String userName;
    /**
     * Final, so the static block must assign it exactly once; the non-final locations stay
     * writable so other code can point them elsewhere.
     */
    public static final File oneWaySharedFolder;
    public static File chLangFolder;
    public static final File sharedFolder;
    public static File mediaSplitterFolder;
    /**
     * Still the base of the %DROP% placeholder, and it is the repository root itself when a
     * repository is given.
     */
    @Deprecated
    public static File dropboxFolder;
    public static File resultFolder;
    public static File browserFolder;
    public static File browserResToolsFolder;
    public static File browserToTranslateFile;
    public static File coreSource;

    public static File desktopFolder;
    public static File desktopSource;
    public static File desktopResFolder;
    public static File desktopUiResFolder;
    public static File sbFolder;

    public static File res2Folder;
    public static File res2Legacy;

    public static final File desktopFontsFolder;
    public static File desktopResRawFolder;
    public static File desktopdesktopResRawPsdFolder;
    public static File desktopdesktopResRawSentencesFolder;
    public static File desktopdesktopResRawImagesFolder;

    public static File desktopImagesFolder;

    public static File desktopResToolsFolder;
    public static final File desktopdesktopResConvertFontsXls;

    public static File mediaSplitterOutput;
    public static File mediaSplitterInput;
    public static File toolsFolder;
    public static File ffmpegExe;
    public static File pngoutExe;
    public static File oggencQ1Exe;
    public static String[] videoExtensions;

    public static File uiResourcesFile;

    public static final File fixGlyphFile;
    public static File corruptedCharsFile;
    public static boolean initialized;
    public static File desktopScreenshotsFolder;
    public static final File grammaticApproved_SourceResFile;
    public static final File grammaticMergeListFile;
    public static final File grammaticIgnoredFile;


    static {
        LangHelper.createTempFile("resourcesCompileLock", "txt");
        LangHelper.createTempFile("resourcesCompileTime", "txt");

        // Read once at class load from the JVM's user.name property.
        userName = System.getProperty("user.name");
        // The desktop start (DesktopLauncher) names the repository it runs from: the tools then
        // read and write its res2/, src/main/assets/ and lections/ in place of this machine's.
        String repository = System.getProperty("repository");
        userName.toLowerCase().contains("workpc");
        userName.contains("Morgan");

        new File("E://shared");

        oneWaySharedFolder = new File("C://sharedOneWay");
        new File("E://sharedOneWay");

        chLangFolder = new File("c://", "ChLang");
        sharedFolder = new File("C://shared");


        mediaSplitterFolder = new File(sharedFolder, "Box//toSplit//");
        new File("c:/temp/psdFiles");
        new File("e:/temp/psdFiles");

        dropboxFolder = repository != null ? new File(repository) : new File(sharedFolder, "Dropbox");
        resultFolder = repository != null ? new File(repository, "lections") : new File(sharedFolder, "Dropbox//result");
        new File(sharedFolder, chLangFolder.getName());
        browserFolder = new File(chLangFolder, "BrowserEngine");
        browserResToolsFolder = new File(browserFolder, "resTools");
        new File(browserResToolsFolder, "ChLangWeb");
        browserToTranslateFile = new File(browserResToolsFolder, "toTranslate.txt");
        new File(browserResToolsFolder, "toTranslateTwoLang.txt");
        new File(browserResToolsFolder, "toXlsTxtTransform.txt");
        new File(browserResToolsFolder, "translationsHistory.xls");

        new File(browserFolder, "src/main/java");
        coreSource = new File(chLangFolder, "ZhongguoLang-core/src");

        // The desktop folder's resource subfolder differs by mode: src/main/assets with a
        // repository, res without. sbFolder is nested in it, so packed files land in
        // src/main/assets/sb or res/sb.
        desktopFolder = repository != null ? new File(repository) : new File(chLangFolder, "ZhongguoLang-desktop");
        new File(chLangFolder, "ZhongguoLang-android");
        desktopSource = new File(desktopFolder, "src");
        desktopResFolder = new File(desktopFolder, repository != null ? "src/main/assets" : "res");
        desktopUiResFolder = new File(desktopResFolder, "ui");
        sbFolder = new File(desktopResFolder, "sb");

        res2Folder = new File(desktopFolder, "res2");
        // The same File object as res2Folder, not a separate location.
        res2Legacy = res2Folder;


        desktopFontsFolder = new File(desktopResFolder, "fonts");
        desktopResRawFolder = new File(desktopFolder, "resRaw");

        desktopdesktopResRawPsdFolder = new File(desktopResRawFolder, "psd");
        new File(desktopdesktopResRawPsdFolder, "temp");
        desktopdesktopResRawSentencesFolder = new File(desktopResRawFolder, "sentences");
        desktopdesktopResRawImagesFolder = new File(desktopResRawFolder, "rawImages");
        new File(desktopResRawFolder, "grammaArtifacts");

        desktopImagesFolder = new File(res2Folder, "images");
        new File(desktopImagesFolder, "menuImages");
        new File(desktopImagesFolder, "grammaImages_Linear");

        desktopResToolsFolder = new File(desktopFolder, "resTools");
        new File("C:\\\\chiniseMediaRawLib");
        new File(res2Folder, "GrammaSentence.xls");
        desktopdesktopResConvertFontsXls = new File(res2Folder, "ConvertFonts.xls");
        new File(desktopResRawFolder, "symbols.zip");
        new File(resultFolder, "hskLections");
        new File(res2Folder, "lections");

        new File(desktopResRawFolder, "dict/cedict_ts2019-07-24.u8.zip");
        new File(desktopResRawFolder, "dict/cedict_ts2020-10-13.u8.zip");


        mediaSplitterInput = new File(mediaSplitterFolder, "/input");
        // Built from resultFolder's parent. With a repository, repo/lections gives parent repo and
        // output repo/result. Without one, shared/Dropbox/result gives parent shared/Dropbox and
        // output shared/Dropbox/result, the same path as resultFolder.
        mediaSplitterOutput = new File(resultFolder.getParentFile(), "result");
        toolsFolder = new File(mediaSplitterFolder, "/tools");
        ffmpegExe = new File(toolsFolder, "ffmpeg.exe");
        new File(toolsFolder, "ffprobe.exe");
        new File(toolsFolder, "youtube-dl.exe");
        new File(toolsFolder, "gifsicle.exe");
        new File(toolsFolder, "VideoSubFinder_5.50_x64/VideoSubFinderWXW.exe");
        pngoutExe = new File(toolsFolder, "pngout.exe");
        new File(toolsFolder, "DeflOpt.exe");
        new File(toolsFolder, "optiPng.exe");
        new File(toolsFolder, "jpg/jpegtran.exe");
        new File(toolsFolder, "potrace.exe");
        new File(toolsFolder, "pdfbox-app-2.0.18.jar");
        new File(toolsFolder, "oggenc2a.exe");
        oggencQ1Exe = new File(toolsFolder, "oggenc2b.exe");
        new File(toolsFolder, "oggenc2c.exe");
        new File(toolsFolder, "oggenc2d.exe");
        new File(toolsFolder, "oggenc2e.exe");
        new File(toolsFolder, "oggenc2e.exe");
        new File(toolsFolder, "7z.exe");
        new File(toolsFolder, "/sox-14-4-2/sox.exe");
        // findMediaFile tries these in this order, so an earlier extension wins when several media
        // files exist.
        videoExtensions = new String[]{"wav", "mp3", "m4v", "mkv", "mp4", "flv", "m4a", "webm"};


        // Alternating entries, each path followed by its token. placeholdersToPaths lists the same
        // two pairs reversed, so toPlaceholderPath and fromPlaceholderPath map back and forth
        // between them.
        pathsToPlaceholders = new String[]{

                mediaSplitterFolder.getAbsolutePath(), "%BOX%",
                dropboxFolder.getAbsolutePath(), "%DROP%"
        };

        placeholdersToPaths = new String[]{"%BOX%", mediaSplitterFolder.getAbsolutePath(),
                "%DROP%", dropboxFolder.getAbsolutePath()};

        uiResourcesFile = new File(desktopResFolder, "uiResources.list");


        fixGlyphFile = new File(oneWaySharedFolder, "fixGlyph.txt");


        new File("C:\\Program Files (x86)\\Jenkins\\jobs\\");
        new File("D:/externalCopy/result");

        corruptedCharsFile = new File(desktopResRawFolder, "corruptedChars.txt");

        // Set before the last few assignments, but those still finish before the static block
        // ends.
        initialized = true;

        desktopScreenshotsFolder = new File("e:/screenshots/");
        new File(desktopFolder, "launchProfile/profileTemplate.txt");
        new File(desktopResFolder, "symbb");

        // Must stay after desktopResRawFolder is assigned; with a null parent, java.io.File would
        // resolve the name on its own, relative to the working directory.
        grammaticApproved_SourceResFile = rawResFile("GrammaAproved.txt");

        grammaticMergeListFile = rawResFile("GrammaMergeList.txt");

        grammaticIgnoredFile = rawResFile("GrammaIgnored.txt");
    }

    /**
     * Editor switch: on desktop, lection data is edited in place when set.
     */
    public static boolean isEditMode = false;
    /**
     * Keys of the grammar groups picked for editing, one a line.
     */
    public static File keyListFile = rawResFile("GrammaKeyList.txt");
    /**
     * Characters printed with a bold border on practice sheets, one a line.
     */
    public static File boldSymbolsFile = rawResFile("boldSymbols.txt");
    /**
     * Characters whose stroke animations are known to be broken, one a line; the preview screens
     * read it (corruptedCharsFile is the list they edit).
     */
    public static File corruptedSymbolsFile = rawResFile("corruptedSymbols.txt");

    /**
     * A file of the tools' working folder (the temp folder), its parent folders made.
     */
    public static File getFile(String name) {
        // Only the parent folders are made, not the file itself. A name such as "a/b.txt" creates
        // tempDir/a.
        File file = new File(LangHelper.tempDir, name);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * A folder of the tools' working folder (the temp folder), made if missing.
     */
    public static File getFolder(String name) {
        // mkdirs also succeeds quietly in effect when the folder already exists; its result is not
        // checked.
        File folder = new File(LangHelper.tempDir, name);
        folder.mkdirs();
        return folder;
    }


    /**
     * Each constant carries the field name that the translation data uses for that language.
     */
    public enum TranslateFieldLang {
        zh("chinese"), en("english"), ru("russian"), pinyin("pinyin");

        public final String filedName;

        TranslateFieldLang(String filedName) {
            this.filedName = filedName;
        }
    }


    /**
     * Each mode lists the target fields to fill. All three translate from zh-CN and fill only
     * fields that are missing.
     */
    public enum TranslationRequestMode {
        MissingEnRuPinyin(true, "zh-CN", TranslateFieldLang.en, TranslateFieldLang.ru, TranslateFieldLang.pinyin),
        OnlyMissingPinyin(true, "zh-CN", TranslateFieldLang.pinyin),
        MissingEnPinyin(true, "zh-CN", TranslateFieldLang.en, TranslateFieldLang.pinyin);

        public final TranslateFieldLang[] languages;
        public final boolean translateOnlyMissing;
        public final String translateLangCodeFrom;

        TranslationRequestMode(boolean translateOnlyMissing, String translateLangCodeFrom, TranslateFieldLang... languages) {
            this.translateOnlyMissing = translateOnlyMissing;
            this.translateLangCodeFrom = translateLangCodeFrom;
            this.languages = languages;
        }

    }


    /**
     * Сохраняет строки текстового файла в папку sb под хэшированным именем
     *
     * @param source           исходный текстовый файл
     * @param unpackedFilesMap
     */
    public static void packTextFile(File source, HashMap unpackedFilesMap) {
        // The source's folder is mapped from res2 into sb, and the extension-free name is hashed.
        // For res2/words/list.txt this gives sb/words/<hash of "list">, which holds the file's
        // lines in serialized form.
        File targetFolder = toSbDir(source.getParentFile());
        String fileName = source.getName();
        fileName = FileUtils.stripExtension(fileName);
        String unpackedName = hashFileName(fileName);
        File target = new File(targetFolder, unpackedName);
        SerializeHelper.saveToFile(FileUtils.readLinesArray(source), target);
        // Records the packed file under its source, so callers can trace each source to its
        // outputs.
        ArrayUtils.addToGroup(unpackedFilesMap, source, target);
    }


    public static void packXlsFile(File source, TaskExecutor executor, HashMap<File, ArrayList<File>> unpackedFilesMap) {
        try {
            File targetFolder = toSbDir(source.getParentFile());
            String fileName = source.getName();
            fileName = FileUtils.stripExtension(fileName);
            LangHelper.validateWithMessage(true, "File name is not ascii " + fileName);
            String unpackedName = hashFileName(fileName);
            // The class of the rows is taken from the first sheet's name.
            String className = XLSApi.loadSheet(source, 0).getSheetName();
            // An .xls sheet name holds 31 characters at most, so a longer class name comes back
            // cut: the row class with a packed-array serializer whose name starts with it is meant.
            for (IArrayDataSerializer serializer : ArrayDataSerializerFactory.serializers) {
                if (className.length() == 31 && serializer.getClazz() != null && serializer.getClazz().getName().startsWith(className))
                    className = serializer.getClazz().getName();
            }
            {

                // A sheet named after WordData is read as Sentence rows, with a printed notice
                // naming the file.
                if ("com.belraren.model.WordData".equals(className)) {
                    className = "com.belraren.model.Sentence";

                    System.out.println("ToolsAndSettings.packXlsFile() exists WordData " + source.getName());
                }
            }
            // Rows are read by reflection into instances of the resolved class, so the class must
            // be loadable by that name.
            ArrayList objects = XLSApi.readList(ReflectHelper.forName(className), source);

            // A name like "sentences#3.xls" strips to "sentences#3", hashes to "<h>#3", and splits
            // into "<h>#3#0", "<h>#3#1" and "<h>#3#2"; loadDataArray later reads exactly these
            // names.
            final File[] targets = splitFiles(targetFolder, unpackedName);
            final int splitsCount = targets.length;
            if (splitsCount <= 1) {
                final File target = targets[0];
                writePackedFile(executor, "packXlsFile", target, objects);
            } else {
                // split gives no more parts than rows: the targets past them get no rows, so every
                // part that loadDataArray reads is written.
                ArrayList[] splits = ArrayUtils.split(objects, splitsCount);
                for (int i = 0, targetsMaxLen = ArrayUtils.lengthOfArray(targets); i < targetsMaxLen; i++) {
                    final File target = targets[i];
                    // Any target past the last split gets an empty list, so every part file exists
                    // on disk.
                    writePackedFile(executor, "packXlsFile", target, i < splits.length ? splits[i] : new ArrayList());
                }
            }

            // Each target, one or many, is recorded under the same source.
            if (unpackedFilesMap != null) {
                for (File target : targets) {
                    ArrayUtils.addToGroup(unpackedFilesMap, source, target);
                }
            }
        } catch (Exception e) {
            System.out.println("ToolsAndSettings.packXlsFile() " + source);
            // Any failure, including a class that cannot be found or a bad sheet, is rethrown with
            // the source path attached.
            LangHelper.failWithCause("packXlsFile exception " + source, e);
        }
    }

    /**
     * With a null executor, the write happens on the caller's thread before returning. Otherwise
     * it is queued under the tag, and the file is complete only once that queued task has run.
     */
    public static void writePackedFile(TaskExecutor executor, String tag, final File target, final List objects) {
        if (executor == null) {
            // Copied into a local before the null check, so a concurrent reset of packListener
            // cannot slip between the check and the call.
            Callable.CP2<String, List> listener = packListener;
            if (listener != null) {
                listener.call(target.getName(), objects);
            }
            ArrayedDataSerializer.writeCached(IOHelper.openOutput(target), target.getName(), objects, true);
        } else {
            executor.executeTagged(tag, new Runnable() {
                @Override
                public void run() {
                    // Read when the task runs, not when it is queued, so it sees the listener
                    // current at write time.
                    Callable.CP2 listener = ToolsAndSettings.packListener;
                    if (listener != null) {
                        listener.call(target.getName(), objects);
                    }
                    ArrayedDataSerializer.writeCached(IOHelper.openOutput(target), target.getName(), objects, true);
                }
            });
        }
    }

    /**
     * Optional hook, called with each packed file's name and rows just before that file is
     * written; null means no hook.
     */
    public static Callable.CP2<String, List> packListener;

    /**
     * Hashes only the part after the last '/'. "profile/settings" becomes "profile/" plus the
     * absolute value of "settings".hashCode(), and a key with no '/' is hashed whole.
     */
    public static String toSaveKey(String key) {
        String hashName = StringHelper.substringAfterLast(key, '/', null);
        if (hashName == null) {
            return String.valueOf(Math.abs(key.hashCode()));
        } else {
            {
                String strippedKey = StringHelper.removeSuffix(key, hashName);
                String newKey = strippedKey + String.valueOf(Math.abs(hashName.hashCode()));
                {
                    // On desktop, a save file still stored under the old unhashed name in
                    // localSave is moved to the new name, so earlier saves are kept.
                    if (GdxHelper.isDesktop()) {
                        File dataFolder = new File(desktopFolder, "localSave");
                        File file = new File(dataFolder, key);
                        if (file.exists()) {
                            File target = new File(dataFolder, newKey);
                            FileUtils.moveFile(file, target);
                        }
                    }
                }
                return newKey;
            }
        }
    }

    /**
     * When Gdx.app is null, rows are read from the res2 .txt or .xls named by unpackedName.
     * Otherwise they come from packed sb/ files named by key, and unpackedName is not used.
     */
    public static <T> T[] loadDataArray(final String key, String unpackedName, final Class<T> type) {
        // String rows have their own path: plain text lines from res2, or a packed sb file read
        // with SerializeHelper, matching what packTextFile writes.
        if (type == String.class) {
            {
                if (Gdx.app == null) {
                    LangHelper.validateWithMessage(!StringHelper.isEmpty(unpackedName), "For this mode unpackedName must exits");
                    final File file = new File(res2Folder, unpackedName + ".txt");

                    TimeLog.Event event = TimeLog.begin("getDataXLS", key, type.getSimpleName(), file.length());
                    Object[] stringArray = FileUtils.readLinesArray(file);
                    TimeLog.end(event);
                    return (T[]) stringArray;
                } else {

                    // Packed data is read from internal assets under the sb/ prefix.
                    FileHandle data = Gdx.files.internal(StringHelper.withPrefix(key, "sb/"));
                    TimeLog.Event event = TimeLog.begin("getDataSB1", key, type.getSimpleName(), data.length());
                    InputStream inputStream = data.read();
                    Object[] deserialized = (Object[]) SerializeHelper.deserialize(new BufferedInputStream(inputStream));
                    TimeLog.end(event);
                    return (T[]) deserialized;
                }
            }
        }
        {
            if (Gdx.app == null) {
                LangHelper.validateWithMessage(!StringHelper.isEmpty(unpackedName), "For this mode unpackedName must exits");
                final File file = new File(res2Folder, unpackedName + ".xls");

                TimeLog.Event event = TimeLog.begin("getDataXLS", key, type.getSimpleName(), file.length());
                // Reads the .xls directly, without the packed files or the setup pass that the
                // packed paths run.
                Object[] dataFromXls = XLSApi.readFromFile(type, file);
                TimeLog.end(event);
                return (T[]) dataFromXls;
            } else {

                // The part count is the text after '#' in the key, defaulting to 1. It also falls
                // back to 1 when that text is not a number.
                String partsCount = StringHelper.substringAfter(key, '#', "1");
                int divide = StringHelper.parseInt(partsCount, 1);
                if (divide == 1) {

                    FileHandle data = Gdx.files.internal(StringHelper.withPrefix(key, "sb/"));
                    TimeLog.Event event = TimeLog.begin("getDataSB1", key, type.getSimpleName(), data.length());
                    InputStream inputStream = data.read();
                    Object[] deserialized = ArrayedDataSerializer.readCached(new BufferedInputStream(inputStream), data.name(), type);
                    // Packed rows go through SetupListener setup before they are returned; the
                    // res2 .xls path above skips this step.
                    SetupListener.Methods.setupAll(type, deserialized);
                    TimeLog.end(event);
                    return (T[]) deserialized;
                } else {

                    TaskExecutor executor = LangHelper.pickHeavyExecutor();

                    Runnable[] runnables = new Runnable[divide];
                    // An array of type[] arrays, one slot for each part, so each worker can store
                    // its typed result in its own index.
                    Object[][] loadedParts = ArrayUtils.createArray(ArrayUtils.createArray(type, 0).getClass(), divide);

                    for (int i = 0; i < divide; i++) {
                        final int index = i;
                        // Part i reads key + "#" + i, which is the name that splitFiles gave that
                        // part when packing.
                        runnables[i] = new NamedRunnable("T&S_" + key + "#" + i) {
                            @Override
                            public void run() {
                                try {
                                    String sbFullPath1 = StringHelper.withPrefix(key + "#" + index, "sb/");

                                    FileHandle data = Gdx.files.internal(sbFullPath1);
                                    TimeLog.Event event = TimeLog.begin("getDataRun", key, type.getSimpleName(), data.length());
                                    InputStream inputStream = data.read();
                                    Object[] deserialized = ArrayedDataSerializer.readCached(new BufferedInputStream(inputStream), data.name(), type);
                                    SetupListener.Methods.setupAll(type, deserialized);
                                    loadedParts[index] = deserialized;
                                    TimeLog.end(event);
                                } catch (Exception e) {
                                    // A failure in one part is rethrown with that part's key#index
                                    // attached.
                                    LangHelper.rethrowWith(e, key + "#" + index);
                                }
                            }
                        };
                    }
                    // Runs before any task is queued, because this thread then blocks in
                    // waitForTag until every part is done.
                    executor.checkNotWaitingFromExecutor();
                    // The tag groups this call's parts so that waitForTag waits for them alone.
                    String tag = key + ":" + System.currentTimeMillis();
                    for (Runnable runnable : runnables) {
                        executor.executeTagged(tag, runnable);
                    }
                    executor.waitForTag(tag);

                    TimeLog.Event event = TimeLog.begin("T&S_merge");
                    // Parts are joined in index order, and a null slot is skipped. Parts with 4, 0
                    // and 3 rows give a 7-row array, copied at offsets 0, 4 and 4.
                    int sum = 0;
                    for (Object[] part : loadedParts) {
                        if (part == null) {
                            continue;
                        }
                        sum += part.length;
                    }
                    Object[] deserialized = ArrayUtils.createArray(type, sum);
                    int absPos = 0;
                    for (Object[] part : loadedParts) {
                        if (part == null) {
                            continue;
                        }
                        System.arraycopy(part, 0, deserialized, absPos, part.length);
                        absPos += part.length;
                    }

                    TimeLog.end(event);

                    return (T[]) deserialized;
                }
            }
        }
    }

    /**
     * Reads HSK1.txt through HSK<hskLevels>.txt in order and joins their trimmed texts through
     * appendSequence; a value of 0 or below reads no files.
     */
    public static String readHskText(int hskLevels) {
        StringBuildHelper sb = StringBuildHelper.acquire();
        for (int i = 1; i <= hskLevels; i++) {
            File file = new File(desktopResRawFolder, "HSK" + i + ".txt");
            sb.appendSequence(FileUtils.readText(file).trim());
        }
        return sb.toString();
    }


    /**
     * The absolute value of String.hashCode, as text; the same name always gives the same value.
     */
    public static String hashName(String fileName) {
        return String.valueOf(Math.abs(fileName.hashCode()));
    }

    /**
     * Для копирования media input->result
     *
     * @param targetFile - result
     */
    @Deprecated
    public static File findMediaFile(File targetFile) {
        // Maps the target's folder from the output root back to the input root, then looks for a
        // media file beside it.
        String parentFileName = targetFile.getParent();
        String result = mediaSplitterOutput.getAbsolutePath();
        String input = mediaSplitterInput.getAbsolutePath();
        parentFileName = parentFileName.replace(result, input);
        parentFileName = parentFileName.replace(mediaSplitterInput.getAbsolutePath(), input);

        File targetInput = null;
        // For each extension, three forms are tried: <folder>.ext, <folder's parent>/<folder
        // name>.ext and <folder>/<folder name>.ext. The first that exists ends the search.
        for (String mediaExtension : videoExtensions) {
            {
                targetInput = new File(parentFileName + "." + mediaExtension);
                if (targetInput.exists()) {
                    break;
                }
            }
            {
                File fileNameWithoutExt = new File(parentFileName);
                fileNameWithoutExt = fileNameWithoutExt.getParentFile();
                String parentName = targetFile.getParentFile().getName();
                targetInput = new File(fileNameWithoutExt, parentName + "." + mediaExtension);
                if (targetInput.exists()) {
                    break;
                }
            }
            {

                targetInput = new File(parentFileName,
                        targetFile.getParentFile().getName() + "." + mediaExtension);
                if (targetInput.exists()) {
                    break;
                }
            }
        }


        // When no candidate exists, this returns the last one tried (the third form with the last
        // extension), not null.
        return targetInput;
    }

    public static File xlsFileFor(String name) {
        return new File(res2Folder, name + ".xls");
    }

    /**
     * The static initializers also use this, so desktopResRawFolder must be assigned before any of
     * them calls it.
     */
    public static File rawResFile(String name) {
        return new File(desktopResRawFolder, name);
    }

    /**
     * Declared after the static block with no initializer, so the values the block assigned are
     * kept.
     */
    public static String[] pathsToPlaceholders;
    public static String[] placeholdersToPaths;


    public static File fromPlaceholderPath(String text) {
        StringBuildHelper sb = StringBuildHelper.acquire();
        // The acquired builder is cleared first, so no earlier content leaks into the path.
        sb.builder.setLength(0);
        sb.builder.append((CharSequence) text);
        // "%BOX%/input/a.mp4" becomes the media-splitter folder's absolute path followed by
        // /input/a.mp4.
        sb.replaceStrings(placeholdersToPaths);
        File targetFile = new File(sb.toString());
        // Only desktop checks that the resolved file exists; other platforms get the File back
        // unchecked.
        if (GdxHelper.isDesktop()) {
            LangHelper.validateWithMessage(targetFile.exists(), "cannot unlink " + targetFile);
        }
        return targetFile;
    }

    public static String toPlaceholderPath(File source) {
        StringBuildHelper sb = StringBuildHelper.acquire();
        sb.setContent(source.getAbsolutePath());
        // Replaces the two root paths with their tokens; a path outside both roots comes back
        // unchanged.
        sb.replaceStrings(pathsToPlaceholders);
        return sb.toString();
    }

    /**
     * Only the part before the first '#' is hashed, and the suffix is kept. "sentences#3" gives
     * hashName("sentences") + "#3", while a name with no '#' is hashed whole.
     */
    public static String hashFileName(String fileName) {
        boolean expectPosition = StringHelper.containsChar('#', fileName);
        if (!expectPosition) {
            return String.valueOf(Math.abs(fileName.hashCode()));
        } else {
            int hashPositionStart = fileName.indexOf('#');
            String hashBase = fileName.substring(0, hashPositionStart);
            String fileName_InHash = fileName.substring(hashPositionStart, fileName.length());
            fileName_InHash = hashName(hashBase) + fileName_InHash;
            return fileName_InHash;
        }
    }


    /**
     * Swaps the res2 path prefix for the sb path, so res2/lections maps to <res>/sb/lections. A
     * folder outside res2 is returned unchanged.
     */
    public static File toSbDir(File parentFile) {
        return new File(parentFile.getAbsolutePath()
                .replace(ToolsAndSettings.res2Folder.getAbsolutePath(), ToolsAndSettings.sbFolder.getAbsolutePath()));
    }

    /**
     * "<h>#3" gives three files named <h>#3#0 to <h>#3#2. No '#', a count of 1 or below, or a
     * count that is not a number gives the single file <h>.
     */
    public static File[] splitFiles(File targetFolder, String unpackedName) {
        String unpackedNameEnd = StringHelper.substringAfter(unpackedName, '#', "1");
        int splits = StringHelper.parseInt(unpackedNameEnd, 1);

        if (splits <= 1) {
            return new File[]{new File(targetFolder, unpackedName)};
        } else {
            File[] split = new File[splits];
            for (int i = 0, length = ArrayUtils.lengthOfArray(split); i < length; i++) {
                split[i] = new File(targetFolder, unpackedName + "#" + i);
            }
            return split;
        }
    }

    /**
     * Like getFile, but no folders are made.
     */
    public static File langFile(String name) {
        return new File(LangHelper.tempDir, name);
    }

    /**
     * Per-file packing callback. Files with a .txt extension, in any case, go to packTextFile;
     * every other file is packed as .xls on the calling thread.
     */
    public static final class PackFileByExtension implements Callable.CP {
        public final HashMap map;

        public PackFileByExtension(HashMap map) {
            this.map = map;
        }

        @Override
        public void call(Object o) {
            File file = (File) o;
            if (StringHelper.equalsIgnoreCase(FileUtils.getExtension(file), "txt")) {
                ToolsAndSettings.packTextFile(file, this.map);
            } else {
                ToolsAndSettings.packXlsFile(file, null, this.map);
            }

        }
    }

    /**
     * Returns the file length as an int and fails, naming the file and its size, when the length
     * does not fit. A 3 GB file fails this check.
     */
    public static final class FileLengthAsInt implements Callable.CRP {
        @Override
        public Object call(Object o) {
            File file = (File) o;
            long length = file.length();
            LangHelper.validateWithMessage(CalcUtils.isInRangeLong(length, Integer.MIN_VALUE, Integer.MAX_VALUE), file.getAbsolutePath() + " size: " + length);
            return (int) length;
        }
    }

    public static final class PathRelativeToResFolder implements Callable.CRP {
        @Override
        public Object call(Object o) {
            File file = (File) o;
            File resFolder = ToolsAndSettings.desktopResFolder;
            String relativePath = null;
            if (file != null) {
                String basePath = resFolder.getAbsolutePath();
                String fullPath = file.getAbsolutePath();
                if (fullPath.startsWith(basePath)) {
                    relativePath = fullPath.substring(basePath.length());
                }
            }

            String result = relativePath.replace('\\', '/');

            // strip leading separators
            for (; StringHelper.startsWith(result, '/'); result = result.substring(1)) {
            }

            return result;
        }
    }

    /**
     * Finds the .java source of a class among the projects in the ChLang folder, and returns
     * whether that source sits under the desktop project's src.
     */
    public static final class ClassSourceInDesktop implements EachElementAction {
        @Override
        public boolean run(Object o, int index) {
            Class cls = (Class) o;
            File[] projects = ToolsAndSettings.chLangFolder.listFiles();
            ArrayList srcDirs = LangHelper.newEmptyArrayList();

            // Each project contributes src/main/java when it exists, otherwise src; a project with
            // neither is skipped.
            for (File project : projects) {
                File mavenSrc = new File(project, "src\\main\\java\\");
                if (mavenSrc.exists() && mavenSrc.isDirectory()) {
                    srcDirs.add(mavenSrc);
                } else {
                    File plainSrc = new File(project, "src\\");
                    if (plainSrc.exists() && plainSrc.isDirectory()) {
                        srcDirs.add(plainSrc);
                    }
                }
            }

            // At least one source folder must exist.
            LangHelper.validate(!ArrayUtils.isNullOrEmptyCollection(srcDirs));
            File sourceFile = null;
            Iterator iterator = srcDirs.iterator();
            Class topLevel = cls;
            // A nested class is mapped to its outermost class, so Outer.Inner is looked up as
            // Outer.java.
            while (topLevel.getEnclosingClass() != null) {
                topLevel = topLevel.getEnclosingClass();
            }

            // The folders are tried in listing order, and the first one containing the file wins.
            while (iterator.hasNext()) {
                File srcDir = (File) iterator.next();
                LangHelper.validateWithMessage(srcDir.isDirectory(), "srcDir is directory " + srcDir);
                LangHelper.validateWithMessage(srcDir.exists(), "srcDir not exists " + srcDir);
                String relativePath = topLevel.getName().replace('.', '/') + ".java";
                File candidate = new File(srcDir, relativePath);
                if (candidate.exists()) {
                    sourceFile = candidate;
                    break;
                }
            }

            File desktopSource = ToolsAndSettings.desktopSource;
            return sourceFile.getAbsolutePath().contains(desktopSource.getAbsolutePath());
        }
    }
}
