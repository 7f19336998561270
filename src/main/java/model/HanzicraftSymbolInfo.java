/*
 * Holds one character's record: the symbol, several counters, three comma-separated decomposition
 * lists and free-text description fields. getAllParts merges the decompositions of many records
 * into a de-duplicated set of part strings. It then looks up each part as a DictionaryWord and
 * narrows the words with two DictionaryWord filters. symbolKey lets generic helpers key records by
 * their symbol.
 */
package model;

import app.text.StringConcatHelper;

import com.belraren.model.DictionaryWord;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.time.TimeLog;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * decompositionOne, decompositionRadical, decompositionGraphical - separated by commas
 */
@EmptyArrayCreate
@InstanceCreate
@Keep
@SerializableArray
public class HanzicraftSymbolInfo {
    /**
     * Key extractor returning the symbol, for helpers that index or look up records by key.
     */
    public static final Callable.CRP<String, HanzicraftSymbolInfo> symbolKey = new Callable.CRP<String, HanzicraftSymbolInfo>() {
        @Override
        public String call(HanzicraftSymbolInfo input) {
            return input.symbol;
        }
    };
    public String symbol;
    public int isMostFrequentCharWithId, hasDictionaryEntries;
    public int appearsAsCharInWords, appearsAsComponentInCharacters;
    public String decompositionOne, decompositionRadical, decompositionGraphical;
    public String pinyinAndMeaning, exampleWords, alsoAppearsIn;

    /**
     * All three decomposition fields of every record feed one set, so a part shared by many
     * records is looked up once. The result order follows HashSet iteration, not the input order.
     * langHierarchyID is used only as the extra argument to the stroke-count matcher.
     */
    public static ArrayList<DictionaryWord> getAllParts(final HanzicraftSymbolInfo[] wcsiInfoArray, int langHierarchyID) {
        TimeLog.Event event = TimeLog.begin("getAllParts");
        // collect all parts
        HashSet<String> allParts = LangHelper.newHashSet();
        for (HanzicraftSymbolInfo c : wcsiInfoArray) {
            StringHelper.splitInto(c.decompositionGraphical, ',', allParts);
            StringHelper.splitInto(c.decompositionOne, ',', allParts);
            StringHelper.splitInto(c.decompositionRadical, ',', allParts);
        }
        ArrayList<String> strings = LangHelper.toArrayList(allParts);
        // The set's contents have already been copied into the list, and the set is not touched
        // after this release.
        PoolLv1.release(allParts);
        // Trimming runs after de-duplication. Splitting "a, b" on ',' yields "a" and " b", so "b"
        // and " b" can both end up in the list as "b"; the list is de-duplicated again below.
        StringHelper.trimAll(strings);
        ArrayUtils.removeEmpty(strings);
        HashSet<String> trimmedParts = new HashSet<String>(strings);
        strings.clear();
        strings.addAll(trimmedParts);
        TimeLog.end(event);
        // Mapping waits until de-duplication is finished, so each distinct trimmed part is looked
        // up through wordByKey only once.
        ArrayList<DictionaryWord> wordsForParts = ArrayUtils.mapToList(strings, DictionaryWord.wordByKey);

        ArrayUtils.removeNulls(wordsForParts);

        ArrayUtils.keepIf(wordsForParts, DictionaryWord.animatedImageFilter);

        ArrayUtils.keepMatchingFirstArg(wordsForParts, DictionaryWord.strokesAtMostMatcher, langHierarchyID);

        // The string list is released only now, because mapToList read from it.
        PoolLv1.release(strings);

        return wordsForParts;
    }

    @Override
    public String toString() {
        // The symbol and alsoAppearsIn fields are left out of this text.
        return StringConcatHelper.appendTwoStringsReturn(StringConcatHelper.newStringBuilder("HanzicraftSymbolInfo [isMostFrequentCharWithId=")
                        .append(isMostFrequentCharWithId).append(", hasDictionaryEntries=").append(hasDictionaryEntries)
                        .append(", appearsAsCharInWords=").append(appearsAsCharInWords)
                        .append(", appearsSsComponentInCharacters=").append(appearsAsComponentInCharacters)
                        .append(", decompositionOne=").append(decompositionOne).append(", decompositionRadical=")
                        .append(decompositionRadical).append(", decompositionGraphical=").append(decompositionGraphical)
                        .append(", pinyinAndMeaning=").append(pinyinAndMeaning)
                        .append(", exampleWords="), exampleWords,
                "]");
    }
}
