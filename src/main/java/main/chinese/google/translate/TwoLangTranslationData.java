/*
 * Holds one translation record: source and target language codes, the source text, its
 * translation, and a record number exposed as the IdHolder id. Nested classes plug the record into
 * generic collection helpers. They provide a source-text getter, matchers that test one field
 * against a given argument, a builder that turns a source string into a record for a fixed
 * language pair, and two comparators that order records field by field. Language codes are stored
 * as plain strings, not as TranslationLangSet values.
 */
package main.chinese.google.translate;

import app.text.StringConcatHelper;

import common.util.array.IdHolder;
import common.util.array.ObjectsCall;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;
import common.util.CalcUtils;

import java.util.Comparator;

public class TwoLangTranslationData implements IdHolder {

    /**
     * Each constant carries the two language codes for one direction; EN_ZH and ZH_EN hold the
     * same two codes swapped.
     */
    public enum TranslationLangSet {EN_RU("en", "ru"), EN_ZH("en", "zh-CN"),
        ZH_EN("zh-CN", "en");
        public String from, to;

        private TranslationLangSet(String f, String to2) {
            from = f;
            to = to2;
        }

    }

    public String sourceLang, targetLang, sourceText, translatedText;

    public int recordNumber;

    /**
     * The id is the record number itself, so getId and setId read and write the same field.
     */
    @Override
    public int getId() {
        return recordNumber;
    }

    @Override
    public void setId(int v) {
        this.recordNumber = v;
    }

    @Override
    public String toString() {
        // Starts like "TRequest [id=3 en->ru". The s1 and s2 labels are always followed by "null",
        // because StringBuilder.append of a null String writes those four characters.
        StringBuilder rl = StringConcatHelper.newStringBuilder("TRequest [id=");
        rl.append(recordNumber);
        rl.append(" ");
        rl.append(sourceLang);
        rl.append("->");
        rl.append(targetLang);
        rl.append("\n what=");
        StringConcatHelper.appendFourStrings(rl, sourceText, "\n res=", translatedText, "\n s1=");
        rl.append((String) null);
        rl.append("\n s2=");
        rl.append((String) null).append(("]"));
        return rl.toString();
    }

    public static final class SourceTextGetter implements Callable.CRP<String, TwoLangTranslationData> {
        @Override
        public String call(TwoLangTranslationData input) {
            return input.sourceText;
        }
    }

    /**
     * Each matcher takes the list element first and the value to test against second. Both are
     * cast, so passing any other types throws ClassCastException.
     */
    public static final class SourceLangEquals implements ObjectsCall {
        @Override
        public boolean compare(Object o,
                               Object from) {
            TwoLangTranslationData data = (TwoLangTranslationData) o;
            final String lang = (String) from;
            return StringHelper.isEqual(data.sourceLang, lang);
        }
    }

    public static final class TargetLangEquals implements ObjectsCall {
        @Override
        public boolean compare(Object o, Object from) {
            TwoLangTranslationData data = (TwoLangTranslationData) o;
            final String lang = (String) from;
            return StringHelper.isEqual(data.targetLang, lang);
        }
    }

    public static final class SourceTextEquals implements ObjectsCall {
        @Override
        public boolean compare(Object o, Object from) {
            TwoLangTranslationData data = (TwoLangTranslationData) o;
            final String text = (String) from;
            return StringHelper.isEqual(data.sourceText, text);
        }
    }

    /**
     * sourceLang and targetLang must be set before use. Each call copies them into a new record
     * whose translatedText stays null and whose recordNumber stays 0 until filled in.
     */
    public static final class RecordBuilder implements Callable.CRP<TwoLangTranslationData, String> {
        public String sourceLang;
        public String targetLang;

        @Override
        public TwoLangTranslationData call(String s) {

            TwoLangTranslationData data = new TwoLangTranslationData();
            data.sourceLang = sourceLang;
            data.targetLang = targetLang;
            data.sourceText = s;
            return data;
        }
    }

    /**
     * Only the language pair and source text are passed to compare3, so records that differ only
     * in translation or record number compare as equal.
     */
    public static final class TripleComparator implements Comparator<TwoLangTranslationData> {
        @Override
        public int compare(TwoLangTranslationData o1, TwoLangTranslationData o2) {
            return CalcUtils.compare3(o1.sourceLang, o2.sourceLang, o1.targetLang,
                    o2.targetLang, o1.sourceText, o2.sourceText);
        }
    }

    public static final class TripleAndTranslationComparator implements Comparator<TwoLangTranslationData> {
        @Override
        public int compare(TwoLangTranslationData o1, TwoLangTranslationData o2) {
            String a1 = o1.sourceLang, b1 = o2.sourceLang, a2 = o1.targetLang, b2 = o2.targetLang,
                    a3 = o1.sourceText, b3 = o2.sourceText, a4 = o1.translatedText,
                    b4 = o2.translatedText;
            // Each later field is compared only while all earlier ones tie. For example, en->ru
            // against en->zh-CN ties on sourceLang, so targetLang decides and translatedText is
            // never reached.
            int res = CalcUtils.compareNullable(a1, b1);
            if (res == 0)
                res = CalcUtils.compareNullable(a2, b2);
            if (res == 0)
                res = CalcUtils.compareNullable(a3, b3);
            if (res == 0)
                res = CalcUtils.compareNullable(a4, b4);
            return res;
        }
    }

    public static final class NotEmpty implements EachElementAction {
        @Override
        public boolean run(Object tData, int id) {
            return !StringHelper.isEmpty(null);
        }
    }
}
