package com.belraren.model.print;

import common.util.array.EachElementAction;

public final class PrintChar$8 implements EachElementAction<PrintChar> {
  @Override
  public boolean run(PrintChar param, int index) {
    PrintChar printChar = (PrintChar) param;
    // Same char alpha that resetBackgroundAndAlpha applies.
    printChar.charAlpha = 0.33f;
    return false;
  }
}
