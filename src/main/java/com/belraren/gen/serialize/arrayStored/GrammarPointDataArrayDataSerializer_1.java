/*
 * Converts lists of GrammarPointData to a compact stream and back, using one header of field tags
 * for the whole list. writeArray first scans the list and drops any field that is empty, false or
 * zero in every element. If nothing is dropped, it writes the one-entry allFieldsMask header and
 * then every field in a fixed order. Otherwise it writes the list of kept tags and only those
 * fields for each element. readArray reads the header once and follows the same two layouts, so
 * the fixed field order in both methods must stay identical.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.GrammarPointData;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

/**
 *  0. alternativeSymbols string
 *  1. compiledFrom string
 *  2. description string
 *  3. enabled bool;
 *  4. example1 string
 *  5. example2 string 
 *  6. example3 string 
 *  7. fixPinyin string
 *  8. grammar string
 *  9. id int32
 * 10. idToDisable int32[]
 * 11. level int8
 * 12. notMatch string
 * 13. rule string;
 * 14. symbol string
 */
public class GrammarPointDataArrayDataSerializer_1 implements IArrayDataSerializer {
	/*@formatter:off*/
public static final int[] allFieldsMask = {
		  0x00000000
		};
	/*@formatter:on*/
	public static final String[] grammarPointFieldNames = new String[] { "alternativeSymbols", "compiledFrom", "description",
			"enabled", "example1", "example2", "example3", "fixPinyin", "grammar", "id", "idToDisable", "level",
			"notMatch", "rule", "symbol", };
	/**
	 * Wire tags, one per field, in the same index order as grammarPointFieldNames. None of them is
	 * 0, so 0 can serve both as the all-fields header value and as the drop marker in writeArray.
	 */
	public static final int[] grammarPointFieldHashes = new int[] { 543826286, 143312859, -1724546052, -1609594047,
			1937579015, 1937579016, 1937579017, 151687710, 280258471, 3355, -160752366, 102865796, 1559366322,
			3512060, -887523944, };
	/*@formatter:/on*/
	public static final GrammarPointDataArrayDataSerializer_1 INSTANCE = new GrammarPointDataArrayDataSerializer_1();

