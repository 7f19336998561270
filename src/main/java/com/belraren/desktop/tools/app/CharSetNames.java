/*
 * Builds character sets for fonts: each constant's add appends its characters to a libGDX
 * CharArray, taking them from fixed strings, HSK text, grammar data or dictionary workbooks.
 * isHugeFontSet marks the sets counted as huge. isNormalFontSet and isNeedToUseBitmapFont use that
 * flag to judge a charset string together with the font pack settings of one font. definition
 * keeps its collected text in storegeValue, so later calls reuse it while the enum stays loaded.
 */
package com.belraren.desktop.tools.app;

import com.badlogic.gdx.utils.CharArray;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.Res;
import com.belraren.model.FontPackSettings;
import com.belraren.model.pojo.HanzidbOrg;

import common.gdx.api.localization.XLSApi;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

import org.apache.poi.ss.usermodel.Sheet;

public enum CharSetNames {
    none,
    pinyin,
    onlyPinyin,
    latin,
    numbers,
    number,
    chinese(true),
    all,
    chineseDot,
    price,
    grammaCapture(true),
    grammaTopic,
    gramma,
    hsk1(false),
    HSK6(true),
    grammaZH(true),
    latinUpperCase,
    percent,
    radical,
    definition,
    latinLetterUpperCase,
    grammaSymbol,
    grammaText;

    /**
     * True only for chinese, grammaCapture, HSK6 and grammaZH; hsk1 passes false, which matches
     * the default. The field is public and not final, so it can be changed at runtime.
     */
    public boolean isHugeFontSet;
    /**
     * Only definition reads or writes this cache. An empty value means not yet filled, so a read
     * that collected no characters is repeated on the next call.
     */
    public String storegeValue = "";

    CharSetNames(boolean isHugeFontSet) {
        this.isHugeFontSet = isHugeFontSet;
    }

    /**
     * Used by every constant declared without an argument, leaving it a normal set.
     */
    CharSetNames() {
        this.isHugeFontSet = false;
    }

    /**
     * Returns false at the first parsed constant marked huge; null entries are skipped and an
     * empty parse gives true. Example: if csn parses to latin and HSK6, HSK6 is huge, so the
     * result is false.
     */
    public static boolean isNormalFontSet(String csn) {
        for (CharSetNames cn : LangHelper.parseEnumList(CharSetNames.class, csn)) {
            if (cn != null && cn.isHugeFontSet) return false;
        }
        return true;
    }

    /**
     * @return true if all charSetNames are normal
     */
    public static boolean isNeedToUseBitmapFont(String font, String charSet,
                                                ArrayList<FontPackSettings> fontPackSettings) {

        // If charSet itself is huge, no font pack is inspected and the result is false; with an
        // empty settings list the result is just this value.
        boolean normalFS = isNormalFontSet(charSet);

        if (normalFS) {
            for (FontPackSettings fontPackSetting : fontPackSettings) {
                if (fontPackSetting.font.equals(font)) {
                    // Each matching pack's charSetName is split on commas and each piece is
                    // checked alone. Example: charSet "latin" is normal, but a pack for the same
                    // font listing "latin,HSK6" contains a huge piece, so the method returns
                    // false.
                    String fonts[] = fontPackSetting.charSetName.split(",");
                    for (String charSets : fonts) {
                        if (!isNormalFontSet(charSets)) return false;
                    }
                }
            }
        }

        return normalFS;
    }

