/*
 * Keeps a set of word keys in memory and mirrors it to a text file in external storage, one key
 * per line. loadKnowDatabase replaces the set with the file's lines. Each setKnown call rewrites
 * the whole file. The order of lines in the file follows HashSet iteration, not insertion order.
 */
package com.belraren.model;

import com.badlogic.gdx.Gdx;

import common.util.lang.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class BooleanStore {

    public final String fileName;
    public HashSet<String> knowDatabase = new HashSet<String>();

    public BooleanStore(String pFileName) {
        fileName = pFileName;
    }

    public void loadKnowDatabase() {
        File targetFile = Gdx.files.external(fileName).file();

        knowDatabase.clear();
        knowDatabase.addAll(FileUtils.readLines(targetFile));
    }

    public void setKnown(DictionaryWord word, boolean b) {
        if (b) knowDatabase.add(word.Key);
        else knowDatabase.remove(word.Key);
        FileUtils.writeLines(Gdx.files.external(fileName).file(), new ArrayList<String>(knowDatabase));
    }


}
