/*
 * Converts a list of DictionaryWordStatistics objects to and from a compact binary form through
 * the common.serialize stream classes. writeArray first finds each field that holds its default
 * value (zero, false, null, or empty Key per StringHelper) in every item and drops it. It then
 * writes one field list shared by the whole array, followed by each item's remaining fields. When
 * nothing is dropped it writes the short headerFlags marker instead of the list, then all 27
 * fields of every item in the fixed order of fieldNames. readArray reads the list first and
 * mirrors both layouts, so each branch's reads must stay in step with the matching writes.
 */
package com.belraren.gen.serialize.array;

import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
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
 * Implements IArrayDataSerializer for DictionaryWordStatistics. readArray and writeArray share the
 * static tables below, which must stay index-aligned: entry i of fieldNames, fieldHashes and the
 * type list describe the same field.
 */
public class DictionaryWordStatisticsArrayDataSerializer_2 implements IArrayDataSerializer {

	/**
	 * Public and empty; the class keeps no instance fields, so a new instance behaves exactly like
	 * INSTANCE.
	 */
	public DictionaryWordStatisticsArrayDataSerializer_2() {
	}

	/**
	 * Shared instance; nothing in the object changes after construction, so callers can reuse it
	 * instead of creating their own.
	 */
	public static final DictionaryWordStatisticsArrayDataSerializer_2 INSTANCE = new DictionaryWordStatisticsArrayDataSerializer_2();

