package com.common.debug;

import common.util.CalcUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.io.File;

/**
 * Returns the file length as an int, failing instead of truncating when it does not fit.
 */
public final class ToolsAndSettings$4 implements Callable.CRP {
   @Override
   public Object call(Object o) {
      File file = (File) o;
      long length = file.length();
      LangHelper.validateWithMessage(CalcUtils.isInRangeLong(length, -2147483648L, 2147483647L), file.getAbsolutePath() + " size: " + length);
      return (int) length;
   }
}
