package com.common.debug;

import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.HashMap;

/**
 * Packs each file by extension. .txt in any case is packed as text lines, anything else as xls.
 * Writes are synchronous and recorded in map.
 */
public final class ToolsAndSettings$1 implements Callable.CP {
   public final HashMap map;

   public ToolsAndSettings$1(HashMap map) {
      this.map = map;
   }

   @Override
   public void call(Object o) {
      File file = (File) o;
      if (StringHelper.equalsIgnoreCase(FileUtils.getExtension(file), "txt")) {
         ToolsAndSettings.packTextFile(file, this.map);
      } else {
         ToolsAndSettings.packXlsFile(file, null, this.map);
      }

   }
}