	/**
	 * Written in place of the field list when all 27 fields are kept; readArray recognizes it only
	 * as a one-element array holding 0. That works because no entry of fieldHashes is 0, and 0 is
	 * also the value writeArray puts in a slot to mark a dropped field.
	 */
	public final static int[] headerFlags = new int[] {0};
	/**
	  * fieldNames in lexicographic order:
	  * Key,PrintSheetAsBottomPrintedWordCount,PrintSheetBeforePrintedCharacterInBottomWordsPrintCount,PrintSheetMainTrainCharacterInBottomWordsPrintCount,PrintSheetMainTrainCharacterTopExercisePrintCount,PrintSheetPrintedAsSingleSymbolInBottomWords,PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol,SymbolCollectedOrigin,combineSentenceFromWordsSymbolEnteredCorrectCount,flashCardSelectedCorrect,flashCardSelectedWrong,id,isAvailableToBeCollected,isStarSelectedFavoriteWord,isStartedToTrain,isSymbolCollected,isTrainCompleted,printedCollectedCount,starSelectedFavoriteWordMode,symbolCollectedDate,touchedCountBottomDictionaryWord,touchedCountBottomDictionaryWordShowMore,touchedCountReadingFrameSymbol,touchedCountReadingFrameWord,typePinyinExerciseSymbolEnteredCorrect,viewCountBottomDictionaryWord,viewCountReadingFrameWordSymbol
	  * fieldTypes in lexicographic order:
	  * String,int,int,int,int,int,int,CollectedOrigin,int,int,int,int,boolean,boolean,boolean,boolean,boolean,int,StarState,long,int,int,int,int,int,int,int
	  */
	public final static String[] fieldNames = new String[] {"Key","PrintSheetAsBottomPrintedWordCount","PrintSheetBeforePrintedCharacterInBottomWordsPrintCount","PrintSheetMainTrainCharacterInBottomWordsPrintCount","PrintSheetMainTrainCharacterTopExercisePrintCount","PrintSheetPrintedAsSingleSymbolInBottomWords","PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol","SymbolCollectedOrigin","combineSentenceFromWordsSymbolEnteredCorrectCount","flashCardSelectedCorrect","flashCardSelectedWrong","id","isAvailableToBeCollected","isStarSelectedFavoriteWord","isStartedToTrain","isSymbolCollected","isTrainCompleted","printedCollectedCount","starSelectedFavoriteWordMode","symbolCollectedDate","touchedCountBottomDictionaryWord","touchedCountBottomDictionaryWordShowMore","touchedCountReadingFrameSymbol","touchedCountReadingFrameWord","typePinyinExerciseSymbolEnteredCorrect","viewCountBottomDictionaryWord","viewCountReadingFrameWordSymbol"};
	/**
	 * Field identifiers, index-aligned with fieldNames; 3355 for id equals String.hashCode of "id"
	 * (105*31+100). Both methods switch on these values, so each must be distinct and nonzero.
	 * Adding a field needs an entry here, a case in every switch, a line in both fixed-order
	 * blocks and a new count in place of 27 in writeArray.
	 */
	public final static int[] fieldHashes = new int[] {75327,-453022328,-521413459,-1939550225,-1260330653,-305119379,-275381732,1881848567,788829479,-1543477745,1174491282,3355,-401565108,1837022653,1255818326,1406185991,1292006637,233359986,885991094,898036703,1319083260,-700053234,-215214934,1479213724,1221105606,1573490773,-710508435};
	/**
	  * fieldTypes in lexicographic order by fieldName:
	  * 0:String
	  * 1:int
	  * 2:int
	  * 3:int
	  * 4:int
	  * 5:int
	  * 6:int
	  * 7:CollectedOrigin
	  * 8:int
	  * 9:int
	  * 10:int
	  * 11:int
	  * 12:boolean
	  * 13:boolean
	  * 14:boolean
	  * 15:boolean
	  * 16:boolean
	  * 17:int
	  * 18:StarState
	  * 19:long
	  * 20:int
	  * 21:int
	  * 22:int
	  * 23:int
	  * 24:int
	  * 25:int
	  * 26:int
	  */
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput input, int length)
	{
		// The array size comes from the caller's length, not from the stream, since writeArray
		// writes no item count. The cast requires createArray to yield a DictionaryWordStatistics
		// array for clazz. With length 0 the item loop never runs, but the field list is still
		// read, so the stream moves past it.
		DictionaryWordStatistics[] items = (DictionaryWordStatistics[]) ArrayUtils.createArray(clazz,length);
		try {
			{
				// One field list precedes all items and governs every one of them, matching the
				// single writeObject call in writeArray.
				int[] flags = (int[]) SerializeHelper.readObject(input);
				for(int i = 0; i < length; i++)
				{
					// Each slot gets a fresh object, so a field left out of the list keeps
					// whatever value the new object starts with.
					final DictionaryWordStatistics target = new DictionaryWordStatistics();
					items[i] = target;
					// A one-element {0} list is the headerFlags marker for the full layout. A list
					// of real hashes, even one with a single entry, holds a nonzero value and
					// takes the else branch.
					if(flags != null && flags.length == 1 && flags[0] == 0)
					{
						// Reads run in the lexicographic order of fieldNames, which is also the
						// order of the writer's fixed block; moving one line would shift every
						// later field onto the wrong bytes.
						target.Key = input.readString();
						target.PrintSheetAsBottomPrintedWordCount = input.readVarInt(true);
						target.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount = input.readVarInt(true);
						target.PrintSheetMainTrainCharacterInBottomWordsPrintCount = input.readVarInt(true);
						target.PrintSheetMainTrainCharacterTopExercisePrintCount = input.readVarInt(true);
						target.PrintSheetPrintedAsSingleSymbolInBottomWords = input.readVarInt(true);
						target.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol = input.readVarInt(true);
						// readEnum is given every constant of CollectedOrigin, and the writer
						// stores this field with writeEnum.
						target.SymbolCollectedOrigin = input.readEnum(StatisticData.CollectedOrigin.values());
						target.combineSentenceFromWordsSymbolEnteredCorrectCount = input.readVarInt(true);
						target.flashCardSelectedCorrect = input.readVarInt(true);
						target.flashCardSelectedWrong = input.readVarInt(true);
						target.id = input.readVarInt(true);
						// Each boolean takes one readBoolean, at the same position in which the
						// writer's fixed block calls writeBoolean.
						target.isAvailableToBeCollected = input.readBoolean();
						target.isStarSelectedFavoriteWord = input.readBoolean();
						target.isStartedToTrain = input.readBoolean();
						target.isSymbolCollected = input.readBoolean();
						target.isTrainCompleted = input.readBoolean();
						target.printedCollectedCount = input.readVarInt(true);
						target.starSelectedFavoriteWordMode = input.readEnum(DictionaryWordFavoritesStateApi.StarState.values());
						// The date is the only long field, read with readLong rather than a
						// varint, matching writeLong in both writer layouts.
						target.symbolCollectedDate = input.readLong();
						target.touchedCountBottomDictionaryWord = input.readVarInt(true);
						target.touchedCountBottomDictionaryWordShowMore = input.readVarInt(true);
						target.touchedCountReadingFrameSymbol = input.readVarInt(true);
						target.touchedCountReadingFrameWord = input.readVarInt(true);
						target.typePinyinExerciseSymbolEnteredCorrect = input.readVarInt(true);
						target.viewCountBottomDictionaryWord = input.readVarInt(true);
						target.viewCountReadingFrameWordSymbol = input.readVarInt(true);
					}
					else
					{
						// The list decides both which fields are read and in what order, and the
						// writer builds it in fieldHashes order. If every field was dropped the
						// list is empty, this loop does nothing, and each item consumes no bytes.
						for(int flag : flags)
						{
							switch(flag)
							{
								// Case labels are the fieldHashes values, so each list entry is
								// mapped back to its own field and read type.
								case 75327: // Key
								target.Key = input.readString();
								break;
								case -453022328: // PrintSheetAsBottomPrintedWordCount
								target.PrintSheetAsBottomPrintedWordCount = input.readVarInt(true);
								break;
								case -521413459: // PrintSheetBeforePrintedCharacterInBottomWordsPrintCount
								target.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount = input.readVarInt(true);
								break;
								case -1939550225: // PrintSheetMainTrainCharacterInBottomWordsPrintCount
								target.PrintSheetMainTrainCharacterInBottomWordsPrintCount = input.readVarInt(true);
								break;
								case -1260330653: // PrintSheetMainTrainCharacterTopExercisePrintCount
								target.PrintSheetMainTrainCharacterTopExercisePrintCount = input.readVarInt(true);
								break;
								case -305119379: // PrintSheetPrintedAsSingleSymbolInBottomWords
								target.PrintSheetPrintedAsSingleSymbolInBottomWords = input.readVarInt(true);
								break;
								case -275381732: // PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol
								target.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol = input.readVarInt(true);
								break;
								case 1881848567: // SymbolCollectedOrigin
								target.SymbolCollectedOrigin = input.readEnum(StatisticData.CollectedOrigin.values());
								break;
								case 788829479: // combineSentenceFromWordsSymbolEnteredCorrectCount
								target.combineSentenceFromWordsSymbolEnteredCorrectCount = input.readVarInt(true);
								break;
								case -1543477745: // flashCardSelectedCorrect
								target.flashCardSelectedCorrect = input.readVarInt(true);
								break;
								case 1174491282: // flashCardSelectedWrong
								target.flashCardSelectedWrong = input.readVarInt(true);
								break;
								case 3355: // id
								target.id = input.readVarInt(true);
								break;
								case -401565108: // isAvailableToBeCollected
								target.isAvailableToBeCollected = input.readBoolean();
								break;
								case 1837022653: // isStarSelectedFavoriteWord
								target.isStarSelectedFavoriteWord = input.readBoolean();
								break;
								case 1255818326: // isStartedToTrain
								target.isStartedToTrain = input.readBoolean();
								break;
								case 1406185991: // isSymbolCollected
								target.isSymbolCollected = input.readBoolean();
								break;
								case 1292006637: // isTrainCompleted
								target.isTrainCompleted = input.readBoolean();
								break;
								case 233359986: // printedCollectedCount
								target.printedCollectedCount = input.readVarInt(true);
								break;
								case 885991094: // starSelectedFavoriteWordMode
								target.starSelectedFavoriteWordMode = input.readEnum(DictionaryWordFavoritesStateApi.StarState.values());
								break;
								case 898036703: // symbolCollectedDate
								target.symbolCollectedDate = input.readLong();
								break;
								case 1319083260: // touchedCountBottomDictionaryWord
								target.touchedCountBottomDictionaryWord = input.readVarInt(true);
								break;
								case -700053234: // touchedCountBottomDictionaryWordShowMore
								target.touchedCountBottomDictionaryWordShowMore = input.readVarInt(true);
								break;
								case -215214934: // touchedCountReadingFrameSymbol
								target.touchedCountReadingFrameSymbol = input.readVarInt(true);
								break;
								case 1479213724: // touchedCountReadingFrameWord
								target.touchedCountReadingFrameWord = input.readVarInt(true);
								break;
								case 1221105606: // typePinyinExerciseSymbolEnteredCorrect
								target.typePinyinExerciseSymbolEnteredCorrect = input.readVarInt(true);
								break;
								case 1573490773: // viewCountBottomDictionaryWord
								target.viewCountBottomDictionaryWord = input.readVarInt(true);
								break;
								case -710508435: // viewCountReadingFrameWordSymbol
								target.viewCountReadingFrameWordSymbol = input.readVarInt(true);
								break;
							}
						}
					}
				}
			}
		}
		catch (IOException e) {
			// The exception is rethrown unchecked, so the caller never receives a partly read
			// array.
			throw new RuntimeException(e);
		}
		// Every slot was filled with a new object, so no element of the returned array is null.
		return items;
	}

	/**
	 * The kept-field list is built in two passes: first mark the slots of fields to drop, then
	 * remove those slots. The items are written only after that, in one of the two layouts.
	 */
	@Override
	public void writeArray(SerializeDataOutput output, List data)
	{
		{
			// Slots of flags are set to 0 below for dropped fields, while the scan reads each
			// field's hash from fieldHashes by the same index.
			int[] flags = ArrayUtils.copyInts(fieldHashes); // 字段编号
			// Records whether any slot was zeroed, so the removal pass runs only when needed.
			boolean delete = false;
			// Visits the field slots in fieldHashes order, so the kept list keeps that order.
			for(int i = 0, len = flags.length; i < len; i++)
			{
				int flagName = fieldHashes[i]; // 字段名
				boolean toDel = false; // 所有值都为默认值，可以删除字段
				// toDel ends true only when every item has the default, because the loop breaks at
				// the first item that does not. For ids 0, 5, 0 the check at j = 1 gives false and
				// id is kept. With an empty list the loop never runs, toDel stays false, and every
				// field is kept.
				for(int j = 0, size = data.size(); j < size; j++) // 遍历成员
				{
					// Every element must be a DictionaryWordStatistics, or this cast throws
					// ClassCastException.
					final DictionaryWordStatistics target = (DictionaryWordStatistics) data.get(j);
					switch(flagName)
					{
						case 75327: // Key
						{
							// Key counts as default whenever StringHelper.isEmpty reports it so. A
							// dropped Key is not written, and the reader then leaves each new
							// object's Key as it starts.
							toDel = StringHelper.isEmpty(target.Key);
						}
						break;
						case -453022328: // PrintSheetAsBottomPrintedWordCount
						{
							toDel = (target.PrintSheetAsBottomPrintedWordCount == 0);
						}
						break;
						case -521413459: // PrintSheetBeforePrintedCharacterInBottomWordsPrintCount
						{
							toDel = (target.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount == 0);
						}
						break;
						case -1939550225: // PrintSheetMainTrainCharacterInBottomWordsPrintCount
						{
							toDel = (target.PrintSheetMainTrainCharacterInBottomWordsPrintCount == 0);
						}
						break;
						case -1260330653: // PrintSheetMainTrainCharacterTopExercisePrintCount
						{
							toDel = (target.PrintSheetMainTrainCharacterTopExercisePrintCount == 0);
						}
						break;
						case -305119379: // PrintSheetPrintedAsSingleSymbolInBottomWords
						{
							toDel = (target.PrintSheetPrintedAsSingleSymbolInBottomWords == 0);
						}
						break;
						case -275381732: // PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol
						{
							toDel = (target.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol == 0);
						}
						break;
						case 1881848567: // SymbolCollectedOrigin
						{
							// Enum fields count as default only when null.
							toDel = (target.SymbolCollectedOrigin == null);
						}
						break;
						case 788829479: // combineSentenceFromWordsSymbolEnteredCorrectCount
						{
							toDel = (target.combineSentenceFromWordsSymbolEnteredCorrectCount == 0);
						}
						break;
						case -1543477745: // flashCardSelectedCorrect
						{
							toDel = (target.flashCardSelectedCorrect == 0);
						}
						break;
						case 1174491282: // flashCardSelectedWrong
						{
							toDel = (target.flashCardSelectedWrong == 0);
						}
						break;
						case 3355: // id
						{
							toDel = (target.id == 0);
						}
						break;
						case -401565108: // isAvailableToBeCollected
						{
							// Booleans count as default when false, so a flag that is false in
							// every item is dropped.
							toDel = (!target.isAvailableToBeCollected);
						}
						break;
						case 1837022653: // isStarSelectedFavoriteWord
						{
							toDel = (!target.isStarSelectedFavoriteWord);
						}
						break;
						case 1255818326: // isStartedToTrain
						{
							toDel = (!target.isStartedToTrain);
						}
						break;
						case 1406185991: // isSymbolCollected
						{
							toDel = (!target.isSymbolCollected);
						}
						break;
						case 1292006637: // isTrainCompleted
						{
							toDel = (!target.isTrainCompleted);
						}
						break;
						case 233359986: // printedCollectedCount
						{
							toDel = (target.printedCollectedCount == 0);
						}
						break;
						case 885991094: // starSelectedFavoriteWordMode
						{
							toDel = (target.starSelectedFavoriteWordMode == null);
						}
						break;
						case 898036703: // symbolCollectedDate
						{
							// The date counts as default only at exactly 0L.
							toDel = (0L == target.symbolCollectedDate);
						}
						break;
						case 1319083260: // touchedCountBottomDictionaryWord
						{
							toDel = (target.touchedCountBottomDictionaryWord == 0);
						}
						break;
						case -700053234: // touchedCountBottomDictionaryWordShowMore
						{
							toDel = (target.touchedCountBottomDictionaryWordShowMore == 0);
						}
						break;
						case -215214934: // touchedCountReadingFrameSymbol
						{
							toDel = (target.touchedCountReadingFrameSymbol == 0);
						}
						break;
						case 1479213724: // touchedCountReadingFrameWord
						{
							toDel = (target.touchedCountReadingFrameWord == 0);
						}
						break;
						case 1221105606: // typePinyinExerciseSymbolEnteredCorrect
						{
							toDel = (target.typePinyinExerciseSymbolEnteredCorrect == 0);
						}
						break;
						case 1573490773: // viewCountBottomDictionaryWord
						{
							toDel = (target.viewCountBottomDictionaryWord == 0);
						}
						break;
						case -710508435: // viewCountReadingFrameWordSymbol
						{
							toDel = (target.viewCountReadingFrameWordSymbol == 0);
						}
						break;
					}
					// One item that needs the field is enough to keep it, so the scan of the
					// remaining items is skipped.
					if(!toDel)
						break;
				}
				if(toDel) // 所有值都为默认值，可以删除字段
				{
					delete = true;
					// Zero marks the slot as dropped. Because no real hash is 0, withoutValue
					// below removes only the dropped slots.
					flags[i] = 0; // 设置为0
				}
			}
			if(delete)
			{
				// For two items whose only non-default fields are Key and id, this leaves {75327,
				// 3355}, still in fieldHashes order.
				flags = ArrayUtils.withoutValue(flags,0);
			}
			try {
				// 27 is the length of fieldHashes, so this holds only when no field was dropped,
				// which includes an empty data list. The full layout then sends the short {0}
				// marker instead of all 27 hashes.
				if(27 == flags.length)
				{
					SerializeHelper.writeObject(headerFlags, output);
					// Items follow one another with no count or separator; the reader takes the
					// count from its length argument.
					for(int i = 0, size = data.size(); i < size; i++)
					{
						// Fields go out in the lexicographic order of fieldNames with no per-field
						// tag, the exact order the reader's fixed block expects.
						final DictionaryWordStatistics target = (DictionaryWordStatistics) data.get(i);
						// Key 75327
						output.writeString(target.Key);
						// PrintSheetAsBottomPrintedWordCount -453022328
						output.writeVarInt(target.PrintSheetAsBottomPrintedWordCount,true);
						// PrintSheetBeforePrintedCharacterInBottomWordsPrintCount -521413459
						output.writeVarInt(target.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount,true);
						// PrintSheetMainTrainCharacterInBottomWordsPrintCount -1939550225
						output.writeVarInt(target.PrintSheetMainTrainCharacterInBottomWordsPrintCount,true);
						// PrintSheetMainTrainCharacterTopExercisePrintCount -1260330653
						output.writeVarInt(target.PrintSheetMainTrainCharacterTopExercisePrintCount,true);
						// PrintSheetPrintedAsSingleSymbolInBottomWords -305119379
						output.writeVarInt(target.PrintSheetPrintedAsSingleSymbolInBottomWords,true);
						// PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol -275381732
						output.writeVarInt(target.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol,true);
						// SymbolCollectedOrigin 1881848567
						output.writeEnum(target.SymbolCollectedOrigin);
						// combineSentenceFromWordsSymbolEnteredCorrectCount 788829479
						output.writeVarInt(target.combineSentenceFromWordsSymbolEnteredCorrectCount,true);
						// flashCardSelectedCorrect -1543477745
						output.writeVarInt(target.flashCardSelectedCorrect,true);
						// flashCardSelectedWrong 1174491282
						output.writeVarInt(target.flashCardSelectedWrong,true);
						// id 3355
						output.writeVarInt(target.id,true);
						// isAvailableToBeCollected -401565108
						output.writeBoolean(target.isAvailableToBeCollected);
						// isStarSelectedFavoriteWord 1837022653
						output.writeBoolean(target.isStarSelectedFavoriteWord);
						// isStartedToTrain 1255818326
						output.writeBoolean(target.isStartedToTrain);
						// isSymbolCollected 1406185991
						output.writeBoolean(target.isSymbolCollected);
						// isTrainCompleted 1292006637
						output.writeBoolean(target.isTrainCompleted);
						// printedCollectedCount 233359986
						output.writeVarInt(target.printedCollectedCount,true);
						// starSelectedFavoriteWordMode 885991094
						output.writeEnum(target.starSelectedFavoriteWordMode);
						// symbolCollectedDate 898036703
						output.writeLong(target.symbolCollectedDate);
						// touchedCountBottomDictionaryWord 1319083260
						output.writeVarInt(target.touchedCountBottomDictionaryWord,true);
						// touchedCountBottomDictionaryWordShowMore -700053234
						output.writeVarInt(target.touchedCountBottomDictionaryWordShowMore,true);
						// touchedCountReadingFrameSymbol -215214934
						output.writeVarInt(target.touchedCountReadingFrameSymbol,true);
						// touchedCountReadingFrameWord 1479213724
						output.writeVarInt(target.touchedCountReadingFrameWord,true);
						// typePinyinExerciseSymbolEnteredCorrect 1221105606
						output.writeVarInt(target.typePinyinExerciseSymbolEnteredCorrect,true);
						// viewCountBottomDictionaryWord 1573490773
						output.writeVarInt(target.viewCountBottomDictionaryWord,true);
						// viewCountReadingFrameWordSymbol -710508435
						output.writeVarInt(target.viewCountReadingFrameWordSymbol,true);
					}
				}
				else
				{
					// The kept hashes are written once, and the reader uses them both to choose
					// the fields and to fix their order for every item. With {75327, 3355}, each
					// item then writes a string followed by a varint.
					SerializeHelper.writeObject(flags, output);
					for(int i = 0, size = data.size(); i < size; i++)
					{
						final DictionaryWordStatistics target = (DictionaryWordStatistics) data.get(i);
						// Every item writes the same kept fields, even an item whose own value is
						// default, because the list is shared by the whole array.
						for(int flag : flags)
						{
							switch(flag)
							{
								case 75327: // Key
								{
									output.writeString(target.Key);
								}
								break;
								case -453022328: // PrintSheetAsBottomPrintedWordCount
								{
									output.writeVarInt(target.PrintSheetAsBottomPrintedWordCount,true);
								}
								break;
								case -521413459: // PrintSheetBeforePrintedCharacterInBottomWordsPrintCount
								{
									output.writeVarInt(target.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount,true);
								}
								break;
								case -1939550225: // PrintSheetMainTrainCharacterInBottomWordsPrintCount
								{
									output.writeVarInt(target.PrintSheetMainTrainCharacterInBottomWordsPrintCount,true);
								}
								break;
								case -1260330653: // PrintSheetMainTrainCharacterTopExercisePrintCount
								{
									output.writeVarInt(target.PrintSheetMainTrainCharacterTopExercisePrintCount,true);
								}
								break;
								case -305119379: // PrintSheetPrintedAsSingleSymbolInBottomWords
								{
									output.writeVarInt(target.PrintSheetPrintedAsSingleSymbolInBottomWords,true);
								}
								break;
								case -275381732: // PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol
								{
									output.writeVarInt(target.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol,true);
								}
								break;
								case 1881848567: // SymbolCollectedOrigin
								{
									output.writeEnum(target.SymbolCollectedOrigin);
								}
								break;
								case 788829479: // combineSentenceFromWordsSymbolEnteredCorrectCount
								{
									output.writeVarInt(target.combineSentenceFromWordsSymbolEnteredCorrectCount,true);
								}
								break;
								case -1543477745: // flashCardSelectedCorrect
								{
									output.writeVarInt(target.flashCardSelectedCorrect,true);
								}
								break;
								case 1174491282: // flashCardSelectedWrong
								{
									output.writeVarInt(target.flashCardSelectedWrong,true);
								}
								break;
								case 3355: // id
								{
									output.writeVarInt(target.id,true);
								}
								break;
								case -401565108: // isAvailableToBeCollected
								{
									output.writeBoolean(target.isAvailableToBeCollected);
								}
								break;
								case 1837022653: // isStarSelectedFavoriteWord
								{
									output.writeBoolean(target.isStarSelectedFavoriteWord);
								}
								break;
								case 1255818326: // isStartedToTrain
								{
									output.writeBoolean(target.isStartedToTrain);
								}
								break;
								case 1406185991: // isSymbolCollected
								{
									output.writeBoolean(target.isSymbolCollected);
								}
								break;
								case 1292006637: // isTrainCompleted
								{
									output.writeBoolean(target.isTrainCompleted);
								}
								break;
								case 233359986: // printedCollectedCount
								{
									output.writeVarInt(target.printedCollectedCount,true);
								}
								break;
								case 885991094: // starSelectedFavoriteWordMode
								{
									output.writeEnum(target.starSelectedFavoriteWordMode);
								}
								break;
								case 898036703: // symbolCollectedDate
								{
									// The date uses writeLong here too, matching readLong in both
									// reader branches.
									output.writeLong(target.symbolCollectedDate);
								}
								break;
								case 1319083260: // touchedCountBottomDictionaryWord
								{
									output.writeVarInt(target.touchedCountBottomDictionaryWord,true);
								}
								break;
								case -700053234: // touchedCountBottomDictionaryWordShowMore
								{
									output.writeVarInt(target.touchedCountBottomDictionaryWordShowMore,true);
								}
								break;
								case -215214934: // touchedCountReadingFrameSymbol
								{
									output.writeVarInt(target.touchedCountReadingFrameSymbol,true);
								}
								break;
								case 1479213724: // touchedCountReadingFrameWord
								{
									output.writeVarInt(target.touchedCountReadingFrameWord,true);
								}
								break;
								case 1221105606: // typePinyinExerciseSymbolEnteredCorrect
								{
									output.writeVarInt(target.typePinyinExerciseSymbolEnteredCorrect,true);
								}
								break;
								case 1573490773: // viewCountBottomDictionaryWord
								{
									output.writeVarInt(target.viewCountBottomDictionaryWord,true);
								}
								break;
								case -710508435: // viewCountReadingFrameWordSymbol
								{
									output.writeVarInt(target.viewCountReadingFrameWordSymbol,true);
								}
								break;
							}
						}
					}
				}
			}
			catch (IOException e) {
				// The failure is rethrown unchecked. By then the output may already hold the header
				// and part of the items.
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public Class getClazz() 
	{
		// Names the element type handled here; readArray and writeArray cast their elements to it.
		return DictionaryWordStatistics.class;
	}

	@Override
	public int getVersion() 
	{
		// Returns the same constant on every call; neither readArray nor writeArray puts it into
		// the stream.
		return 688603045;
	}
}
