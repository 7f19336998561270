/*
 * Records a source file's path, an optional dependency path, and its modification time, size and
 * ten checksums. A later run can then tell whether the file changed since it was compiled. The
 * two-argument constructor captures these values from disk, and isUpToDate compares them with the
 * file's current state.
 */
package com.belraren.desktop.model;

import common.util.lang.FileUtils;

import java.io.File;

/** 
 * data classes - use public fields
 * */
public class InputResourceToCompiledResourceData{
	
		//file to work with
		public String fileName;
		public String dependencyFileName;
		
		//file key
		public long modificaionData;
		public long		fileSize;
		public int		hashNumber0,hashNumber1,hashNumber2,hashNumber3,hashNumber4,hashNumber5,hashNumber6,hashNumber7,hashNumber8,hashNumber9;
		
		
		/**
		 * Cheap checks come first: a differing size or modification time returns false without
		 * reading the file for checksums.
		 */
		public boolean isUpToDate(File file) {
			if(file.length() != fileSize)
				return false;
			
			if(file.lastModified() != modificaionData)
				return false;
			
			int hashTmp[] = {hashNumber0, hashNumber1, hashNumber2, hashNumber3, hashNumber4, hashNumber5, hashNumber6,
					hashNumber7, hashNumber8, hashNumber9};

			// The stored hashes go in as the second array with a fresh ten-slot array beside them,
			// and the boolean from computeChecksums decides the result.
			boolean hashVerification = FileUtils.computeChecksums(file, new int[10], hashTmp);
			if(!hashVerification)
				return false;
				
			return hashVerification;
		}
		
		@Override
		public String toString()
		{
				
			// Only the last of the ten hashes is printed.
			return "PsdXlsToolFileData [file="+fileName+", dependency="+dependencyFileName+", mod="+modificaionData+", size="+fileSize+", hash="+hashNumber9+"]";
		}
		

		public InputResourceToCompiledResourceData()
		{
		}
	
		public InputResourceToCompiledResourceData(File resourceFile, File file)
		{
			fileName			= resourceFile.getAbsolutePath();
			dependencyFileName	= file == null ? null : file.getAbsolutePath();
			
			modificaionData		= resourceFile.lastModified();
			fileSize			= resourceFile.length();
			
			// Ten slots, one for each of hashNumber0 to hashNumber9, copied out in order below.
			int length = 10;
			int hashes[] = new int[length];
			FileUtils.computeChecksums(resourceFile, hashes , null);
			hashNumber0 = hashes[0];
			hashNumber1 = hashes[1];
			hashNumber2 = hashes[2];
			hashNumber3 = hashes[3];
			hashNumber4 = hashes[4];
			hashNumber5 = hashes[5];
			hashNumber6 = hashes[6];
			hashNumber7 = hashes[7];
			hashNumber8 = hashes[8];
			hashNumber9 = hashes[9];
			
		}
		
	}
