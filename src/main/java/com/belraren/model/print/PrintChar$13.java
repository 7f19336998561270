package com.belraren.model.print;

import common.util.array.ObjectsCall;

/**
 * Compares by char; a null Character throws on unboxing.
 */
public final class PrintChar$13
  implements ObjectsCall<PrintChar, Character> {
  @Override
  public boolean compare(PrintChar item, Character c) {
    return item.printChar == c.charValue();
  }
}
