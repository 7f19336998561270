package com.belraren.model.print;

import common.util.array.ObjectsCall;

public final class PrintChar$14
  implements ObjectsCall<PrintChar, String> {
  @Override
  public boolean compare(PrintChar item, String c) {
    // Only the first char is compared; c must be non-empty.
    return item.printChar == c.charAt(0);
  }
}
