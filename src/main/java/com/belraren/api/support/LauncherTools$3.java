package com.belraren.api.support;

import com.belraren.api.debug.OldStuff;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.util.IArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.reflect.ReflectHelper;

import java.util.List;

import model.ZhGrammaItem;

/**
 * Runs on each list loaded from a spreadsheet. The list's type is taken from its first element.
 */
public final class LauncherTools$3 implements Callable.CP2<String, List> {
    @Override
    public void call(String fileName, List values) {
        Object first = IArrayUtils.firstElementOfList(values);
        // Covers an empty list as well as a null first element.
        if (first == null) {
            return;
        }
        Class c = first.getClass();
        if (ReflectHelper.isTypeCompatible(c, DictionaryWord.class)) {
            for (DictionaryWord w : (List<DictionaryWord>) values) {
                OldStuff.patchWord(w);
            }
            // Validation runs after every word is fixed, so it checks the corrected values.
            LangHelper.validate(DictionaryWord.isValid((List<DictionaryWord>) values));
        } else if (ReflectHelper.isTypeCompatible(c, Sentence.class)) {
            // For files whose name contains "PeiQi", the sentences' fileName is cleared before the
            // per-sentence fix.
            if (fileName.contains("PeiQi")) {
                ReflectHelper.resetFieldValues(values, "fileName");
            }
            for (Sentence s : (List<Sentence>) values) {
                OldStuff.patchSentence(fileName, s);
            }
        } else if (ReflectHelper.isTypeCompatible(c, ZhGrammaItem.class)) {
        } else if (ReflectHelper.isTypeCompatible(c, LectionSettings.class)) {
            OldStuff.setupSymbols((List<LectionSettings>) values);
        }

    }
}
