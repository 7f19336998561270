/*
 * Gives a spreadsheet row a fill colour that reflects the word's HSK level. The row's "Hsk" value
 * selects a HskTopCorenrBorder colour, and the nearest colour in the workbook's custom palette
 * becomes the fill of a new cell style. Styles are kept in the line's cellStyleCache under the RGB
 * value as a string, so each colour builds its style only once per cache. The style is then
 * applied to the row.
 */
package com.belraren.model;

import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.IColorHelper;
import common.gdx.api.localization.XLSApi;
import common.util.IArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.model.WorkbookRecordList;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public final class DictionaryWordHskColorStyle implements Callable.CP {
    DictionaryWordHskColorStyle() {
    }

    public void call(Object e) {
        XLSApi.ApplyStyleLine applyStyleLine = (XLSApi.ApplyStyleLine) e;
        // The Hsk column text is parsed and mapped to a border colour, whose packed RGBA value is
        // both the target and the cache key.
        int rgb = UiSettingsConst.HskTopCorenrBorder.getColor(StringHelper.parseInt(applyStyleLine.wholeLineFieldNamePerValue.get("Hsk"))).colorRGBA;
        String rgbKey = String.valueOf(rgb);
        HSSFCellStyle cellStyle = (HSSFCellStyle) applyStyleLine.cellStyleCache.get(rgbKey);
        if (cellStyle == null) {
            cellStyle = (HSSFCellStyle) applyStyleLine.sheet.getWorkbook().createCellStyle();
            HSSFPalette palette = ((HSSFWorkbook) applyStyleLine.sheet.getWorkbook()).getCustomPalette();
            Map<Integer, HSSFColor> indexMap = HSSFColor.getIndexHash();
            ArrayList<Integer> rgbList = LangHelper.newEmptyArrayList();
            HashMap rgbToIndex = PoolLv1.obtainHashMap();
            // Collects the packed RGB of each palette index, with a map back to the index. When
            // two indexes share a colour, the later one overwrites the map entry.
            for (Integer index : indexMap.keySet()) {
                short colorIndex = (short) index.intValue();
                // Index 64 is the automatic colour; indexes outside the palette get no colour.
                HSSFColor color = palette.getColor(colorIndex);
                short[] triplet = (short[]) ReflectHelper.invokeMember(color, "getTriplet");
                int packedRgb = IColorHelper.packRgbOpaque(triplet[0], triplet[1], triplet[2]);
                rgbList.add(Integer.valueOf(packedRgb));
                rgbToIndex.put(packedRgb, index.shortValue());
            }
            int count = IArrayUtils.sizeOf(rgbList);
            int best = -1;
            int bestDist = Integer.MAX_VALUE;
            // Picks the smallest squared distance, and the first index found keeps a tie.
            for (int i = 0; i < count; i++) {
                int dist = IColorHelper.argbDistanceSq(rgb, rgbList.get(i));
                if (dist < bestDist) {
                    bestDist = dist;
                    best = i;
                }
            }
            short bestIndex = (Short) rgbToIndex.get(rgbList.get(best).intValue());
            cellStyle.setFillForegroundColor(bestIndex);
            // Both pooled containers go back only after bestIndex has been read from them.
            PoolLv1.release(rgbToIndex);
            PoolLv1.release(rgbList);
            applyStyleLine.cellStyleCache.put(rgbKey, cellStyle);
        }
        applyStyleLine.applyStyle(null, cellStyle);
    }
}
