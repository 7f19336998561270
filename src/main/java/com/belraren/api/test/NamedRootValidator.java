/*
 * Writes each range batch to an XLS file in a named folder and, on read, loads that file back and
 * compares it with the incoming data. Both sides get the name from getName, so a read matches only
 * a write with the same class, range start and save id. Elements are matched by position without
 * sorting, so the file must hold them in the same order as the data being read.
 */
package com.belraren.api.test;

import app.text.StringConcatHelper;

import com.common.debug.ToolsAndSettings;
import com.belraren.model.DictionaryWord;

import common.gdx.api.localization.XLSApi;
import common.serialize.SerializeHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.lang.LangHelper;

import java.io.File;
import java.util.ArrayList;

final class NamedRootValidator implements SerializeHelper.RangeReadWriteValidator
{
	final private String name;
	private File root;
	
	
	NamedRootValidator(String name) {
		super();
		this.name = name;
		// The folder is resolved once, from the name, when the validator is built.
		root = ToolsAndSettings.getFolder(this.name );
	}

	private String getName(int indexMin, int saveId, Class<? extends IdGetter> type) {
		String string = StringConcatHelper.appendIntStringToString(StringConcatHelper.newStringBuilder("xls_").append(type.getSimpleName()).append("_").append(indexMin).append("_"), saveId,
				".xls");
		System.out.println("ReadWriteRangeTest. " + string);
		return string;
	}

	@Override
	public <T extends IdGetter> void validateRead(String pack, int indexMin, int saveId, T[] dataIn) {
		@SuppressWarnings("rawtypes")
		Class type = IArrayUtils.firstOfArray(dataIn ).getClass();

		@SuppressWarnings({ "unchecked" })
		T[] tempWeRead = (T[])XLSApi.readFromFile(type, new File(root, getName(indexMin, saveId, type)));
		ArrayUtils.assertSameLengthArrays(dataIn, tempWeRead);

		int size = ArrayUtils.lengthOfArray(tempWeRead);
		// Each pair is cast to DictionaryWord and must compare as 0 under the pinyin-and-tones
		// comparator.
		for (int i = 0; i < size; i++) {
			DictionaryWord a = (DictionaryWord)tempWeRead[i];
			DictionaryWord b = (DictionaryWord)dataIn[i];
			
			StringBuilder message = StringConcatHelper.newStringBuilder("A   ").append(a.toShortString()).append("\n vs ").append(b.toShortString());
			LangHelper.validateWithMessage(DictionaryWord.pinyinTonesComparator.compare(a, b) == 0, message.toString());
		}
	}

	@Override
	public <T extends IdGetter> void validateWrite(String pack, int indexMin, int saveId, ArrayList<T> data) {
		@SuppressWarnings("rawtypes")
		Class type = IArrayUtils.firstElement(data).getClass();
		XLSApi.writeList(new File(root, getName(indexMin, saveId, type)), data);

		IArrayUtils.sizeOf(data);
		int max = IArrayUtils.sizeOf(data);
		for (int i = 0; i < max; i++) {
			DictionaryWord a = (DictionaryWord)data.get(i);
			a.getId();
		}
	}
}
