/*
 * Describes one lection, a named lesson inside a parentName group, as a serializable record and
 * derives from it the files, picture and symbol data used elsewhere. Static matchers, extractors,
 * filters and comparators expose single fields so the array helpers can group, search and sort
 * settings. Several of them take a list and let its first element stand for the group. Identity is
 * name plus parentName: equals and hashCode use only those, and paths are built from them under
 * res2Folder/lections/<parentName>/ or sb/lections/<parentName>/. Progress, price and collectible
 * symbols are delegated to LectionsStudyProgressApi.
 */
package com.belraren.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.ResourcesValue;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.gen.Res;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.IdHolder;
import common.util.array.KeyHolder;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;

@EmptyArrayCreate
@InstanceCreate
@Keep
@NameToClass
@SerializableArray
public class LectionSettings implements IdHolder, KeyHolder {

    public static final ObjectsCall<LectionSettings, LectionMenuType> levelTypeMatcher = new ObjectsCall<LectionSettings, LectionMenuType>() {

        @Override
        public boolean compare(LectionSettings o1, LectionMenuType levelType) {
            // Compares by identity, which is exact for enum constants.
            return o1.levelType == levelType;
        }
    };
    public static final Callable.CRP<LectionMenuType, LectionSettings> levelTypeExtractor = new Callable.CRP<LectionMenuType, LectionSettings>() {

        @Override
        public LectionMenuType call(LectionSettings elem) {
            return elem.levelType;
        }
    };
    public static final Callable.CRP<String, LectionSettings> parentNameExtractor = new Callable.CRP<String, LectionSettings>() {

        @Override
        public String call(LectionSettings elem) {
            return elem.parentName;
        }
    };
    /**
     * Orders groups by the parentName of each list's first element through StringHelper.compare.
     * Both lists need a first element, since it is dereferenced without a null check.
     */
    public static final Comparator<ArrayList<LectionSettings>> parentNameComparator = new Comparator<ArrayList<LectionSettings>>() {

        @Override
        public int compare(ArrayList<LectionSettings> o1, ArrayList<LectionSettings> o2) {
            LectionSettings firstElem = IArrayUtils.firstElementOfList(o1);
            LectionSettings firstElem2 = IArrayUtils.firstElementOfList(o2);
            return StringHelper.compare(firstElem.parentName, firstElem2.parentName);
        }
    };
    public static final EachElementAction<LectionSettings> enabledFilter = new EachElementAction<LectionSettings>() {

        @Override
        public boolean run(LectionSettings elem, int arrayIndex) {

            return elem.isEnabled;
        }
    };

    public static final Callable.CRP<String, LectionSettings> nameExtractor = new Callable.CRP<String, LectionSettings>() {

        @Override
        public String call(LectionSettings elem) {
            return elem.name;
        }
    };

    /**
     * Adds each char of lectionUniqueSymbols to the set as a one-char string and always returns
     * false. For example, "你好" adds "你" and "好".
     */
    public static final ObjectsCall<LectionSettings, HashSet<String>> uniqueSymbolsCollector = new ObjectsCall<LectionSettings, HashSet<String>>() {

        @Override
        public boolean compare(LectionSettings o1, HashSet<String> o2) {
            String word = o1.lectionUniqueSymbols;
            int wordSize = ArrayUtils.lengthOf(word);
            for (int i = 0; i < wordSize; i++) {
                char c = word.charAt(i);
                String string = String.valueOf(c);
                o2.add(string);
            }
            return false;
        }
    };

