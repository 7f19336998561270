package main.chinese.google.translate;

import app.text.StringConcatHelper;

import common.util.array.IdHolder;

/**
 * One translation record; its IdHolder id is recordNumber.
 */
public class TwoLangTranslationData implements IdHolder {

    /**
     * from and to are language codes. For example, ZH_EN has "zh-CN" as the source and "en" as the
     * target.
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

}
