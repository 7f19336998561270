/*
 * Converts lists of LectionSettings to a compact stream and reads them back into arrays.
 * writeArray first finds which fields hold a non-default value in at least one element. It then
 * writes a header of field hashes, followed by each element's kept values. readArray reads that
 * header once and pulls values back in the same order. A header of only 0 means every field
 * follows in a fixed sequence; any other header lists, by hash, the fields present and their
 * order. A field's type or position must therefore be changed in writeArray and readArray
 * together.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.LectionSettings;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class LectionSettingsArrayDataSerializer_1 implements IArrayDataSerializer {

	/**
	 * The class has no instance fields, so this one shared instance can serve every call.
	 */
	public static final LectionSettingsArrayDataSerializer_1 INSTANCE = new LectionSettingsArrayDataSerializer_1();

	/**
	 * Header value that marks the all-fields shortcut; it can't be confused with a real field
	 * because no entry of FIELD_HASHES is 0.
	 */
	public static final int[] ALL_FIELDS = new int[] { 0 };

	/**
	 * Alphabetical, which is also the fixed order of the shortcut path; at run time only its
	 * length is used, compared with the kept-field count in writeArray.
	 */
	public static final String FIELD_NAMES[] = new String[]{"containsTones","containsTonesPercent","extension","id","image","isEnabled","lectionUniqueSymbols","lectionUniqueSymbolsCount","levelType","mediaFile","mediaFileDuration","mediaFileSize","name","nameEN","namePinyin","nameZH","originalLectionFile","parentName","pictureName","sentencesCount","translated","wordsCountPerHsk"};

	/**
	 * Each entry is String.hashCode of the name at the same index, e.g. "id" gives 105*31+100 =
	 * 3355; the case labels in both methods must use these same constants.
	 */
	public static final int FIELD_HASHES[] = new int[]{-1954129310,-1166766205,-612557761,3355,100313435,2105594551,379551052,136008483,-1656210210,2140030848,-1146259148,-129639519,3373707,-1052832652,-844017644,-1052832007,-2021946327,-244870571,-1272800087,1068888191,-1721943850,-704222743};

	@Override
	public Object[] readArray(Class clazz, SerializeDataInput input, int length) {
		// The cast requires clazz to produce a LectionSettings array; each slot gets a fresh
		// object, so fields absent from the stream keep whatever the constructor set.
		LectionSettings[] array = (LectionSettings[])ArrayUtils.createArray(clazz, length);

		try {
			// Either {0} or the kept hashes in the order writeArray emitted them; it is read once
			// and applies to every element of the array.
			int fields[] = (int[]) SerializeHelper.readObject(input);
			
			LectionSettings obj = null;
			for (int i = 0; i < length; i++) {
				obj = new LectionSettings();
				array[i] = obj;

				// if just simple 0 field (meaning that all fields were
				// stored) - we shortcut reading and read all fields at once
				// including order
				
				// if shortcut. IMPORTANT: data in "fields" field should be written in the same order as they are read below
				if (fields != null && fields.length == 1 && fields[0] == ALL_FIELDS[0]) {
					// This sequence must match the writes in the shortcut branch of writeArray one
					// for one, or every later value is read from the wrong bytes.
					obj.containsTones = input.readVarInt(true);
					obj.containsTonesPercent = input.readVarInt(true);
					obj.extension = input.readString();
					obj.id = input.readVarInt(true);
					obj.image = input.readString();
					obj.isEnabled = input.readBoolean();
					obj.lectionUniqueSymbols = input.readString();
					obj.lectionUniqueSymbolsCount = input.readShort();
					obj.levelType = (LectionMenuType)input.readEnum(LectionMenuType.values());
					obj.mediaFile = input.readString();
					obj.mediaFileDuration = input.readFloat();
					obj.mediaFileSize = input.readLong();
					obj.name = input.readString();
					obj.nameEN = input.readString();
					input.readString(); // namePinyin is read and discarded
					input.readString(); // nameZH is read and discarded
					obj.originalLectionFile = input.readString();
					obj.parentName = input.readString();
					obj.pictureName = input.readString();
					obj.sentencesCount = input.readVarInt(true);
					obj.translated = input.readVarInt(true);
					// Read through the same generic SerializeHelper path that writeArray uses for
					// this field and for the header.
					obj.wordsCountPerHsk = (int[])SerializeHelper.readObject(input);
					
				} else {
					// if only part of the fields
										
					for (int field : fields) {
						// Hashes are applied in header order, matching the per-element write loop;
						// a hash that matches no case reads nothing from the stream.
						switch (field) {
						case -1954129310: // field=containsTones
						obj.containsTones = input.readVarInt(true);
							
							break;
						case -1166766205: // field=containsTonesPercent
						obj.containsTonesPercent = input.readVarInt(true);
							
							break;
						case -612557761: // field=extension
						obj.extension = input.readString();
							
							break;
						case 3355: // field=id
						obj.id = input.readVarInt(true);
							
							break;
						case 100313435: // field=image
						obj.image = input.readString();
							
							break;
						case 2105594551: // field=isEnabled
						obj.isEnabled = input.readBoolean();
							
							break;
						case 379551052: // field=lectionUniqueSymbols
						obj.lectionUniqueSymbols = input.readString();
							
							break;
						case 136008483: // field=lectionUniqueSymbolsCount
						obj.lectionUniqueSymbolsCount = input.readShort();
							
							break;
						case -1656210210: // field=levelType
						obj.levelType = (LectionMenuType)input.readEnum(LectionMenuType.values());
							
							break;
						case 2140030848: // field=mediaFile
						obj.mediaFile = input.readString();
							
							break;
						case -1146259148: // field=mediaFileDuration
						obj.mediaFileDuration = input.readFloat();
							
							break;
						case -129639519: // field=mediaFileSize
						obj.mediaFileSize = input.readLong();
							
							break;
						case 3373707: // field=name
						obj.name = input.readString();
							
							break;
						case -1052832652: // field=nameEN
						obj.nameEN = input.readString();
							
							break;
						case -844017644: // field=namePinyin
						input.readString(); // read and discarded
							
							break;
						case -1052832007: // field=nameZH
						input.readString(); // read and discarded
							
							break;
						case -2021946327: // field=originalLectionFile
						obj.originalLectionFile = input.readString();
							
							break;
						case -244870571: // field=parentName
						obj.parentName = input.readString();
							
							break;
						case -1272800087: // field=pictureName
						obj.pictureName = input.readString();
							
							break;
						case 1068888191: // field=sentencesCount
						obj.sentencesCount = input.readVarInt(true);
							
							break;
						case -1721943850: // field=translated
						obj.translated = input.readVarInt(true);
							
							break;
						case -704222743: // field=wordsCountPerHsk
						obj.wordsCountPerHsk = (int[])SerializeHelper.readObject(input);
							
							break;
							
						default:
							break;
						}
					}
				}
			}
		} catch (IOException e) {
			// On failure no array is returned; the error is passed on to the caller.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return array;
	}

	@Override
	public void writeArray(SerializeDataOutput output, List list) {
		
		// Working copy whose entries are set to 0 as fields prove empty; FIELD_HASHES itself is
		// never modified.
		int[] fields = ArrayUtils.copyInts(FIELD_HASHES);
		
		// # unset fields
		boolean cleared = false;
		// Declared outside the loops so the last verdict survives the inner loop; with an empty
		// list the inner loop never runs, it stays false, nothing is cleared and the shortcut
		// header is written with no elements after it.
		boolean fieldHasNoData = false;
		for (int field : FIELD_HASHES) {
			for (int i = 0, n = list.size(); i < n; i++) {
				LectionSettings obj = (LectionSettings)list.get(i);
				
				// Starts as empty before the switch, so namePinyin and nameZH, whose cases leave
				// it unchanged, are cleared for any non-empty list; a non-empty list therefore
				// never takes the shortcut branch.
				fieldHasNoData = true;
						
				switch (field) {
						case -1954129310: // field=containsTones 
							fieldHasNoData = obj.containsTones == 0;
						break;
						case -1166766205: // field=containsTonesPercent 
							fieldHasNoData = obj.containsTonesPercent == 0;
						break;
						case -612557761: // field=extension 
							// String fields count as empty by StringHelper.isEmpty; number fields
							// by 0, isEnabled by false, and levelType by null.
							fieldHasNoData = StringHelper.isEmpty(obj.extension);
						break;
						case 3355: // field=id 
							fieldHasNoData = obj.id == 0;
						break;
						case 100313435: // field=image 
							fieldHasNoData = StringHelper.isEmpty(obj.image);
						break;
						case 2105594551: // field=isEnabled 
							fieldHasNoData = !obj.isEnabled;
						break;
						case 379551052: // field=lectionUniqueSymbols 
							fieldHasNoData = StringHelper.isEmpty(obj.lectionUniqueSymbols);
						break;
						case 136008483: // field=lectionUniqueSymbolsCount 
							fieldHasNoData = obj.lectionUniqueSymbolsCount == 0;
						break;
						case -1656210210: // field=levelType 
							fieldHasNoData = obj.levelType == null;
						break;
						case 2140030848: // field=mediaFile 
							fieldHasNoData = StringHelper.isEmpty(obj.mediaFile);
						break;
						case -1146259148: // field=mediaFileDuration 
							fieldHasNoData = 0f == obj.mediaFileDuration;
						break;
						case -129639519: // field=mediaFileSize 
							fieldHasNoData = 0L == obj.mediaFileSize;
						break;
						case 3373707: // field=name 
							fieldHasNoData = StringHelper.isEmpty(obj.name);
						break;
						case -1052832652: // field=nameEN 
							fieldHasNoData = StringHelper.isEmpty(obj.nameEN);
						break;
						case -844017644: // field=namePinyin 
						break;
						case -1052832007: // field=nameZH 
						break;
						case -2021946327: // field=originalLectionFile 
							fieldHasNoData = StringHelper.isEmpty(obj.originalLectionFile);
						break;
						case -244870571: // field=parentName 
							fieldHasNoData = StringHelper.isEmpty(obj.parentName);
						break;
						case -1272800087: // field=pictureName 
							fieldHasNoData = StringHelper.isEmpty(obj.pictureName);
						break;
						case 1068888191: // field=sentencesCount 
							fieldHasNoData = obj.sentencesCount == 0;
						break;
						case -1721943850: // field=translated 
							fieldHasNoData = obj.translated == 0;
						break;
						case -704222743: // field=wordsCountPerHsk 
							// Only null counts as no data here; an empty array still keeps the
							// field.
							fieldHasNoData = obj.wordsCountPerHsk == null;
						break;
						
						default:
							break;
				} // sw
				
				// One element with data is enough: for ids 0 and 7 the scan stops at the second
				// element, and id is later written for both, the 0 included.
				if (!fieldHasNoData) { // if at least one has data, keep this field and save it 
					break;
				}
			} // for all data of the array element
			
			
			if (fieldHasNoData) {
				for (int k = 0; k < fields.length; k++) {
					if (fields[k] == field) {
						// 0 marks the entry for removal by the withoutValue call further on.
						fields[k] = 0; // clear this hash, because it will not pass the data
						cleared = true;
						break;
					}						
				}
				
			}
		}
		
		// # all fields - store as shortcut! (IMPORTANT: data in "fields" field should be written in the same order as they are read above
		// if at least one field was cleared, drop the cleared hashes
		if (cleared) fields = ArrayUtils.withoutValue(fields, 0);
		
		try {
			// Equal lengths mean no hash was cleared; because of the two stub fields this holds
			// only for an empty list.
			if (FIELD_NAMES.length == fields.length) {
				// A single 0 replaces the full list of 22 hashes.
				SerializeHelper.writeObject(ALL_FIELDS, output); // 0
	
				for (Object exp : list) {
					LectionSettings obj = (LectionSettings)exp;
					output.writeVarInt(obj.containsTones, true);
					output.writeVarInt(obj.containsTonesPercent, true);
					output.writeString(obj.extension);
					output.writeVarInt(obj.id, true);
					output.writeString(obj.image);
					output.writeBoolean(obj.isEnabled);
					output.writeString(obj.lectionUniqueSymbols);
					output.writeShort(obj.lectionUniqueSymbolsCount);
					output.writeEnum(obj.levelType);
					output.writeString(obj.mediaFile);
					output.writeFloat(obj.mediaFileDuration);
					output.writeLong(obj.mediaFileSize);
					output.writeString(obj.name);
					output.writeString(obj.nameEN);
					// These two slots are still written so that readArray's fixed sequence, which
					// reads and discards them, stays aligned.
					output.writeString(""); // stub for namePinyin
					output.writeString(""); // stub for nameZH
					output.writeString(obj.originalLectionFile);
					output.writeString(obj.parentName);
					output.writeString(obj.pictureName);
					output.writeVarInt(obj.sentencesCount, true);
					output.writeVarInt(obj.translated, true);
					SerializeHelper.writeObject(obj.wordsCountPerHsk, output);
					
				}
			} else { // if part of the fields exists
				// The header is FIELD_HASHES in order with the cleared entries removed; readArray
				// iterates that same array, so values come back in write order.
				SerializeHelper.writeObject(fields, output);
			
				for (Object exp : list) {
					LectionSettings obj = (LectionSettings)exp;
					
					// Each kept field is written for every element, even for elements whose own
					// value is the default.
					for (int field : fields) {
						switch (field) {
								case -1954129310: // field=containsTones
									output.writeVarInt(obj.containsTones, true);
									break;
								case -1166766205: // field=containsTonesPercent
									output.writeVarInt(obj.containsTonesPercent, true);
									break;
								case -612557761: // field=extension
									output.writeString(obj.extension);
									break;
								case 3355: // field=id
									output.writeVarInt(obj.id, true);
									break;
								case 100313435: // field=image
									output.writeString(obj.image);
									break;
								case 2105594551: // field=isEnabled
									output.writeBoolean(obj.isEnabled);
									break;
								case 379551052: // field=lectionUniqueSymbols
									output.writeString(obj.lectionUniqueSymbols);
									break;
								case 136008483: // field=lectionUniqueSymbolsCount
									output.writeShort(obj.lectionUniqueSymbolsCount);
									break;
								case -1656210210: // field=levelType
									output.writeEnum(obj.levelType);
									break;
								case 2140030848: // field=mediaFile
									output.writeString(obj.mediaFile);
									break;
								case -1146259148: // field=mediaFileDuration
									output.writeFloat(obj.mediaFileDuration);
									break;
								case -129639519: // field=mediaFileSize
									output.writeLong(obj.mediaFileSize);
									break;
								case 3373707: // field=name
									output.writeString(obj.name);
									break;
								case -1052832652: // field=nameEN
									output.writeString(obj.nameEN);
									break;
								case -844017644: // field=namePinyin
									output.writeString(""); // stub for namePinyin
									break;
								case -1052832007: // field=nameZH
									output.writeString(""); // stub for nameZH
									break;
								case -2021946327: // field=originalLectionFile
									output.writeString(obj.originalLectionFile);
									break;
								case -244870571: // field=parentName
									output.writeString(obj.parentName);
									break;
								case -1272800087: // field=pictureName
									output.writeString(obj.pictureName);
									break;
								case 1068888191: // field=sentencesCount
									output.writeVarInt(obj.sentencesCount, true);
									break;
								case -1721943850: // field=translated
									output.writeVarInt(obj.translated, true);
									break;
								case -704222743: // field=wordsCountPerHsk
									SerializeHelper.writeObject(obj.wordsCountPerHsk, output);
								break;

							default:
								break;
						}
					}
					
				}
					
			}
		} catch (IOException e) {
			// writeArray declares no checked exceptions, so the IOException is printed and then
			// rethrown wrapped in an unchecked exception.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	
	}

	@Override
	public Class getClazz() {
		// Element type handled here; readArray casts the created array to LectionSettings[] on
		// that basis.
		return LectionSettings.class;
	}

	@Override
	public int getVersion() {
		// The same constant is returned on every call; nothing in this class computes it from the
		// field lists.
		return 1808963142;
	}

}
