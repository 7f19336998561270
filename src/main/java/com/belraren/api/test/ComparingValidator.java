/*
 * Checks a ranged write and read of dictionary words in two ways. On write, each batch is appended
 * to an in-memory list and saved to an XLS file under root. Both are keyed by a file name built
 * from the element class, the range start and the save id. On read, the same name is rebuilt, that
 * XLS file is loaded, and both the file contents and the recorded list must match the incoming
 * data under the given comparator. The read check therefore depends on an earlier validateWrite
 * with the same class, range start and save id.
 */
package com.belraren.api.test;

import app.text.StringConcatHelper;

import com.belraren.model.DictionaryWord;

import common.gdx.api.localization.XLSApi;
import common.serialize.SerializeHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

final class ComparingValidator implements SerializeHelper.RangeReadWriteValidator 
{
	@Override
	public <T extends IdGetter> void validateRead(String pack, int indexMin, int saveId, T[] dataIn) {
		// The element class is the runtime class of the first element, and the whole file is read
		// back as that class.
		@SuppressWarnings("rawtypes")
		Class type = IArrayUtils.firstOfArray(dataIn ).getClass();
		String fileName = getFileName(indexMin, saveId, type);
		
		@SuppressWarnings({ "unchecked" })
		T[] tempWeRead = (T[])XLSApi.readFromFile(type, new File(root, fileName));
		System.out.println("getValidator2.validateRead " + fileName);
		
		// This compares the incoming data with the contents of the file on disk.
		validateEquals(tempWeRead, dataIn, comparator);
		//compare it to what we have wrote previously.
		ArrayList<T> list = PoolLv1.getOrCreateList(map, fileName); 
		// This compares the incoming data with what passed through validateWrite under the same
		// name.
		validateEquals(list.toArray(), dataIn, comparator);
	}

	private String getFileName(int indexMin, int saveId, Class<? extends IdGetter> type) {
		// The name joins xls_, the class simple name, indexMin and saveId, for example
		// xls_DictionaryWord_200_3.xls.
		return StringConcatHelper.appendIntStringToString(StringConcatHelper.newStringBuilder("xls_").append(type.getSimpleName()).append("_").append(indexMin).append("_"), saveId,
				".xls");
	}

	@Override
	public <T extends IdGetter> void validateWrite(String pack, int indexMin, int saveId, ArrayList<T> data) {
		@SuppressWarnings("rawtypes")
		Class type = IArrayUtils.firstElement(data).getClass();
		String fileName = getFileName(indexMin, saveId, type);
		
		// The list for this name is created on first use, and each written batch is added to it.
		ArrayList<T> list = PoolLv1.getOrCreateList(map, fileName); 
		ArrayUtils.addAllTo(data, list);
		
		XLSApi.writeList(new File(root, fileName), data);
		System.out.println("getValidator2.validateWrite " + fileName);

	}

	/**
	 * Maps each file name to the elements written under it, for the life of this validator.
	 */
	final private HashMap<String, ArrayList> map;
	/**
	 * This must order DictionaryWord instances, because validateEquals casts both sides to that
	 * type.
	 */
	final private Comparator comparator;
	final private File root;
	
	public ComparingValidator(File root, Comparator comparator) {
		super();
		this.root = root;
		this.comparator = comparator;
		map = LangHelper.newHashMap();
	}

	/**
	 * Requires equal lengths, then sorts both sides by the comparator and compares them pair by
	 * pair, so element order does not matter. For example, read [B, A] against given [A, B]: both
	 * sort to [A, B] and pass. A pair with a non-zero comparison fails with both short strings in
	 * the message.
	 */
	private void validateEquals(Object[] tempWeRead, Object dataIn[], Comparator comparator) {
		//compare it to what we have read.
		ArrayUtils.assertSameLengthArrays(dataIn, tempWeRead);

		ArrayList<DictionaryWord> tempWeReadCopy = LangHelper.castArrayList(LangHelper.asArrayList(tempWeRead));
		
		ArrayList<DictionaryWord> dataInCopy = LangHelper.castArrayList(LangHelper.asArrayList(dataIn));
		@SuppressWarnings("unchecked")
		Comparator<DictionaryWord> comparator2 = comparator;
		ArrayUtils.sortWith(tempWeReadCopy, comparator2);
		ArrayUtils.sortWith(dataInCopy, comparator2);

		int size = IArrayUtils.sizeOf(tempWeReadCopy);
		for (int i = 0; i < size; i++) {
			DictionaryWord a = tempWeReadCopy.get(i);
			DictionaryWord b = dataInCopy.get(i);
			
			StringBuilder message = StringConcatHelper.newStringBuilder("A   ").append(a.toShortString()).append("\n vs ").append(b.toShortString());
			LangHelper.validateWithMessage(comparator2.compare(a, b) == 0, message.toString());
		}
	}
	
}
