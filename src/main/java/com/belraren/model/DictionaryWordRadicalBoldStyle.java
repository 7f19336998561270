/*
 * Bolds rows whose Definition column contains "Chinese characters radical", the same marker
 * getRadicalNumber parses. A row without a Definition value cannot be checked.
 */
package com.belraren.model;

import common.gdx.api.localization.XLSApi;
import common.util.interfaces.Callable;

public final class DictionaryWordRadicalBoldStyle implements Callable.CP {
    DictionaryWordRadicalBoldStyle() {
    }

    public void call(Object e) {
        XLSApi.ApplyStyleLine applyStyleLine = (XLSApi.ApplyStyleLine) e;
        if (applyStyleLine.wholeLineFieldNamePerValue.get("Definition").contains("Chinese characters radical")) {
            applyStyleLine.applyBoldStyle(null);
        }
    }
}