    /**
     * Selects groups whose first element has parentName "hskLections". equalsNullSafe copes with a
     * null parentName, but the first element itself must exist.
     */
    public static final EachElementAction<ArrayList<LectionSettings>> hskLectionFilter = new EachElementAction<ArrayList<LectionSettings>>() {

        @Override
        public boolean run(ArrayList<LectionSettings> lectionSettingsArrayList, int arrayIndex) {
            LectionSettings firstElem = IArrayUtils.firstElementOfList(lectionSettingsArrayList);
            return LangHelper.equalsNullSafe("hskLections", firstElem.parentName);
        }
    };
    /**
     * Case-insensitive: true only when the query occurs in neither name nor parentName, and a null
     * field counts as not containing it. For example, query "HSK" against parentName "hskLections"
     * gives false.
     */
    public static final ObjectsCall<String, LectionSettings> searchFilter = new ObjectsCall<String, LectionSettings>() {

        @Override
        public boolean compare(String o1, LectionSettings o2) {
            String searchQuery = o1;
            boolean containName = o2.name != null && o2.name.toLowerCase().contains(searchQuery.toLowerCase());
            boolean containParentName = o2.parentName != null && o2.parentName.toLowerCase().contains(searchQuery.toLowerCase());
            return !containName && !containParentName;
        }
    };
    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Set through setId; not part of equals or hashCode.
     */
    public int id;

    /**
     * Serves as key, xls file name, hash input for the sb path, and half of identity.
     */
    public String name;
    /**
     * Group folder name in both the project and sb paths, and the other half of identity.
     */
    public String parentName;
    public String nameEN;
    public int translated;

    /**
     * Filled by setupUniqueSymbols with the sorted dictionary keys joined with no separator.
     */
    public String lectionUniqueSymbols;
    public int containsTones;
    /**
     * Char length of lectionUniqueSymbols; the short cast keeps it exact only up to 32767.
     */
    public short lectionUniqueSymbolsCount;
    public int containsTonesPercent;
    /**
     * One count per HSK level, printed by debugGetEditProgress with index 0 labelled h1.
     */
    public int[] wordsCountPerHsk;

    public LectionMenuType levelType;
    public boolean isEnabled;

    /**
     * When not empty, overrides the path that getPictureName would otherwise work out.
     */
    public String pictureName;

    public int sentencesCount;

    /**
     * Placeholder path, resolved to a File by getMediaFile.
     */
    public String mediaFile;

    /**
     * Placeholder path, resolved to a File by getFileRepoLectionXls.
     */
    public String originalLectionFile;

    public String extension;


    public String image;

    /**
     * Set lazily and then reused by getOriginalProjectFileInStorage; marked transient, so it is
     * not meant to be stored with the record.
     */
    public transient FileHandle thisSettingsFile;

    public float mediaFileDuration;
    public long mediaFileSize;

    public SentenceCollectibleSymbolInfo getFreeSymbolToCollectInfo() {
        // Each of these progress getters hands this setting to the LectionsStudyProgressApi
        // singleton and returns its answer.
        return LectionsStudyProgressApi.getInstance().getFreeSymbolToCollectInfo(this);
    }

    public String getFileLectionExerciesGeneratedLocal() {
        // Hashes the plain name with ".prefs" appended, because getFullName returns name
        // unchanged.
        return ToolsAndSettings.hashName(getFullName() + ".prefs");
    }

    public String getFullName() {
        return name;
    }

    public String getLectionHashedName() {
        // Yields the last segment of the sb path built in getFileNameLectionSB.
        return ToolsAndSettings.hashName(name);
    }

    public DictionaryWord getFreeSymbolToCollect() {
        return LectionsStudyProgressApi.getInstance().getFreeSymbolToCollect(this);
    }

    /**
     * Equal only for the exact same class with equal name and parentName, where a null matches
     * only a null. id and all other fields are ignored, in step with hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (LectionSettings.class != obj.getClass()) {
            return false;
        }
        LectionSettings other = (LectionSettings) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (parentName == null) {
            if (other.parentName != null) {
                return false;
            }
        } else if (!parentName.equals(other.parentName)) {
            return false;
        }
        return true;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        // The key is the name field; setKey refuses any change.
        return name;
    }

    public int getLectionPassCount(boolean showUserStatsInfo) {
        return LectionsStudyProgressApi.getInstance().getLectionPassCount(this, showUserStatsInfo);
    }


    /**
     * Можно ли убеждаться что параметр ресурс не null?
     */
    public boolean isValidImagePath(String imagePath) {
        // For example, "menuImages/foo" is valid when Res.resourcePaths holds "menuImages/foo.png"
        // or "menuImages/foo.jpg".
        return ArrayUtils.arrayContains(imagePath + ".png", Res.resourcePaths) || ArrayUtils.arrayContains(imagePath + ".jpg", Res.resourcePaths);
    }

