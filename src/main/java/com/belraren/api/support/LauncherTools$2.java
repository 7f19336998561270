package com.belraren.api.support;

import com.belraren.api.debug.OldStuff;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.util.List;

import model.ZhGrammaItem;

/**
 * Runs on each packed list before it is written. The first element decides the type, so every list
 * is assumed to hold a single type.
 */
public final class LauncherTools$2 implements Callable.CP2<String, List> {
    @Override
    public void call(String fileName, List values) {
        // Null or empty lists have no first element to inspect.
        if (ArrayUtils.isNullOrEmptyCollection(values)) {
            return;
        }
        Class c = IArrayUtils.firstElementOfList(values).getClass();
        if (ReflectHelper.isTypeCompatible(c, Sentence.class)) {
            for (Sentence s : (List<Sentence>) values) {
                OldStuff.patchSentence(fileName, s);
            }
        } else if (ReflectHelper.isTypeCompatible(c, LectionSettings.class)) {
            // Media size, duration and extension are cleared before packing.
            ReflectHelper.resetFieldValues(values, "mediaFileSize", "mediaFileDuration", "extension");
        } else if (ReflectHelper.isTypeCompatible(c, ZhGrammaItem.class)) {
            ZhGrammaItem.filterBeforeSerializeBin(values);
        } else if (ReflectHelper.isTypeCompatible(c, DictionaryWord.class)) {
            for (DictionaryWord w : (List<DictionaryWord>) values) {
                if (!StringHelper.isEmpty(w.classifiers)) {
                    // Classifiers are stored with all spaces removed.
                    w.classifiers = StringHelper.replace(w.classifiers, " ", "");
                }
                if (w.Key.length() == 1) {
                    if ("xx".equals(w.Pinyin)) {
                    }
                }
            }
        }
    }
}
