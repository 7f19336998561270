package com.common.debug;

import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

import java.io.File;

public final class ToolsAndSettings$5 implements Callable.CRP {
   @Override
   public Object call(Object o) {
      File file = (File) o;
      File resFolder = ToolsAndSettings.desktopResFolder;
      String relativePath = null;
      if (file != null) {
         String basePath = resFolder.getAbsolutePath();
         String fullPath = file.getAbsolutePath();
         if (fullPath.startsWith(basePath)) {
            relativePath = fullPath.substring(basePath.length());
         }
      }

      String result = relativePath.replace('\\', '/');

      // strip leading separators
      for (; StringHelper.startsWith(result, '/'); result = result.substring(1)) {
      }

      return result;
   }
}