    public ResourcesValue getPrice() {
        ResourcesValue priceToStartLection = LectionsStudyProgressApi.getInstance().getPriceToStartLection(this);
        return priceToStartLection;
    }

    public boolean isStarted() {
        return LectionsStudyProgressApi.getInstance().isStarted(this);
    }

    public File getOriginalProjectFileInStorage() {
        // The first call builds the sb handle for this lection. Its parent folder,
        // sb/lections/<parentName>, holds data.xls, so that file is what gets returned.
        if (thisSettingsFile == null) {
            thisSettingsFile = Gdx.files.internal(getFileNameLectionSB());
        }
        FileHandle parent = thisSettingsFile.parent();
        File resolve = parent.file();
        return new File(resolve, "data.xls");
    }

    public String getPictureName() {
        if (!StringHelper.isEmpty(pictureName)) {
            return pictureName;
        }

        String genPath = "menuImages/" + name;
        // Accepts a png or jpg under this name but returns the path without an extension, unlike
        // the fallback names below.
        if (isValidImagePath(genPath)) {
            return genPath;
        }

        // fall back to one of the default book pictures, chosen by the name's hash
        int calcRandomHash = LangHelper.hashOf(name);
        genPath = ArrayUtils.pickWith(CalcUtils.randomWithSeed(calcRandomHash), new String[]{"menuImages/lectionBooks.jpg", "menuImages/lectionBooks2.jpg",
                "menuImages/lectionBooks3.jpg", "menuImages/lectionBooks4.jpg"});
        return genPath;
    }

    public File getMediaFile() {
        try {
            // Any exception, not only a missing file, is passed to failWithCause with the raw path
            // and this setting's text. null comes back if that call returns.
            return ToolsAndSettings.fromPlaceholderPath(mediaFile);
        } catch (Exception e) {
            LangHelper.failWithCause("Cannot unlink " + mediaFile + "\n" + toString(), e);
            return null;
        }
    }

    public void setKey(String key) {
        // Always reports failure, since the key is the name field.
        LangHelper.failWith("LectionSettings is not designed to setKey");
    }

    public File getFileRepoLectionXls() {
        return ToolsAndSettings.fromPlaceholderPath(originalLectionFile);
    }

    public File getFileLectionInProject() {
        // For example, parentName "hsk1" and name "L1" give res2Folder/lections/hsk1/L1.xls; a
        // null parentName becomes the text "null".
        return new File(ToolsAndSettings.res2Folder, "/lections/" + parentName + "/" + getXlsFileName());
    }

