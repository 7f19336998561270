/*
 * Declares one method returning a list of files for a char key.
 */
package com.belraren.screen.ui.components;

import common.util.annotation.Keep;

import java.io.File;
import java.util.ArrayList;

@Keep
public interface IGifLoader {
	public ArrayList<File> getGifFiles(char countKey);
}
