/*
 * Holds one dependency's package name and dotted version string, and turns that version into a
 * single comparable integer.
 */
package com.badlogic;

import app.text.StringConcatHelper;

import common.util.lang.StringHelper;

public class GradleImportClass {
    public String version;
    public String packageName;
    
    /** Expects 2 or 3 dot-separated values **/
    public int getVersionCode() {
        try {
            String[] split = version.split("\\.");
            // The parts are weighted as major*10000 + minor*100 + patch. For example, "1.2.3"
            // gives 10203 and "1.2" gives 10200. Any exception, such as a missing second part,
            // yields -1.
            int calc = StringHelper.parseInt(split[0]) * 10000;
            calc += StringHelper.parseInt(split[1]) * 100;
            // Only exactly three parts add a patch value, so a fourth part drops the patch too.
            if (split.length == 3)calc += StringHelper.parseInt(split[2]);
            return calc;
        } catch (Exception e) {}
        return -1;
    }

    @Override
    public String toString() {
        return StringConcatHelper.newStringBuilder("GradleImportClass [version=").append(version).append(", packagename=").append(packageName)
                .append(", getVersion()=").append(getVersionCode()).append("]").toString();
    }

}
