/*
 * Round-trips a filtered sample of the full word dictionary through ranged serialization and
 * checks the result. runChunkedRoundTrip clears a temporary folder, builds the sample and hands it
 * to writeRead. writeRead installs a composite validator on the shared stream provider, writes the
 * ranges and reads them back into a new list. compare then sorts both lists, dumps them to XLS
 * files and fails if they differ. The provider records save ids requested by id, drops those
 * requested otherwise, and the test requires that record to be empty at the end.
 */
package com.belraren.api.test;

import app.text.StringConcatHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.serialization.RangeFilesStreamProvider;
import com.belraren.model.DictionaryWord;

import common.gdx.api.localization.XLSApi;
import common.serialize.CompositeValidator;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public class ReadWriteRangeTest {
	/**
	 * The provider is built with 100 as maxItemsInFile and 400000 as maxSymbolsPerFile.
	 */
	public TestIdToStreamByFileHandle streamProvider = new TestIdToStreamByFileHandle("dictTest", 100, 400000);
	public final class TestIdToStreamByFileHandle extends RangeFilesStreamProvider{

		public final ArrayList<Integer> idList = LangHelper.newEmptyArrayList();
		public final File testFolder = new File(LangHelper.tempDir, "testDict");
		@Override
		public FileHandle getSaveFile(int saveId, boolean byId) {
			// Calls by id add the save id and other calls remove it; the Integer cast selects
			// remove(Object), so the value is removed rather than the element at that index.
			if (byId)
				idList.add(saveId);
			else
				idList.remove((Integer)saveId);
	
			return Gdx.files.absolute(testFolder.getAbsolutePath() + "/dictPack" + saveId + ".prefs");
		}
		
		private TestIdToStreamByFileHandle(String id, int maxItemsInFile, int maxSymbolsPerFile) {
			super(DictionaryWord.class, id, maxItemsInFile, maxSymbolsPerFile);
			// writeRead replaces this validator before each round trip.
			validator = new NamedRootValidator("v1");
		}
	}
	private void compare(ArrayList<DictionaryWord> originalCopy, 
			ArrayList<DictionaryWord> readDictionary) {
		Comparator<DictionaryWord> comparator = DictionaryWord.pinyinTonesComparator;
		ArrayUtils.sortWith(originalCopy, comparator);
		ArrayUtils.sortWith(readDictionary, comparator);
		
		// Both sorted lists are written under RangeReadWriteValidator3 so a mismatch can be
		// inspected; runChunkedRoundTrip deletes that folder afterwards.
		File file1 = ToolsAndSettings.getFile("RangeReadWriteValidator3/originalCopyWeWrite.xls");
		File file2 = ToolsAndSettings.getFile("RangeReadWriteValidator3/dataWeHaveRead.xls");
		System.out.println("ReadWriteRangeTest.compare() 1 " + file1);
		System.out.println("ReadWriteRangeTest.compare() 2 " + file2 );
		XLSApi.writeList(file1, originalCopy);
		System.out.println("ReadWriteRangeTest.compare() 1 done " + file1);
		XLSApi.serialize(file2.getAbsolutePath(), readDictionary, null);
		System.out.println("ReadWriteRangeTest.compare() 2 done " + file2);
		
		
		boolean equals = ArrayUtils.equalsBy(originalCopy, readDictionary, comparator);
		
		if (!equals)
		{
			// On a mismatch, at most 100 index pairs whose Key differs are printed, and only the
			// common length of the two lists is scanned.
			int c = 100;//limit the print.
			int size = Math.min(ArrayUtils.sizeOfCollection(originalCopy), ArrayUtils.sizeOfCollection(readDictionary));
			for (int i = 0; i < size; i++) {
				DictionaryWord dw1 = originalCopy.get(i);
				DictionaryWord dw2 = readDictionary.get(i);
				if (!StringHelper.isEqual(dw1.Key, dw2.Key))
				{
					c--;
					System.out.println(StringConcatHelper.newStringBuilderIntString(" ", i, " dw1 ").append(dw1.toShortString()).toString());
					System.out.println(StringConcatHelper.newStringBuilderIntString(" ", i, " dw2 ").append(dw2.toShortString()).toString());
					if (c == 0)
						break;
				}
			}
		}
		
		System.out.println("PrintedSheetsStorageApi equals " + equals);
		LangHelper.validateWithMessage(equals, "readWriteReadDictionary originalCopy size (it is less ) " + originalCopy.size() + " readDictionary " + readDictionary.size());
	}
	
	private void readWriteReadDictionary() {
		// The test is skipped when the system property DISABLE_DICTIONARY_RANGE_TEST is set to
		// true.
		boolean disable = Boolean.getBoolean("DISABLE_DICTIONARY_RANGE_TEST");
		if (disable)
			return;
		LangHelper.fallbackLoadExecutor.runTask("testWriteReadChunkedDictionary", 5000, ()->
		{
			runChunkedRoundTrip("testDict");
		});
	}
	
	private ArrayList<DictionaryWord> writeRead(ArrayList<DictionaryWord> originalDictionary, SerializeHelper.RangeReadWriteValidator validator) {
		streamProvider.setValidator(validator);
		SerializeHelper.writeRanges(streamProvider, originalDictionary, originalDictionary);
		
		// The result holds only what readRanges puts into this fresh list.
		ArrayList<DictionaryWord> readDictionary = LangHelper.newEmptyArrayList();
		SerializeHelper.readRanges(streamProvider, null, readDictionary, null, null);
		return readDictionary;
	}
	public void runChunkedRoundTrip(String id) {
		ArrayList<DictionaryWord> originalDictionary = WordsDatabaseApi.getInstance().wordsDictionaryAll;
		LangHelper.validateWithMessage(originalDictionary.size() > 100000,
				StringConcatHelper.newStringBuilder("originalDictionary size is ").append(originalDictionary.size()).toString());

		ArrayList<DictionaryWord> originalCopy = LangHelper.cloneArrayList(originalDictionary);

		File dir = new File(LangHelper.tempDir, id);

		// The folder is cleared first so that files from an earlier run cannot be read back.
		FileUtils.deleteRecursive(dir);
		FileUtils.ensureDir(dir);

		ArrayList<DictionaryWord> copy = LangHelper.cloneArrayList(originalCopy);
		// The sample is narrowed to the range 0 to 2000, then words whose id ends in 00 to 03 are
		// dropped. For example, id 1203 gives 3 and is dropped, while 1204 gives 4 and is kept;
		// this leaves gaps in the ids.
		ArrayUtils.keepRange(copy, 0, 2000);
		ArrayUtils.keepIf(copy, new EachElementAction<DictionaryWord>(){
				@Override
				public boolean run(DictionaryWord element, int index) {
					return element.getId() % 100 > 3;
				}
		});

		
		File root2 = ToolsAndSettings.getFolder("RangeReadWriteValidator2");
		
		File root3 = ToolsAndSettings.getFolder("RangeReadWriteValidator3");
		
		ComparingValidator validator2 = new ComparingValidator(root2, DictionaryWord.pinyinTonesComparator);
		
		// The composite runs an XLS validator that writes into root3 and the comparing validator
		// that writes into root2.
		SerializeHelper.RangeReadWriteValidator[] validators = new SerializeHelper.RangeReadWriteValidator[]{
				SerializeHelper.createXlsValidator(root3), validator2};
		
		ArrayList<DictionaryWord> readData = writeRead(copy, new CompositeValidator(validators));
		compare(copy, readData);

		// Every save id added during the round trip must have been removed again.
		LangHelper.validateWithMessage(streamProvider.idList.isEmpty(), StringConcatHelper.newStringBuilder("idList is not empty ").append(streamProvider.idList).toString());
		FileUtils.deleteRecursive(dir);
		FileUtils.deleteRecursive(root2);
		FileUtils.deleteRecursive(root3);
	}
}
