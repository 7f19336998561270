/*
 * Maps one build-file line to a GradleImportClass, or to null if the line is not a usable
 * implementation dependency.
 */
package com.badlogic;

import app.text.StringConcatHelper;

import common.util.interfaces.Callable;

public final class GradleLineMapper implements Callable.CRP {

    @Override
    public Object call(Object obj) {
        String str = (String) obj;
        // Tabs become spaces before trimming, so tab-indented lines also match.
        if (str.replaceAll("\t", " ").trim().startsWith("implementation")) {
            // Quotes are stripped so the split sees only the colon-separated parts.
            str = str.replace("'", "").replace("\"", "");
            String[] arr = str.split(":");
            if (arr.length == 3) {
                GradleImportClass gic = new GradleImportClass();
                gic.packageName = StringConcatHelper.appendTwoStringsReturn(new StringBuilder().append(arr[0]).append(":"), arr[1], ":");
                gic.version = arr[2];
                // A non-positive version code, including -1 for a parse failure, causes null to be
                // returned.
                if (gic.getVersionCode() > 0)return gic;
            }
        }
        return null;
    }

}