    /**
     * Most branches go through addCharArrayIfAbsent, so characters already in to are not added
     * again. chineseDot calls to.add directly, and definition's first read uses to.addAll, so
     * those two paths append without that check.
     */
    public void add(CharArray to) {
        switch (this) {
            case pinyin:
                // pinyin adds lower and upper case pinyin characters plus basic Latin; onlyPinyin
                // below adds the same pinyin without the Latin block.
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.pinyinChars().toLowerCase().toCharArray());
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.pinyinChars().toUpperCase().toCharArray());
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.CharData.eu_Basic_Latin.toString().toCharArray());
                break;
            case onlyPinyin:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.pinyinChars().toLowerCase().toCharArray());
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.pinyinChars().toUpperCase().toCharArray());
                break;
            case latin:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.CharData.eu_Basic_Latin.toString().toCharArray());
                break;
            case numbers:
            // numbers and number share this branch and give the same digits.
            case number:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.CharData.eu_Basic_Latin_numbers.toString().toCharArray());
                break;
            case chinese:
                // chinese reads HSK level 3 text, while hsk1 reads level 1 and HSK6 reads level 6.
                ArrayUtilsGDX.addCharArrayIfAbsent(to, ToolsAndSettings.readHskText(3).toCharArray());
                break;
            case all:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.CharData.eu_Basic_Latin.toString().toCharArray());
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.pinyinChars().toLowerCase().toCharArray());
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.pinyinChars().toUpperCase().toCharArray());
                // Adds every CharData constant whose name starts with "chinese", on top of Latin
                // and pinyin.
                for (StringHelper.CharData v : StringHelper.CharData.values()) {
                    if (v.name().startsWith("chinese")) {
                        ArrayUtilsGDX.addCharArrayIfAbsent(to, v.toString().toCharArray());
                    }
                }
                break;
            case chineseDot:
                // Appends the ideographic full stop even if to already holds it.
                to.add('\u3002');
                break;
            case price:
                ArrayUtilsGDX.addCharArrayIfAbsent(to,
                        "`?&apos;.,;:()[]{}&lt;&gt;|/@\\^$\u20ac-%+=#_&amp;~*\u20ac\u2026\u00ba\u00c9\u00df\u00e0\u00e2\u00e4\u00e7\u00e8\u00e9\u00ea\u00eb\u00ef\u00f4\u00f6\u00f9\u00fc !\\\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\\\]^_`abcdefghijklmnopqrstuvwxyz{|}~\u00a2\u00a3\u00a4\u00a5\u00a9\u00e7\u00ea\u00f1\u010c\u0161\u0420\u0438\u0439\u043a\u0441\u0443\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044c\u044b\u044a\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042c\u042b\u042a\u042d\u042e\u042f"
                                .toCharArray());
                break;
            case grammaCapture:
            case gramma:
            case grammaZH:
                // Collects every character of the grammar workbook into a set. grammaZH keeps only
                // those that pass StringHelper.charFilter and adds no Latin, while grammaCapture
                // and gramma add basic Latin plus the whole set. The set is released back to the
                // pool afterwards.
                HashSet<Character> grammaChar = LangHelper.newHashSet();
                XLSApi.collectCharacters(new File(ToolsAndSettings.res2Folder, "allsetlearningGramma.xls"),
                        grammaChar);
                if (this == grammaZH) {
                    ArrayUtils.keepIf(grammaChar, StringHelper.charFilter);
                    ArrayUtilsGDX.addAllCharsIfAbsent(to, grammaChar);
                } else {
                    ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.CharData.eu_Basic_Latin.toString().toCharArray());
                    ArrayUtilsGDX.addAllCharsIfAbsent(to, grammaChar);
                }
                PoolLv1.release(grammaChar);
                break;
            case grammaTopic:
                // Only FileTopicName items with non-empty data contribute.
                for (ZhGrammaItem item : WordsDatabaseApi.DictionaryResConfig.grammaZhList.<ZhGrammaItem>readData()) {
                    if (item.type == ZhGrammaGroup.GrammaType.FileTopicName && !StringHelper.isEmpty(item.data)) {
                        ArrayUtilsGDX.addCharArrayIfAbsent(to, item.data.toCharArray());
                    }
                }
                break;
            case hsk1:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, ToolsAndSettings.readHskText(1).toCharArray());
                break;
            case HSK6:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, ToolsAndSettings.readHskText(6).toCharArray());
                break;
            case latinUpperCase:
                ArrayUtilsGDX.addCharArrayIfAbsent(to,
                        StringHelper.CharData.eu_Basic_Latin.toString().toUpperCase(Locale.ENGLISH).toCharArray());
                break;
            case percent:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, "%".toCharArray());
                break;
            case radical:
                // Reads every row of the Hanzidb workbook and gathers the distinct values of the
                // public radical field by reflection. requirePublicField checks that the field
                // exists before the loop. The values are joined with no separator; the set's order
                // does not matter because each character is added at most once.
                HanzidbOrg[] array = XLSApi.readFromFile(HanzidbOrg.class,
                        new File(ToolsAndSettings.res2Folder, "DictHanzidb.org#4.xls"));
                HashSet<Object> radicals = new HashSet<>();
                ReflectHelper.requirePublicField(HanzidbOrg.class, "radical");

                for (HanzidbOrg hanzidbF : array) {
                    radicals.add(ReflectHelper.getFieldValueByName("radical", hanzidbF));
                }
                ArrayUtilsGDX.addCharArrayIfAbsent(to, StringHelper.join(radicals, "").toCharArray());
                PoolLv1.release(radicals);
                break;
            case definition:
                // the collected characters are cached after the first read
                if (!StringHelper.isEmpty(storegeValue)) {
                    ArrayUtilsGDX.addCharArrayIfAbsent(to, storegeValue.toCharArray());
                    // Returning here skips the slow read below and has the same effect as break.
                    return;
                }
                // On the first call, each dictionary workbook's first sheet is loaded and must
                // exist. The header row is searched for "Definition", and that column's cells from
                // row 1 to the last row are collected; a workbook without the column adds nothing.
                // All strings are merged into defCa without repeats, stored in storegeValue and
                // appended to to, and the whole read is timed.
                CharArray defCa = PoolLv2.get(CharArray.class);
                TimeLog.Event re = TimeLog.begin("Read definition");
                ArrayList<String> definition = LangHelper.newEmptyArrayList();
                for (String fileKey : Res.dictionaryFileKeys) {
                    File file = ToolsAndSettings.xlsFileFor(fileKey);
                    String[] columnNames = {"Definition"};
                    Sheet sheet = XLSApi.loadSheet(file, 0);
                    LangHelper.validateWithMessage(sheet != null,
                            "Cannot read xls first sheet; file " + file + " size: " + file.length());
                    String[] header = XLSApi.getRowStrings(sheet, 0);
                    ArrayList[] columns = new ArrayList[columnNames.length];
                    int columnIndex = 0;
                    for (String columnName : columnNames) {
                        columns[columnIndex] = LangHelper.newEmptyArrayList();
                        int sheetColumn = ArrayUtils.indexOf(columnName, header);
                        if (sheetColumn >= 0) {
                            // getLastRowNum is the zero-based index of the last row, so adding 1
                            // gives the count. Example: a last index of 10 reads rows 1 to 10.
                            int rowCount = sheet.getLastRowNum() + 1;
                            // row 0 is the header
                            for (int row = 1; row < rowCount; row++) {
                                columns[columnIndex].add(XLSApi.getCellString(sheet, sheetColumn, row));
                            }
                        }
                        columnIndex++;
                    }
                    // flattenLists joins the per-column lists; with the single column name this is
                    // just the Definition cells.
                    IArrayUtils.addAllIterable(definition, ArrayUtils.flattenLists(columns));
                }
                for (String s : definition) {
                    ArrayUtilsGDX.addCharArrayIfAbsent(defCa, s.toCharArray());
                }
                // defCa is read into the cache and into to before it goes back to the pool, where
                // it may be reused.
                storegeValue = defCa.toString();
                to.addAll(defCa);
                PoolLv2.free(defCa);
                PoolLv1.release(definition);
                TimeLog.end(re);
                break;
            case latinLetterUpperCase:
                ArrayUtilsGDX.addCharArrayIfAbsent(to, "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray());
                break;
            case grammaSymbol:
                // An item adds its data if it is either a FileTopicName or a GrammaSymbol and the
                // data is not empty.
                for (ZhGrammaItem item : WordsDatabaseApi.DictionaryResConfig.grammaZhList.<ZhGrammaItem>readData()) {
                    if (item.type == ZhGrammaGroup.GrammaType.FileTopicName && !StringHelper.isEmpty(item.data)) {
                        ArrayUtilsGDX.addCharArrayIfAbsent(to, item.data.toCharArray());
                    }

                    if (item.type == ZhGrammaGroup.GrammaType.GrammaSymbol && !StringHelper.isEmpty(item.data)) {
                        ArrayUtilsGDX.addCharArrayIfAbsent(to, item.data.toCharArray());
                    }
                }

                break;
            case grammaText:
                for (ZhGrammaItem item : WordsDatabaseApi.DictionaryResConfig.grammaZhList.<ZhGrammaItem>readData()) {
                    // For GrammaText items, data and data3 are each added only when not empty.
                    if (item.type == ZhGrammaGroup.GrammaType.GrammaText) {
                        if (!StringHelper.isEmpty(item.data)) ArrayUtilsGDX.addCharArrayIfAbsent(to, item.data.toCharArray());
                        if (!StringHelper.isEmpty(item.data3))
                            ArrayUtilsGDX.addCharArrayIfAbsent(to, item.data3.toCharArray());
                    }
                }


                break;
            // Only none reaches this branch, and it adds nothing.
            default:
                break;
        }
    }
}
