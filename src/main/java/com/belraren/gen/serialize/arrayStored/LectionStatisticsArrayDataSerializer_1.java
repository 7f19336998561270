package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.symbolStatistic.LectionStatistics;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Stores a whole array of LectionStatistics as one block: a field id list first, then each
 * object's fields in that list's order.
 */
public class LectionStatisticsArrayDataSerializer_1 implements IArrayDataSerializer {

	@Override
	public int getVersion() {
		return 1720590534;
	}

	@Override
	public Class getClazz() {
		return LectionStatistics.class;
	}

	// Written in place of the field id list when every field is stored
	public static final int[] allFieldsMask = {
		0
	};

	public static final String[] fieldNames = new String[] {
		"Key",
		"combineSentenceFromWordsTotalExercisesCompletedCount",
		"combineSentenceFromWordsTotalSymbolsEnteredCorrectCount",
		"id",
		"lastLectionFinishedDate",
		"lectionPassCount",
		"lectionStartDate",
		"lectionStarted",
		"readingTopFrameSymbolsViewedCount",
		"typingExercisesFramesSymbolsTypedCount",
		"typingExercisesTotalCompletedCount",
		"wordSelectingExercisesFramesSymbolsCorrectPlacedCount"
	};

	// String hash codes of fieldNames, in the same order
	public static final int[] fieldNameHashes = new int[] {
		75327,
		-425193160,
		-1626815448,
		3355,
		-72276984,
		-183082752,
		-1336694606,
		-448316797,
		889443188,
		-1561098122,
		-1176990364,
		272819134
	};
	/**
	 * Builds dataObjectsLength new objects and fills each from the stream. Fields missing from the
	 * id list keep whatever value the constructor gives them.
	 */
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput serializeDataInput, int dataObjectsLength) {
		LectionStatistics[] out;
		out = (LectionStatistics[]) ArrayUtils.createArray(clazz, dataObjectsLength);
		try {
			// Read once for the whole array, so every object carries the same set of fields.
			int[] classFieldNameIds = (int[]) SerializeHelper.readObject(serializeDataInput);
			for (int dataObjectsIndex = 0; dataObjectsIndex < dataObjectsLength; dataObjectsIndex++) {
				LectionStatistics tmp;
				tmp = new LectionStatistics() ;
				// Stored before its fields are read. If an IOException stops the loop, it is
				// rethrown and the partly filled array is not returned.
				out[dataObjectsIndex] = tmp;
				// The single-entry list {0} is allFieldsMask. 0 works as the marker because no
				// entry of fieldNameHashes is 0.
				if (null != classFieldNameIds && classFieldNameIds.length == 1 && classFieldNameIds[0] == 0)
				{

					// This order and these read calls must match the all-fields block in
					// writeArray exactly, because this form carries no per-field ids.
					tmp.Key = serializeDataInput.readString();
					// The true flag passed to readVarInt must be the same one writeArray passes to
					// writeVarInt.
					tmp.combineSentenceFromWordsTotalExercisesCompletedCount = serializeDataInput.readVarInt(true);
					tmp.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount = serializeDataInput.readVarInt(true);
					tmp.id = serializeDataInput.readVarInt(true);
					tmp.lastLectionFinishedDate = serializeDataInput.readLong();
					tmp.lectionPassCount = serializeDataInput.readVarInt(true);
					tmp.lectionStartDate = serializeDataInput.readLong();
					tmp.lectionStarted = serializeDataInput.readBoolean();
					tmp.readingTopFrameSymbolsViewedCount = serializeDataInput.readVarInt(true);
					tmp.typingExercisesFramesSymbolsTypedCount = serializeDataInput.readVarInt(true);
					tmp.typingExercisesTotalCompletedCount = serializeDataInput.readVarInt(true);
					tmp.wordSelectingExercisesFramesSymbolsCorrectPlacedCount = serializeDataInput.readVarInt(true);

				} else {
					// Fields arrive in the order of the id list as written. That is fieldNames
					// order with the dropped entries taken out.
					for (int classFieldNameIdsIndex = 0, classFieldNameIdsLength = classFieldNameIds.length; classFieldNameIdsIndex < classFieldNameIdsLength; classFieldNameIdsIndex++) {
						switch (classFieldNameIds[classFieldNameIdsIndex]) {
							case 75327:
								tmp.Key = serializeDataInput.readString();
								break;
							case -425193160:
								tmp.combineSentenceFromWordsTotalExercisesCompletedCount = serializeDataInput.readVarInt(true);
								break;
							case -1626815448:
								tmp.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount = serializeDataInput.readVarInt(true);
								break;
							case 3355:
								tmp.id = serializeDataInput.readVarInt(true);
								break;
							case -72276984:
								tmp.lastLectionFinishedDate = serializeDataInput.readLong();
								break;
							case -183082752:
								tmp.lectionPassCount = serializeDataInput.readVarInt(true);
								break;
							case -1336694606:
								tmp.lectionStartDate = serializeDataInput.readLong();
								break;
							case -448316797:
								tmp.lectionStarted = serializeDataInput.readBoolean();
								break;
							case 889443188:
								tmp.readingTopFrameSymbolsViewedCount = serializeDataInput.readVarInt(true);
								break;
							case -1561098122:
								tmp.typingExercisesFramesSymbolsTypedCount = serializeDataInput.readVarInt(true);
								break;
							case -1176990364:
								tmp.typingExercisesTotalCompletedCount = serializeDataInput.readVarInt(true);
								break;
							case 272819134:
								tmp.wordSelectingExercisesFramesSymbolsCorrectPlacedCount = serializeDataInput.readVarInt(true);
								break;
							// An unknown id reads no bytes. Any id a writer emits therefore needs
							// a case here with the matching read call.
							default:
								break;
						}
					}
				}
				
			}
		} catch (IOException e1) {
			// The error is printed and rethrown unchecked, so callers never get back an array
			// whose read stopped early.
			e1.printStackTrace();
			throw new RuntimeException(e1);
		}
		return out;
	}
	/**
	 * Drops every field that is at its default in all objects. It then writes either allFieldsMask
	 * or the list of kept ids, followed by the objects.
	 */
	@Override
	public void writeArray(SerializeDataOutput serializeDataOutput, List list) {
		// Entries are set to 0 below, so this must be a separate array and not fieldNameHashes
		// itself.
		int[] classFieldNameIds = ArrayUtils.copyInts(fieldNameHashes);
		boolean anyFieldSkipped = false;
		int[] fieldNameHashesLocal = fieldNameHashes;
		for (int fieldIdsIndex = 0, fieldIdsLength = fieldNameHashesLocal.length; fieldIdsIndex < fieldIdsLength; fieldIdsIndex++) {
			// A field is left out only when it holds its default value in every object
			boolean skip = false; 
			int hash = fieldNameHashesLocal[fieldIdsIndex];
			// With an empty list this loop never runs and skip stays false, so nothing is dropped.
			// allFieldsMask is then written with no objects after it.
			for (int dataObjectsIndex = 0, dataObjectsLength = list.size(); dataObjectsIndex < dataObjectsLength; dataObjectsIndex++) {
				final LectionStatistics dataObject = (LectionStatistics)list.get(dataObjectsIndex);
				switch (hash) {
				case 75327:
					skip = StringHelper.isEmpty(dataObject.Key);
					break;
				case -425193160:
					skip = dataObject.combineSentenceFromWordsTotalExercisesCompletedCount == 0;
					break;
				case -1626815448:
					skip = dataObject.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount == 0;
					break;
				case 3355:
					skip = dataObject.id == 0;
					break;
				case -72276984:
					skip = 0 == dataObject.lastLectionFinishedDate;
					break;
				case -183082752:
					skip = dataObject.lectionPassCount == 0;
					break;
				case -1336694606:
					skip = 0 == dataObject.lectionStartDate;
					break;
				case -448316797:
					skip = !dataObject.lectionStarted;
					break;
				case 889443188:
					skip = dataObject.readingTopFrameSymbolsViewedCount == 0;
					break;
				case -1561098122:
					skip = dataObject.typingExercisesFramesSymbolsTypedCount == 0;
					break;
				case -1176990364:
					skip = dataObject.typingExercisesTotalCompletedCount == 0;
					break;
				case 272819134:
					skip = dataObject.wordSelectingExercisesFramesSymbolsCorrectPlacedCount == 0;
					break;
				default:
					skip = false;
					break;
				}
				// Scanning stops at the first object holding a non-default value.
				if (!skip) break; 
			}
			if (skip) {
				classFieldNameIds[fieldIdsIndex] = 0;
				anyFieldSkipped = true;
			}
		}
		// Removing the zeros keeps the remaining ids in fieldNames order. Example: if only
		// lectionStarted is false in every object, 11 of the 12 ids are written.
		if (anyFieldSkipped) classFieldNameIds = ArrayUtils.withoutValue(classFieldNameIds, 0);
		try {
			// Equal lengths mean nothing was dropped. That selects the compact form, which writes
			// no id list.
			if (fieldNameHashes.length == classFieldNameIds.length) {
				SerializeHelper.writeObject(allFieldsMask, serializeDataOutput);
				for (Iterator it = list.iterator(); it.hasNext();) {
					LectionStatistics dataObject = (LectionStatistics) it.next();
					// Order and write calls must mirror the all-fields block in readArray.
					serializeDataOutput.writeString(dataObject.Key);
					serializeDataOutput.writeVarInt(dataObject.combineSentenceFromWordsTotalExercisesCompletedCount, true);
					serializeDataOutput.writeVarInt(dataObject.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount, true);
					serializeDataOutput.writeVarInt(dataObject.id, true);
					serializeDataOutput.writeLong(dataObject.lastLectionFinishedDate);
					serializeDataOutput.writeVarInt(dataObject.lectionPassCount, true);
					serializeDataOutput.writeLong(dataObject.lectionStartDate);
					serializeDataOutput.writeBoolean(dataObject.lectionStarted);
					serializeDataOutput.writeVarInt(dataObject.readingTopFrameSymbolsViewedCount, true);
					serializeDataOutput.writeVarInt(dataObject.typingExercisesFramesSymbolsTypedCount, true);
					serializeDataOutput.writeVarInt(dataObject.typingExercisesTotalCompletedCount, true);
					serializeDataOutput.writeVarInt(dataObject.wordSelectingExercisesFramesSymbolsCorrectPlacedCount, true);
				}
			} else {
				SerializeHelper.writeObject(classFieldNameIds, serializeDataOutput);
				for (Iterator it = list.iterator(); it.hasNext();) {
					LectionStatistics dataObject = (LectionStatistics)it.next();
					for (int classFieldNameIdsIndex = 0, classFieldNameIdsLength = classFieldNameIds.length; classFieldNameIdsIndex < classFieldNameIdsLength; classFieldNameIdsIndex++) {
						switch (classFieldNameIds[classFieldNameIdsIndex]) {
						case 75327:
								serializeDataOutput.writeString(dataObject.Key);
								break;
							case -425193160:
								serializeDataOutput.writeVarInt(dataObject.combineSentenceFromWordsTotalExercisesCompletedCount, true);
								break;
							case -1626815448:
								serializeDataOutput.writeVarInt(dataObject.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount, true);
								break;
							case 3355:
								serializeDataOutput.writeVarInt(dataObject.id, true);
								break;
							case -72276984:
								serializeDataOutput.writeLong(dataObject.lastLectionFinishedDate);
								break;
							case -183082752:
								serializeDataOutput.writeVarInt(dataObject.lectionPassCount, true);
								break;
							case -1336694606:
								serializeDataOutput.writeLong(dataObject.lectionStartDate);
								break;
							case -448316797:
								serializeDataOutput.writeBoolean(dataObject.lectionStarted);
								break;
							case 889443188:
								serializeDataOutput.writeVarInt(dataObject.readingTopFrameSymbolsViewedCount, true);
								break;
							case -1561098122:
								serializeDataOutput.writeVarInt(dataObject.typingExercisesFramesSymbolsTypedCount, true);
								break;
							case -1176990364:
								serializeDataOutput.writeVarInt(dataObject.typingExercisesTotalCompletedCount, true);
								break;
							case 272819134:
								serializeDataOutput.writeVarInt(dataObject.wordSelectingExercisesFramesSymbolsCorrectPlacedCount, true);
								break;
							default:
								break;
						}
					}
				}
			}
		} catch (IOException e1) {
			// Printed and rethrown unchecked, so the method never returns normally after writing
			// only part of the block.
			e1.printStackTrace();
			throw new RuntimeException(e1);
		}
	}


	public static final LectionStatisticsArrayDataSerializer_1 INSTANCE = new LectionStatisticsArrayDataSerializer_1();
}
