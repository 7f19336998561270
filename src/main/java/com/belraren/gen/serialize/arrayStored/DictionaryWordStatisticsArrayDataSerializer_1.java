/*
 * Converts arrays of DictionaryWordStatistics to and from a binary stream that starts with one
 * header of field hashes shared by every element. writeArray first scans the list field by field
 * and drops each field whose value is default in every element: zero, false, null, or an empty
 * Key. It then writes either the one-entry allFieldsMarker, when all 23 fields remain, or the
 * reduced hash list, followed by each element's kept fields in header order. readArray reads that
 * header once and builds length new objects, filling fields in the fixed order for the marker or
 * by switching on each header hash otherwise. Both methods depend on fieldHashes, the marker and
 * the fixed field order staying in step.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.api.statisic.StatisticData;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

/**
 * Holds no instance state, only static arrays, so the shared INSTANCE can serve every call; the
 * only per-call state lives in local variables.
 */
public class DictionaryWordStatisticsArrayDataSerializer_1 implements IArrayDataSerializer{

	/**
	 * Header meaning "every field, in fixed order". It cannot be confused with a reduced header,
	 * because writeArray strips every 0 from those, and no entry of fieldHashes is 0.
	 */
	public static final int[] allFieldsMarker = {0};
	/**
	 * Parallel to fieldHashes: index i names the field whose hash sits at index i there, as the
	 * table at the end of the file lists.
	 */
	public static final String[] fieldNames = {"Key","PrintSheetAsBottomPrintedWordCount","PrintSheetBeforePrintedCharacterInBottomWordsPrintCount","PrintSheetMainTrainCharacterInBottomWordsPrintCount","PrintSheetMainTrainCharacterTopExercisePrintCount","PrintSheetPrintedAsSingleSymbolInBottomWords","PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol","SymbolCollectedOrigin","combineSentenceFromWordsSymbolEnteredCorrectCount","id","isAvailableToBeCollected","isStartedToTrain","isSymbolCollected","isTrainCompleted","printedCollectedCount","symbolCollectedDate","touchedCountBottomDictionaryWord","touchedCountBottomDictionaryWordShowMore","touchedCountReadingFrameSymbol","touchedCountReadingFrameWord","typePinyinExerciseSymbolEnteredCorrect","viewCountBottomDictionaryWord","viewCountReadingFrameWordSymbol"};
	/**
	 * Per-field identifiers written into the header and matched by the switches in both methods.
	 * Their order is the order the header uses, and the same order as fieldNames and the
	 * fixed-order reads and writes.
	 */
	public static final int[] fieldHashes = {75327,-453022328,-521413459,-1939550225,-1260330653,-305119379,-275381732,1881848567,788829479,3355,-401565108,1255818326,1406185991,1292006637,233359986,898036703,1319083260,-700053234,-215214934,1479213724,1221105606,1573490773,-710508435};
	/**
	 * Shared instance; writeArray copies fieldHashes before zeroing entries, so calls never modify
	 * the static arrays this instance reads.
	 */
	public static final DictionaryWordStatisticsArrayDataSerializer_1 INSTANCE = new DictionaryWordStatisticsArrayDataSerializer_1();

	@Override
	public Class getClazz() {
		return DictionaryWordStatistics.class;
	}

