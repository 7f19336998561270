package com.common.debug;

import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.LangHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Finds the .java source of cls among the projects under chLangFolder, preferring src\main\java
 * over src for each project. Reports whether that source lies in the desktop tree. listFiles order
 * is unspecified, so with duplicate class names the first match found wins.
 */
public final class ToolsAndSettings$6 implements EachElementAction {
   @Override
   public boolean run(Object o, int index) {
      Class cls = (Class) o;
      File[] projects = ToolsAndSettings.chLangFolder.listFiles();
      ArrayList srcDirs = LangHelper.newEmptyArrayList();

      for (File project : projects) {
         File mavenSrc = new File(project, "src\\main\\java\\");
         if (mavenSrc.exists() && mavenSrc.isDirectory()) {
            srcDirs.add(mavenSrc);
         } else {
            File plainSrc = new File(project, "src\\");
            if (plainSrc.exists() && plainSrc.isDirectory()) {
               srcDirs.add(plainSrc);
            }
         }
      }

      // At least one project must have a source folder.
      LangHelper.validate(!ArrayUtils.isNullOrEmptyCollection(srcDirs));
      File sourceFile = null;
      Iterator iterator = srcDirs.iterator();
      Class topLevel = cls;
      while (topLevel.getEnclosingClass() != null) {
         topLevel = topLevel.getEnclosingClass();
      }

      while (iterator.hasNext()) {
         File srcDir = (File) iterator.next();
         LangHelper.validateWithMessage(srcDir.isDirectory(), "srcDir is directory " + srcDir);
         LangHelper.validateWithMessage(srcDir.exists(), "srcDir not exists " + srcDir);
         String relativePath = topLevel.getName().replace('.', '/') + ".java";
         File candidate = new File(srcDir, relativePath);
         if (candidate.exists()) {
            sourceFile = candidate;
            break;
         }
      }

      File desktopSource = ToolsAndSettings.desktopSource;
      return sourceFile.getAbsolutePath().contains(desktopSource.getAbsolutePath());
   }
}
