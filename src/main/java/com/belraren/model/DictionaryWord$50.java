package com.belraren.model;

import common.gdx.api.localization.XLSApi;
import common.util.interfaces.Callable;

/**
 * Sets bold style on rows whose isHowToDrawAnimatedImage cell holds exactly "true".
 */
public final class DictionaryWord$50 implements Callable.CP {
    DictionaryWord$50() {
    }

    public void call(Object e) {
        XLSApi.ApplyStyleLine applyStyleLine = (XLSApi.ApplyStyleLine) e;
        String strokes = applyStyleLine.wholeLineFieldNamePerValue.get("Strokes");
        if ("true".equals((String) applyStyleLine.wholeLineFieldNamePerValue.get("isHowToDrawAnimatedImage"))) {
            applyStyleLine.applyBoldStyle(null);
        }
    }
}