	/**
	 * The header {0} means each of the size elements carries all 15 fields in fixed order; any
	 * other header lists, in order, the tags each element carries. Fields missing from the header
	 * are not read and keep the values of a new GrammarPointData. The cast throws
	 * ClassCastException unless createArray returns a GrammarPointData[].
	 */
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput input, int size) {
		GrammarPointData[] result = (GrammarPointData[]) ArrayUtils.createArray(clazz, size);
		GrammarPointData current = null;
		try {
			// Read once before the loop because writeArray writes a single header for the whole
			// list, even an empty one, so it is consumed even when size is 0.
			int[] fieldHashes = (int[]) SerializeHelper.readObject(input);
			for (int i = 0; i < size; i++) {
				current = new GrammarPointData();
				result[i] = current;
				// Matches allFieldsMask exactly; a real one-tag header cannot be mistaken for it
				// because no tag is 0.
				if (fieldHashes != null && fieldHashes.length == 1 && fieldHashes[0] == 0) {
					/*@formatter:off*/
current.alternativeSymbols = input.readString();
current.compiledFrom       = input.readString();
current.description        = input.readString();
current.enabled            = input.readBoolean();
current.example1           = input.readString();
current.example2           = input.readString();
current.example3           = input.readString();
current.fixPinyin          = input.readString();
current.grammar            = input.readString();
current.id                 = input.readVarInt(true);
current.idToDisable        = (int[])SerializeHelper.readObject(input);
current.level              = input.readByte();
current.notMatch           = input.readString();
current.rule               = input.readString();
current.symbol             = input.readString();
					/*@formatter:on*/
				} else {
					// Values come in header order, which writeArray took from the index order of
					// grammarPointFieldHashes, not sorted by tag value.
					for (int j = 0, jLen = fieldHashes.length; j < jLen; j++) {
						switch (fieldHashes[j]) {
						/*@formatter:off*/
						case 543826286:   current.alternativeSymbols = input.readString(); break;
						case 143312859:   current.compiledFrom       = input.readString(); break;
						case -1724546052: current.description        = input.readString(); break;
						case -1609594047: current.enabled            = input.readBoolean(); break;
						case 1937579015:  current.example1           = input.readString(); break;
						case 1937579016:  current.example2           = input.readString(); break;
						case 1937579017:  current.example3           = input.readString(); break;
						case 151687710:   current.fixPinyin          = input.readString(); break;
						case 280258471:   current.grammar            = input.readString(); break;
						case 3355:        current.id                 = input.readVarInt(true); break;
						case -160752366:  current.idToDisable        = (int[])SerializeHelper.readObject(input); break;
						case 102865796:   current.level              = input.readByte(); break;
						case 1559366322:  current.notMatch           = input.readString(); break;
						case 3512060:     current.rule               = input.readString(); break;
						case -887523944:  current.symbol             = input.readString(); break;
						/*@formatter:on*/
						}
					}
				}
			}
		} catch (IOException e) {
			// An IOException is passed on to the caller, so no partly filled array is returned.
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Works in two passes: decide which fields to drop for the whole list, then write the header
	 * and values. Example: with three elements whose id values are 0, 5 and 0, the id scan stops
	 * at the second element and id is kept; if all three were 0, id's slot would be zeroed and
	 * removed, leaving 14 tags and the tag-list layout.
	 */
	@Override
	public void writeArray(SerializeDataOutput out, List list) {
		// Works on a copy so that zeroing slots never changes the shared static tag array.
		int[] activeFields = ArrayUtils.copyInts(grammarPointFieldHashes);
		boolean anyDelete = false;
		for (int dataIndex = 0, dataIndexLen = activeFields.length; dataIndex < dataIndexLen; dataIndex++) {
			int fieldHash = grammarPointFieldHashes[dataIndex];
			boolean canSkip = false;
			// canSkip ends true only if the field is empty in every element, because the first
			// element with content breaks out. With an empty list this loop never runs, canSkip
			// stays false, and every field is kept.
			for (int listIndex = 0, listLen = list.size(); listIndex < listLen; listIndex++) {
				GrammarPointData current = (GrammarPointData) list.get(listIndex);
				switch (fieldHash) {
				/*@formatter:off*/
				case 543826286:   canSkip = StringHelper.isEmpty( current.alternativeSymbols);break;
				case 143312859:   canSkip = StringHelper.isEmpty( current.compiledFrom       );break;
				case -1724546052: canSkip = StringHelper.isEmpty( current.description        );break;
				// A boolean counts as empty only when false, so a list where every element is
				// disabled writes no enabled values at all.
				case -1609594047: canSkip =                       current.enabled != true ;break;
				case 1937579015:  canSkip = StringHelper.isEmpty( current.example1           );break;
				case 1937579016:  canSkip = StringHelper.isEmpty( current.example2           );break;
				case 1937579017:  canSkip = StringHelper.isEmpty( current.example3           );break;
				case 151687710:   canSkip = StringHelper.isEmpty( current.fixPinyin          );break;
				case 280258471:   canSkip = StringHelper.isEmpty( current.grammar            );break;
				case 3355:        canSkip =                       current.id == 0            ;break;
				// Only null counts as empty here; an empty int[] still keeps the field.
				case -160752366:  canSkip =                       current.idToDisable == null ;break;
				case 102865796:   canSkip =                       current.level == 0         ;break;
				case 1559366322:  canSkip = StringHelper.isEmpty( current.notMatch           );break;
				case 3512060:     canSkip = StringHelper.isEmpty( current.rule               );break;
				case -887523944:  canSkip = StringHelper.isEmpty( current.symbol             );break;
				default:          canSkip = false;break;
				/*@formatter:on*/
				}
				if (!canSkip) {
					break;
				}
			}
			if (canSkip) {
				activeFields[dataIndex] = 0;
				anyDelete = true;
			}
		}
		if (anyDelete) {
			// ArrayUtils.withoutValue takes out the 0 markers, so the header names only kept
			// fields; for example, dropping 2 of 15 leaves 13.
			activeFields = ArrayUtils.withoutValue(activeFields, 0);
		}
		try {
			// 15 is the field count, so equality means nothing was dropped and the single 0 header
			// replaces all 15 tags.
			if (15 == activeFields.length) {
				SerializeHelper.writeObject(allFieldsMask, out);
				for (Object raw : list) {
					GrammarPointData current = (GrammarPointData) raw;
					/*@formatter:off*/
out.writeString(current.alternativeSymbols);
out.writeString(current.compiledFrom      );
out.writeString(current.description       );
out.writeBoolean(current.enabled           );
out.writeString(current.example1          );
out.writeString(current.example2          );
out.writeString(current.example3          );
out.writeString(current.fixPinyin         );
out.writeString(current.grammar           );
out.writeVarInt(current.id, true                );
SerializeHelper.writeObject(current.idToDisable, out);
out.writeByte(current.level                );
out.writeString(current.notMatch          );
out.writeString(current.rule              );
out.writeString(current.symbol            );
					/*@formatter:on*/
				}
			} else {
				// The kept tags are the header; readArray loops over them in this same order for
				// each element.
				SerializeHelper.writeObject(activeFields, out);
				for (Object object : list) {
					GrammarPointData current = (GrammarPointData) object;
					for (int j = 0, jLen = activeFields.length; j < jLen; j++) {
						switch (activeFields[j]) {
						/*@formatter:off*/
						case 543826286:   out.writeString(current.alternativeSymbols); break;
						case 143312859:   out.writeString(current.compiledFrom       ); break;
						case -1724546052: out.writeString(current.description        ); break;
						case -1609594047: out.writeBoolean(current.enabled           ); break;
						case 1937579015:  out.writeString(current.example1           ); break;
						case 1937579016:  out.writeString(current.example2           ); break;
						case 1937579017:  out.writeString(current.example3           ); break;
						case 151687710:   out.writeString(current.fixPinyin          ); break;
						case 280258471:   out.writeString(current.grammar            ); break;
						case 3355:        out.writeVarInt(current.id, true                ); break;
						case -160752366:  SerializeHelper.writeObject(current.idToDisable, out); break;
						case 102865796:   out.writeByte(current.level                ); break;
						case 1559366322:  out.writeString(current.notMatch          ); break;
						case 3512060:     out.writeString(current.rule              ); break;
						case -887523944:  out.writeString(current.symbol            ); break;
						/*@formatter:on*/
						}
					}
				}
			}

		} catch (IOException e) {
			// writeArray declares no checked exception, so an I/O failure is rethrown unchecked;
			// values already written for earlier elements are not undone here.
			throw new RuntimeException(e);
		}
	}

	@Override
	public Class getClazz() {
		return GrammarPointData.class;
	}

	@Override
	public int getVersion() {
		// A fixed constant; nothing in this class derives it from the field list or checks it.
		return -1193648588;
	}
}
