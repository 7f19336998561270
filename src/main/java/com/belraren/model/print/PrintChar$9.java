package com.belraren.model.print;

import common.util.array.EachElementAction;

public final class PrintChar$9 implements EachElementAction<PrintChar> {
  @Override
  public boolean run(PrintChar param, int index) {
    PrintChar printChar = (PrintChar) param;
    // Half of the reset alpha: 0.165.
    printChar.charAlpha = 0.33f * 0.5f;
    return false;
  }
}
