package com.belraren.model.print;

import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;

import common.util.interfaces.Callable;

/**
 * Sets the bold border before relink; this is the counterpart of clearBoldBorderAction.
 */
public final class PrintChar$2
  implements Callable.CP<SheetGlyphXBase> {
  @Override
  public void call(SheetGlyphXBase param) {
    SheetGlyphXBase sheetGlyphXBase = param;
    PrintChar pc = (PrintChar) sheetGlyphXBase.getModel();
    pc.drawBoldBorder = true;
    sheetGlyphXBase.relink();
  }
}
