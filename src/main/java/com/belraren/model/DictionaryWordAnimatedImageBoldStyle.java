/*
 * A row-style callback. It reads one XLSApi.ApplyStyleLine's cell values by column name.
 */
package com.belraren.model;

import common.gdx.api.localization.XLSApi;
import common.util.interfaces.Callable;

/**
 * Sets bold style on rows whose isHowToDrawAnimatedImage cell holds exactly "true".
 */
public final class DictionaryWordAnimatedImageBoldStyle implements Callable.CP {
    DictionaryWordAnimatedImageBoldStyle() {
    }

    public void call(Object e) {
        XLSApi.ApplyStyleLine applyStyleLine = (XLSApi.ApplyStyleLine) e;
        String strokes = applyStyleLine.wholeLineFieldNamePerValue.get("Strokes");
        // Comparing against the literal means a missing cell (null) does not match, and neither do
        // "TRUE" or " true".
        if ("true".equals(applyStyleLine.wholeLineFieldNamePerValue.get("isHowToDrawAnimatedImage"))) {
            applyStyleLine.applyBoldStyle(null);
        }
    }
}