	@Override
	public Object[] readArray(Class clazz, SerializeDataInput input, int length) {
		// The cast succeeds only when createArray returns an array assignable to
		// DictionaryWordStatistics[], so clazz must be this element type or a subtype.
		DictionaryWordStatistics[] result = (DictionaryWordStatistics[]) ArrayUtils.createArray(clazz, length);
		try {
			// Header read once, before the loop, and applied to every element: all elements of one
			// array carry the same set of fields.
			int[] sortedHashes = (int[]) SerializeHelper.readObject(input);
			for(int i = 0; i < length; i ++) {
				// A fresh object per element; any field the header leaves out keeps whatever the
				// no-argument constructor gave it.
				DictionaryWordStatistics data = new DictionaryWordStatistics();
				result[i] = data;
				// Matches only the exact one-entry header {0} that writeArray emits when no field
				// was dropped.
				if(sortedHashes != null && sortedHashes.length == 1 && sortedHashes[0] == 0) {
					// Fixed order, identical to the write order in writeArray's all-fields branch;
					// swapping any two reads here shifts every later value.
					data.Key = input.readString();
					data.PrintSheetAsBottomPrintedWordCount = input.readVarInt(true);
					data.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount = input.readVarInt(true);
					data.PrintSheetMainTrainCharacterInBottomWordsPrintCount = input.readVarInt(true);
					data.PrintSheetMainTrainCharacterTopExercisePrintCount = input.readVarInt(true);
					data.PrintSheetPrintedAsSingleSymbolInBottomWords = input.readVarInt(true);
					data.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol = input.readVarInt(true);
					// Decoded against the constants of StatisticData.CollectedOrigin, the same
					// enum type writeArray hands to writeEnum.
					data.SymbolCollectedOrigin = input.readEnum(StatisticData.CollectedOrigin.values());
					data.combineSentenceFromWordsSymbolEnteredCorrectCount = input.readVarInt(true);
					data.id = input.readVarInt(true);
					data.isAvailableToBeCollected = input.readBoolean();
					data.isStartedToTrain = input.readBoolean();
					data.isSymbolCollected = input.readBoolean();
					data.isTrainCompleted = input.readBoolean();
					data.printedCollectedCount = input.readVarInt(true);
					// Read as a fixed-width long, matching writeLong on the other side, not as a
					// varint.
					data.symbolCollectedDate = input.readLong();
					data.touchedCountBottomDictionaryWord = input.readVarInt(true);
					data.touchedCountBottomDictionaryWordShowMore = input.readVarInt(true);
					data.touchedCountReadingFrameSymbol = input.readVarInt(true);
					data.touchedCountReadingFrameWord = input.readVarInt(true);
					data.typePinyinExerciseSymbolEnteredCorrect = input.readVarInt(true);
					data.viewCountBottomDictionaryWord = input.readVarInt(true);
					data.viewCountReadingFrameWordSymbol = input.readVarInt(true);
				}else {
					// Follows the header's own order, so fields are consumed exactly as writeArray
					// emitted them. Example: header {75327, 3355} reads a string for Key, then a
					// varint for id, for each element.
					for(int fieldId : sortedHashes) {
						// Each case reads one field with the same encoding the matching write case
						// uses.
						switch (fieldId) {
							case -1939550225: {  //PrintSheetMainTrainCharacterInBottomWordsPrintCount
								data.PrintSheetMainTrainCharacterInBottomWordsPrintCount = input.readVarInt(true);
								break;
							}
							case -1260330653: {  //PrintSheetMainTrainCharacterTopExercisePrintCount
								data.PrintSheetMainTrainCharacterTopExercisePrintCount = input.readVarInt(true);
								break;
							}
							case -710508435: {  //viewCountReadingFrameWordSymbol
								data.viewCountReadingFrameWordSymbol = input.readVarInt(true);
								break;
							}
							case -700053234: {  //touchedCountBottomDictionaryWordShowMore
								data.touchedCountBottomDictionaryWordShowMore = input.readVarInt(true);
								break;
							}
							case -521413459: {  //PrintSheetBeforePrintedCharacterInBottomWordsPrintCount
								data.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount = input.readVarInt(true);
								break;
							}
							case -453022328: {  //PrintSheetAsBottomPrintedWordCount
								data.PrintSheetAsBottomPrintedWordCount = input.readVarInt(true);
								break;
							}
							case -401565108: {  //isAvailableToBeCollected
								data.isAvailableToBeCollected = input.readBoolean();
								break;
							}
							case -305119379: {  //PrintSheetPrintedAsSingleSymbolInBottomWords
								data.PrintSheetPrintedAsSingleSymbolInBottomWords = input.readVarInt(true);
								break;
							}
							case -275381732: {  //PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol
								data.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol = input.readVarInt(true);
								break;
							}
							case -215214934: {  //touchedCountReadingFrameSymbol
								data.touchedCountReadingFrameSymbol = input.readVarInt(true);
								break;
							}
							case 75327: {  //Key
								data.Key = input.readString();
								break;
							}
							case 3355: {  //id
								data.id = input.readVarInt(true);
								break;
							}
							case 233359986: {  //printedCollectedCount
								data.printedCollectedCount = input.readVarInt(true);
								break;
							}
							case 788829479: {  //combineSentenceFromWordsSymbolEnteredCorrectCount
								data.combineSentenceFromWordsSymbolEnteredCorrectCount = input.readVarInt(true);
								break;
							}
							case 898036703: {  //symbolCollectedDate
								data.symbolCollectedDate = input.readLong();
								break;
							}
							case 1221105606: {  //typePinyinExerciseSymbolEnteredCorrect
								data.typePinyinExerciseSymbolEnteredCorrect = input.readVarInt(true);
								break;
							}
							case 1255818326: {  //isStartedToTrain
								data.isStartedToTrain = input.readBoolean();
								break;
							}
							case 1292006637: {  //isTrainCompleted
								data.isTrainCompleted = input.readBoolean();
								break;
							}
							case 1319083260: {  //touchedCountBottomDictionaryWord
								data.touchedCountBottomDictionaryWord = input.readVarInt(true);
								break;
							}
							case 1406185991: {  //isSymbolCollected
								data.isSymbolCollected = input.readBoolean();
								break;
							}
							case 1479213724: {  //touchedCountReadingFrameWord
								data.touchedCountReadingFrameWord = input.readVarInt(true);
								break;
							}
							case 1573490773: {  //viewCountBottomDictionaryWord
								data.viewCountBottomDictionaryWord = input.readVarInt(true);
								break;
							}
							// Same enum decoding as in the fixed-order branch.
							case 1881848567: {  //SymbolCollectedOrigin
								data.SymbolCollectedOrigin = input.readEnum(StatisticData.CollectedOrigin.values());
								break;
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// Any read failure aborts the whole array; the partly filled result is never returned.
			throw new RuntimeException(e);
		}
		// Holds exactly length elements, each a new object.
		return result;
	}

	@Override
	public void writeArray(SerializeDataOutput output, List list) {
		// Works on a copy, because kept-or-dropped is recorded by zeroing entries, and the static
		// fieldHashes must stay intact for later calls.
		int[] writeHashes = ArrayUtils.copyInts(fieldHashes);
		// Set once any field is dropped, so the zero-stripping pass runs only when it has
		// something to remove.
		boolean needCompress = false;
		// One pass per field, in fieldHashes order, so the surviving header keeps that same
		// relative order.
		for(int i = 0, maxi = fieldHashes.length; i < maxi; i ++) {
			int hash = fieldHashes[i];
			// an empty list never drops a field
			boolean isAllDefault = !list.isEmpty();
			// Stops at the first element holding a non-default value for this field; one such
			// element is enough to keep the field for the whole list.
			for(int j = 0, maxj = list.size(); j < maxj; j ++) {
				DictionaryWordStatistics data = (DictionaryWordStatistics) list.get(j);
				// Each case tests the field against its default: 0 for numbers, false for
				// booleans.
				switch (hash) {
					case -1939550225: {  //PrintSheetMainTrainCharacterInBottomWordsPrintCount
						if(0 != data.PrintSheetMainTrainCharacterInBottomWordsPrintCount) {
							isAllDefault = false;
						}
						break;
					}
					case -1260330653: {  //PrintSheetMainTrainCharacterTopExercisePrintCount
						if(0 != data.PrintSheetMainTrainCharacterTopExercisePrintCount) {
							isAllDefault = false;
						}
						break;
					}
					case -710508435: {  //viewCountReadingFrameWordSymbol
						if(0 != data.viewCountReadingFrameWordSymbol) {
							isAllDefault = false;
						}
						break;
					}
					case -700053234: {  //touchedCountBottomDictionaryWordShowMore
						if(0 != data.touchedCountBottomDictionaryWordShowMore) {
							isAllDefault = false;
						}
						break;
					}
					case -521413459: {  //PrintSheetBeforePrintedCharacterInBottomWordsPrintCount
						if(0 != data.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount) {
							isAllDefault = false;
						}
						break;
					}
					case -453022328: {  //PrintSheetAsBottomPrintedWordCount
						if(0 != data.PrintSheetAsBottomPrintedWordCount) {
							isAllDefault = false;
						}
						break;
					}
					case -401565108: {  //isAvailableToBeCollected
						if(data.isAvailableToBeCollected) {
							isAllDefault = false;
						}
						break;
					}
					case -305119379: {  //PrintSheetPrintedAsSingleSymbolInBottomWords
						if(0 != data.PrintSheetPrintedAsSingleSymbolInBottomWords) {
							isAllDefault = false;
						}
						break;
					}
					case -275381732: {  //PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol
						if(0 != data.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol) {
							isAllDefault = false;
						}
						break;
					}
					case -215214934: {  //touchedCountReadingFrameSymbol
						if(0 != data.touchedCountReadingFrameSymbol) {
							isAllDefault = false;
						}
						break;
					}
					case 75327: {  //Key
						// Key counts as default only when StringHelper.isEmpty reports it empty
						// for this element.
						if(!StringHelper.isEmpty(data.Key)) {
							isAllDefault = false;
						}
						break;
					}
					case 3355: {  //id
						if(0 != data.id) {
							isAllDefault = false;
						}
						break;
					}
					case 233359986: {  //printedCollectedCount
						if(0 != data.printedCollectedCount) {
							isAllDefault = false;
						}
						break;
					}
					case 788829479: {  //combineSentenceFromWordsSymbolEnteredCorrectCount
						if(0 != data.combineSentenceFromWordsSymbolEnteredCorrectCount) {
							isAllDefault = false;
						}
						break;
					}
					case 898036703: {  //symbolCollectedDate
						// The long date is default only at exactly 0.
						if(0 != data.symbolCollectedDate) {
							isAllDefault = false;
						}
						break;
					}
					case 1221105606: {  //typePinyinExerciseSymbolEnteredCorrect
						if(0 != data.typePinyinExerciseSymbolEnteredCorrect) {
							isAllDefault = false;
						}
						break;
					}
					case 1255818326: {  //isStartedToTrain
						if(data.isStartedToTrain) {
							isAllDefault = false;
						}
						break;
					}
					case 1292006637: {  //isTrainCompleted
						if(data.isTrainCompleted) {
							isAllDefault = false;
						}
						break;
					}
					case 1319083260: {  //touchedCountBottomDictionaryWord
						if(0 != data.touchedCountBottomDictionaryWord) {
							isAllDefault = false;
						}
						break;
					}
					case 1406185991: {  //isSymbolCollected
						if(data.isSymbolCollected) {
							isAllDefault = false;
						}
						break;
					}
					case 1479213724: {  //touchedCountReadingFrameWord
						if(0 != data.touchedCountReadingFrameWord) {
							isAllDefault = false;
						}
						break;
					}
					case 1573490773: {  //viewCountBottomDictionaryWord
						if(0 != data.viewCountBottomDictionaryWord) {
							isAllDefault = false;
						}
						break;
					}
					case 1881848567: {  //SymbolCollectedOrigin
						// The enum field is default only when null.
						if(null != data.SymbolCollectedOrigin) {
							isAllDefault = false;
						}
						break;
					}
					// A hash without a case here is treated as non-default, so it is kept rather
					// than dropped.
					default: {
						isAllDefault = false;
						break;
					}
				}
				// Leaves the element loop early once the field is known to be needed.
				if(!isAllDefault) {
					break;
				}
			}
			// Reached with isAllDefault still true only for a non-empty list in which every
			// element had the default value.
			if(isAllDefault) {
				// 0 marks a dropped field; no field hash is 0, so no kept entry is mistaken for
				// one.
				writeHashes[i] = 0;
				needCompress = true;
			}
		}
		if(needCompress) {
			// Removes the zeroed entries. Example: one element, all default, leaves an empty
			// header, so readArray reads no fields and each object keeps its constructor values.
			writeHashes = ArrayUtils.withoutValue(writeHashes, 0);
		}
		try {
			// 23 is the number of fields. When none was dropped, as always happens for an empty
			// list, the short marker replaces the full hash list; this count must follow
			// fieldHashes if fields are added.
			if(23 == writeHashes.length) {
				// Signals the fixed-order layout that readArray decodes without per-field lookups.
				SerializeHelper.writeObject(allFieldsMarker, output);
				for(Object v : list) {
					DictionaryWordStatistics data = (DictionaryWordStatistics) v;
					// Fixed order, matching readArray's all-fields branch field for field and
					// encoding for encoding.
					output.writeString(data.Key);
					output.writeVarInt(data.PrintSheetAsBottomPrintedWordCount, true);
					output.writeVarInt(data.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount, true);
					output.writeVarInt(data.PrintSheetMainTrainCharacterInBottomWordsPrintCount, true);
					output.writeVarInt(data.PrintSheetMainTrainCharacterTopExercisePrintCount, true);
					output.writeVarInt(data.PrintSheetPrintedAsSingleSymbolInBottomWords, true);
					output.writeVarInt(data.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol, true);
					// Enum written for decoding against StatisticData.CollectedOrigin on the read
					// side.
					output.writeEnum(data.SymbolCollectedOrigin);
					output.writeVarInt(data.combineSentenceFromWordsSymbolEnteredCorrectCount, true);
					output.writeVarInt(data.id, true);
					output.writeBoolean(data.isAvailableToBeCollected);
					output.writeBoolean(data.isStartedToTrain);
					output.writeBoolean(data.isSymbolCollected);
					output.writeBoolean(data.isTrainCompleted);
					output.writeVarInt(data.printedCollectedCount, true);
					// Fixed-width long, read back with readLong.
					output.writeLong(data.symbolCollectedDate);
					output.writeVarInt(data.touchedCountBottomDictionaryWord, true);
					output.writeVarInt(data.touchedCountBottomDictionaryWordShowMore, true);
					output.writeVarInt(data.touchedCountReadingFrameSymbol, true);
					output.writeVarInt(data.touchedCountReadingFrameWord, true);
					output.writeVarInt(data.typePinyinExerciseSymbolEnteredCorrect, true);
					output.writeVarInt(data.viewCountBottomDictionaryWord, true);
					output.writeVarInt(data.viewCountReadingFrameWordSymbol, true);
				}
			}else {
				// Writes the reduced hash list. Example: three elements where only one Key is
				// non-empty and only one id is non-zero give header {75327, 3355}.
				SerializeHelper.writeObject(writeHashes, output);
				for(Object v : list) {
					DictionaryWordStatistics data = (DictionaryWordStatistics) v;
					// Writes only the kept fields, in header order, which is the order readArray
					// reads them back.
					for(int fieldId : writeHashes) {
						// Every hash left in writeHashes comes from fieldHashes, so each one has a
						// case here.
						switch (fieldId) {
							case -1939550225: {  //PrintSheetMainTrainCharacterInBottomWordsPrintCount
								output.writeVarInt(data.PrintSheetMainTrainCharacterInBottomWordsPrintCount, true);
								break;
							}
							case -1260330653: {  //PrintSheetMainTrainCharacterTopExercisePrintCount
								output.writeVarInt(data.PrintSheetMainTrainCharacterTopExercisePrintCount, true);
								break;
							}
							case -710508435: {  //viewCountReadingFrameWordSymbol
								output.writeVarInt(data.viewCountReadingFrameWordSymbol, true);
								break;
							}
							case -700053234: {  //touchedCountBottomDictionaryWordShowMore
								output.writeVarInt(data.touchedCountBottomDictionaryWordShowMore, true);
								break;
							}
							case -521413459: {  //PrintSheetBeforePrintedCharacterInBottomWordsPrintCount
								output.writeVarInt(data.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount, true);
								break;
							}
							case -453022328: {  //PrintSheetAsBottomPrintedWordCount
								output.writeVarInt(data.PrintSheetAsBottomPrintedWordCount, true);
								break;
							}
							case -401565108: {  //isAvailableToBeCollected
								output.writeBoolean(data.isAvailableToBeCollected);
								break;
							}
							case -305119379: {  //PrintSheetPrintedAsSingleSymbolInBottomWords
								output.writeVarInt(data.PrintSheetPrintedAsSingleSymbolInBottomWords, true);
								break;
							}
							case -275381732: {  //PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol
								output.writeVarInt(data.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol, true);
								break;
							}
							case -215214934: {  //touchedCountReadingFrameSymbol
								output.writeVarInt(data.touchedCountReadingFrameSymbol, true);
								break;
							}
							case 75327: {  //Key
								// Key is written for every element once any element has a
								// non-empty Key.
								output.writeString(data.Key);
								break;
							}
							case 3355: {  //id
								output.writeVarInt(data.id, true);
								break;
							}
							case 233359986: {  //printedCollectedCount
								output.writeVarInt(data.printedCollectedCount, true);
								break;
							}
							case 788829479: {  //combineSentenceFromWordsSymbolEnteredCorrectCount
								output.writeVarInt(data.combineSentenceFromWordsSymbolEnteredCorrectCount, true);
								break;
							}
							case 898036703: {  //symbolCollectedDate
								output.writeLong(data.symbolCollectedDate);
								break;
							}
							case 1221105606: {  //typePinyinExerciseSymbolEnteredCorrect
								output.writeVarInt(data.typePinyinExerciseSymbolEnteredCorrect, true);
								break;
							}
							case 1255818326: {  //isStartedToTrain
								output.writeBoolean(data.isStartedToTrain);
								break;
							}
							case 1292006637: {  //isTrainCompleted
								output.writeBoolean(data.isTrainCompleted);
								break;
							}
							case 1319083260: {  //touchedCountBottomDictionaryWord
								output.writeVarInt(data.touchedCountBottomDictionaryWord, true);
								break;
							}
							case 1406185991: {  //isSymbolCollected
								output.writeBoolean(data.isSymbolCollected);
								break;
							}
							case 1479213724: {  //touchedCountReadingFrameWord
								output.writeVarInt(data.touchedCountReadingFrameWord, true);
								break;
							}
							case 1573490773: {  //viewCountBottomDictionaryWord
								output.writeVarInt(data.viewCountBottomDictionaryWord, true);
								break;
							}
							case 1881848567: {  //SymbolCollectedOrigin
								output.writeEnum(data.SymbolCollectedOrigin);
								break;
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// Output may end in the middle of an element, so the caller is told through an
			// unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getVersion() {
		return 688603044;
	}
}

/*
fieldNames[allbasic][hash[(fieldName)]@{Code[(code)]Code[(hash)]}]

Key@{Code[String Key]Code[75327]}
PrintSheetAsBottomPrintedWordCount@{Code[int PrintSheetAsBottomPrintedWordCount]Code[-453022328]}
PrintSheetBeforePrintedCharacterInBottomWordsPrintCount@{Code[int PrintSheetBeforePrintedCharacterInBottomWordsPrintCount]Code[-521413459]}
PrintSheetMainTrainCharacterInBottomWordsPrintCount@{Code[int PrintSheetMainTrainCharacterInBottomWordsPrintCount]Code[-1939550225]}
PrintSheetMainTrainCharacterTopExercisePrintCount@{Code[int PrintSheetMainTrainCharacterTopExercisePrintCount]Code[-1260330653]}
PrintSheetPrintedAsSingleSymbolInBottomWords@{Code[int PrintSheetPrintedAsSingleSymbolInBottomWords]Code[-305119379]}
PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol@{Code[int PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol]Code[-275381732]}
SymbolCollectedOrigin@{Code[StatisticData.CollectedOrigin SymbolCollectedOrigin]Code[1881848567]}
combineSentenceFromWordsSymbolEnteredCorrectCount@{Code[int combineSentenceFromWordsSymbolEnteredCorrectCount]Code[788829479]}
id@{Code[int id]Code[3355]}
isAvailableToBeCollected@{Code[boolean isAvailableToBeCollected]Code[-401565108]}
isStartedToTrain@{Code[boolean isStartedToTrain]Code[1255818326]}
isSymbolCollected@{Code[boolean isSymbolCollected]Code[1406185991]}
isTrainCompleted@{Code[boolean isTrainCompleted]Code[1292006637]}
printedCollectedCount@{Code[int printedCollectedCount]Code[233359986]}
symbolCollectedDate@{Code[long symbolCollectedDate]Code[898036703]}
touchedCountBottomDictionaryWord@{Code[int touchedCountBottomDictionaryWord]Code[1319083260]}
touchedCountBottomDictionaryWordShowMore@{Code[int touchedCountBottomDictionaryWordShowMore]Code[-700053234]}
touchedCountReadingFrameSymbol@{Code[int touchedCountReadingFrameSymbol]Code[-215214934]}
touchedCountReadingFrameWord@{Code[int touchedCountReadingFrameWord]Code[1479213724]}
typePinyinExerciseSymbolEnteredCorrect@{Code[int typePinyinExerciseSymbolEnteredCorrect]Code[1221105606]}
viewCountBottomDictionaryWord@{Code[int viewCountBottomDictionaryWord]Code[1573490773]}
viewCountReadingFrameWordSymbol@{Code[int viewCountReadingFrameWordSymbol]Code[-710508435]}
*/
