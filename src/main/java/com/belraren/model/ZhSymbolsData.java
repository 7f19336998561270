/*
 * Holds a word's traditional and simplified forms with a validation flag for each. Its Parser
 * builds one instance from a dictionary text line by reading the forms from the line's first
 * slash-separated field.
 */
package com.belraren.model;

import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@Keep
@NameToClass
@EmptyArrayCreate
@InstanceCreate
@SerializableArray
public class ZhSymbolsData {
	public String traditionalTw;
	public boolean validatedtraditionalTw;
	public String simplified;
	public boolean validatedSimplified;

	public ZhSymbolsData() {
	}

	@Override
	public String toString() {
		return "ZhSymbolsData [simplified=" + this.simplified + ", traditionalTw=" + this.traditionalTw + "]";
	}

	// Parses one dictionary line into its traditional and simplified forms.
	public static class Parser implements Callable.CRP {

		@Override
		public Object call(Object dataO) {
			// The input must be a String; anything else fails the cast with ClassCastException.
			String s = (String) dataO;

			// lines starting with '#' are skipped
			if (StringHelper.startsWith(s, '#'))
				return null;
			// After empty fields are removed, the first slash-separated field is the term and the
			// remaining fields are joined with ';'.
			ArrayList<String> arrayList = StringHelper.split(s, '/');
			ArrayUtils.removeEmpty(arrayList);
			String term = ArrayUtils.removeFirst(arrayList);

			DictionaryWord w = new DictionaryWord();
			StringBuildHelper sb = StringBuildHelper.acquire();
			sb.appendJoined(arrayList, ";");
			w.Definition = sb.toString();

			// The term splits on spaces into traditional, then simplified; for the line "A B/x/"
			// the term "A B" gives traditional A and simplified B.
			ArrayList<String> termSplit = StringHelper.split(term, ' ');
			ArrayUtils.removeWhere(termSplit, StringHelper.IS_EMPTY);
			String traditionalTw= IArrayUtils.firstElementOfList(termSplit), 
					simplified=ArrayUtils.second(termSplit);
			
			ZhSymbolsData zhSymbolsData = new ZhSymbolsData();
	
			zhSymbolsData.traditionalTw = StringHelper.normalize(traditionalTw);
			zhSymbolsData.simplified = StringHelper.normalize(simplified);

			return zhSymbolsData;
		}
	}
}
