package com.belraren.screen.debug;

import com.belraren.model.print.PrintChar;

import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * t must be a PrintChar and t2 a List, or the casts throw. The copied list is handed to a
 * "saveTxtFile" task.
 */
public final class TestGifSymbolsPreviewScreen$7 implements Callable.CP2 {

    @Override
    public void call(Object t, Object t2) {
        PrintChar printChar = (PrintChar) t;
        ArrayList corruptedWords = LangHelper.toArrayList((List) t2);
        LangHelper.fallbackLoadExecutor.executeTagged("saveTxtFile", new TestGifSymbolsPreviewScreen$7$1(this, corruptedWords));
    }
}
