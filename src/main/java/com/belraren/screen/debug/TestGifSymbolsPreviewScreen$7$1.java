package com.belraren.screen.debug;

import common.util.lang.LangHelper;

import java.util.ArrayList;

/**
 * Task that returns corruptedWords through LangHelper.releaseList; the list must not be used after
 * it runs.
 */
public class TestGifSymbolsPreviewScreen$7$1 implements Runnable {
    public final ArrayList corruptedWords;

    public TestGifSymbolsPreviewScreen$7$1(TestGifSymbolsPreviewScreen$7 owner, ArrayList corruptedWords) {
        this.corruptedWords = corruptedWords;
    }

    @Override
    public void run() {
        LangHelper.releaseList(corruptedWords);
    }
}
