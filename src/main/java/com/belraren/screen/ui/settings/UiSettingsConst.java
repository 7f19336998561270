/*
 * Holds shared packed colour constants for the settings UI: two single colours, a seven-entry
 * colour table wrapped in IntHolder objects, and an enum that pairs each of six HSK levels with a
 * border colour and a border image path.
 */
package com.belraren.screen.ui.settings;

import com.belraren.IntHolder;

import common.gdx.IColorHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

public interface UiSettingsConst {

    /**
     * Interface fields are implicitly public, static and final, so these packed colours cannot be
     * reassigned.
     */
    public static int 

    mintColor = IColorHelper.packRgbOpaque(218, 254, 246),
    skyBlueColor = IColorHelper.packRgbOpaque(190, 211, 255);
            

        
    /**
     * Only the array reference is final, so its slots can still be replaced; the entries are
     * indexed 0 to 6 in declaration order.
     */
    public static IntHolder hskLevelColors[] = {
        new IntHolder(IColorHelper.packRgbOpaque(243, 86, 96)),
        new IntHolder(IColorHelper.packRgbOpaque(247, 130, 0)),
        new IntHolder(IColorHelper.packRgbOpaque(254, 237, 0)),
        
        new IntHolder(IColorHelper.packRgbOpaque(45, 190, 95)),
        new IntHolder(IColorHelper.packRgbOpaque(8, 153, 216)),
        new IntHolder(IColorHelper.packRgbOpaque(2, 68, 103)),
        new IntHolder(IColorHelper.packRgbOpaque(122, 122, 122)),
    };
    
    enum HskTopCorenrBorder {
        HSK1("cecece", "main/HskTopWhite.png"),
        HSK2("ebff85", "main/HskTopWhite.png"),
        HSK3("ffe202", "main/HskTopWhite.png"),
        HSK4("348c01", "main/HskTopBlack.png"),
        HSK5("fd3232", "main/HskTopBlack.png"),
        HSK6("664fd6", "main/HskTopBlack.png"),
        ;
        public final String borderType;
        public final int colorRGBA;
        
        private HskTopCorenrBorder(String hexString, String borderType) {
            this.borderType = borderType;
            // Appends full alpha to the six hex digits, so "cecece" is parsed as "#cececeFF".
            this.colorRGBA = StringHelper.parseInt("#"+hexString+"FF");
        }
        
        /**
         * Treats level as an index into declaration order, so 0 maps to HSK1, and passes the first
         * constant as the fallback for getOrDefaultArray.
         */
        public static final HskTopCorenrBorder getColor(int level) {
            HskTopCorenrBorder[] values = HskTopCorenrBorder.values();
            return ArrayUtils.getOrDefaultArray(values, level, IArrayUtils.firstOfArray(values));
        }
        
    }

}
