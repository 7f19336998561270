package com.belraren.screen.debug;

import com.common.debug.ToolsAndSettings;
import com.belraren.model.print.PrintChar;

import common.util.interfaces.Callable;
import common.util.lang.ReadFileUtils;

/**
 * Right-click task that logs the character with its code and removes its line from the corrupted
 * chars file.
 */
public class TestGifSymbolsPreviewScreen$6$1 implements Runnable {
    public final PrintChar finalT;

    public TestGifSymbolsPreviewScreen$6$1(Callable.CP owner, PrintChar finalT) {
        this.finalT = finalT;
    }

    @Override
    public void run() {
        System.out.println("TestGifSymbolsPreviewScreen.corrupted " + finalT.printChar + " " + (int) finalT.printChar);
        ReadFileUtils.removeLine(ToolsAndSettings.corruptedCharsFile, "" + finalT.printChar);

    }
}
