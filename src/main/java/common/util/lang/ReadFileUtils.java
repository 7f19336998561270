/*
 * Reads a text file as lines, edits the list in memory and writes the file back only when the list
 * changed.
 */
package common.util.lang;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;

import java.io.File;
import java.util.ArrayList;

public class ReadFileUtils {

	public static boolean removeLine(File blacklistFile, String line) {
		
		LangHelper.validateWithMessage(!blacklistFile.isDirectory(), "Must be file: "+blacklistFile);
		
		ArrayList<String> lines = FileUtils.readLines(blacklistFile);
		
		// addIfAbsent leaves the list as is when the line is already there, so the file is
		// rewritten only for a new line.
		boolean changed = IArrayUtils.addIfAbsent(lines, line);
		if(changed) {
			FileUtils.writeLines(blacklistFile, lines);
		}
		
		return changed;
	}

	public static boolean removeEntry(File entites, String settings) {
		LangHelper.validateWithMessage(!entites.isDirectory(), "Must be file: "+entites);
		
		ArrayList<String> lines = FileUtils.readLines(entites);
		
		// The file is rewritten only when removeObject reports a change.
		boolean changed = ArrayUtils.removeObject(lines, settings);			
		if(changed) {
			FileUtils.writeLines(entites, lines);
		}
		return changed;
	}	
}