    public String getXlsFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        // A null name yields "null.xls".
        sb.append(".xls");
        return sb.toString();
    }

    public void setupUniqueSymbols() {

        File fileLectionInProject = getFileLectionInProject();
        // Checked up front, before the file's existence is known, so a missing symbol table fails
        // even for lections without an xls.
        WordsDatabaseApi.getInstance().DictionaryRes.HanzicraftSymbolInfo.validateIsLoaded();
        // Without the project xls, lectionUniqueSymbols and its count keep their previous values.
        if (FileUtils.isExisting(fileLectionInProject)) {

            Sentence[] allSentenceLection = XLSApi.readFromFile(Sentence.class, fileLectionInProject);
            // The set keeps each char once; for example, sentences "你好" and "好的" give 你, 好 and 的.
            Collection<Character> ints = LangHelper.newHashSet();

            for (Sentence element : allSentenceLection) {
                String sentence = element.getChinese();
                if (sentence != null && ArrayUtils.lengthOf(sentence) != 0) {
                    int size = ArrayUtils.lengthOf(sentence);
                    for (int i = 0; i < size; i++) {
                        char c = sentence.charAt(i);
                        if (!ints.contains(c)) {
                            ints.add(c);
                        }
                    }
                }

            }

            ArrayList<Character> toArrayList = LangHelper.toArrayList(ints);
            // Chars failing StringHelper.charFilter are dropped before the dictionary lookup.
            ArrayUtils.keepIf(toArrayList, StringHelper.charFilter);
            {
                ArrayList<DictionaryWord> wordsOfLection = ArrayUtils.mapToList(toArrayList, DictionaryWord.wordByChar);
                // Null results of the mapping are removed before sorting and joining.
                ArrayUtils.removeNulls(wordsOfLection);
                // The char list and set go back to the pool once mapped, and must not be touched
                // after this.
                PoolLv1.release(toArrayList);
                PoolLv1.release(ints);

                ArrayUtils.sortWith(wordsOfLection, DictionaryWord.wordComparator);

                ArrayList<String> characterList = ArrayUtils.mapToList(wordsOfLection, DictionaryWord.keySelector);
                StringBuildHelper stringBuilder = StringBuildHelper.acquire();
                String skeleton = "";
                stringBuilder.appendJoined(characterList, skeleton);
                lectionUniqueSymbols = stringBuilder.toString();
                // Counts the chars of the joined string, which equals the word count only when
                // every key is one char long.
                lectionUniqueSymbolsCount = (short) lectionUniqueSymbols.length();
                PoolLv1.release(wordsOfLection);
                PoolLv1.release(characterList);
            }
        }
    }

    public String debugGetEditProgress() {
        // Headless runs return an empty string before any file is read.
        if (GdxHelper.isHeadless()) {
            return "";
        }
        File projectFile = getOriginalProjectFileInStorage();
        Sentence[] allElements = XLSApi.readFromFile(Sentence.class, projectFile);
        int editedCount = 0;
        for (Sentence elem : allElements) {
            if (elem.editedByMe) {
                editedCount++;
            }
        }

        StringBuildHelper sb = StringBuildHelper.acquire();
        // For example, 3 edited out of 10 sentences gives "edited3/10; ".
        sb.appendFive("edited", editedCount, "/", allElements.length, "; ");

        int appendCount = 1;
        // wordsCountPerHsk must be non-null here; with {5, 2} this appends "h1:5h2:2".
        for (int appendCountElement : wordsCountPerHsk) {
            sb.appendFour("h", appendCount, ":", appendCountElement);
            appendCount++;
        }
        return sb.toString();
    }

    public String getFileNameLectionSB() {
        String lectionHashedName = getLectionHashedName();
        // For example, parentName "hsk1" gives "sb/lections/hsk1/" followed by the hashed name.
        return "sb/lections/" + parentName + "/" + lectionHashedName;
    }

    public String toString() {

        // Omits parentName and id, so two unequal settings can print the same.
        return "LectionSettings [name=" + name + ", nameEN=" + nameEN + ", levelType=" + levelType + ", isEnabled=" + isEnabled + ", sentencesCount=" + sentencesCount + ", mediaFile=" + mediaFile + ", originalLectionFile=" + originalLectionFile + ", image=" + image + "]";
    }

    public String toLongString() {

        LectionsSentencesMenuDataApi myGardenDataApi = LectionsSentencesMenuDataApi.getInstance();
        myGardenDataApi.getData(this);

        return "LectionSettingsBase [name=" + name + ", levelType=" + levelType + ", isEnabled=" + isEnabled + "]";
    }

    public String toShortString() {
        return "LectionSettings [parentName=" + parentName + " name=" + name + " type =" + levelType + " isEnabled=" + isEnabled + " sentencesCount=" + sentencesCount;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, and a null field adds 0; with both null the result
        // is 31 * 31 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((parentName == null) ? 0 : parentName.hashCode());
        return result;
    }

}
