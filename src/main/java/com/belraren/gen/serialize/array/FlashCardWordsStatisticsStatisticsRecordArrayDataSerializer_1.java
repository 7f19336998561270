package com.belraren.gen.serialize.array;

import com.belraren.model.symbolStatistic.FlashCardWordsStatisticsStatisticsRecord;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

/**
 * Writes and reads lists of FlashCardWordsStatisticsStatisticsRecord as one field selector
 * followed by the selected fields of every item. The writer and the reader must agree on the field
 * order and on how each field is encoded.
 */
public class FlashCardWordsStatisticsStatisticsRecordArrayDataSerializer_1 implements IArrayDataSerializer
{
	/**
	 * This is sent in place of the full hash list when every field is kept. The reader recognises
	 * it by its single 0 element.
	 */
	public static final int[] allFieldsSelector = new int[]{0};
	public static final String[] fieldNames = new String[]{"correctAnswerSelected","flashCardGamesPlayedCount","id","incorrectAnswerSelected","key","totalWordsAnswered"};
	/**
	 * Each value equals String.hashCode of the name beside it. For example, "id" is 105 * 31 + 100
	 * = 3355. The values must stay distinct and non-zero, because 0 marks both a dropped slot and
	 * the all-fields selector.
	 */
	public static final int[] fieldNameHashes =
		{
		1712286595, // correctAnswerSelected
		-36184133, // flashCardGamesPlayedCount
		3355, // id
		-1579321474, // incorrectAnswerSelected
		106079, // key
		930471362, // totalWordsAnswered
		};

	public static final FlashCardWordsStatisticsStatisticsRecordArrayDataSerializer_1 INSTANCE = new FlashCardWordsStatisticsStatisticsRecordArrayDataSerializer_1();


	public FlashCardWordsStatisticsStatisticsRecordArrayDataSerializer_1()
	{
	}

	@Override
	public int getVersion()
	{
		return -1290746649;
	}

	@Override
	public Class getClazz()
	{
		return FlashCardWordsStatisticsStatisticsRecord.class;
	}

	@Override
	public void writeArray( SerializeDataOutput serializeOutput, List values )
	{
		int[] fieldsSelector = ArrayUtils.copyInts(fieldNameHashes);
		// fields that hold the default value in every item are left out of the selector
		{
			int currentFieldNameHash;

			int counter;
			FlashCardWordsStatisticsStatisticsRecord valArrayItem;
			boolean currentFieldDefault = false;
			boolean oneNotDefault = false;
			for (int i = 0, length = fieldNameHashes.length; i < length; i++)
			{
				currentFieldNameHash = fieldNameHashes[i];
				// With an empty list this loop never runs, so the flag stays false and no field is
				// dropped. Only the all-fields selector is written.
				for (counter = 0, currentFieldDefault = false; counter < values.size(); counter++)
				{
					currentFieldDefault = true;
					valArrayItem = (FlashCardWordsStatisticsStatisticsRecord)values.get(counter);
					switch (currentFieldNameHash)
					{
						case 106079: // key
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.key);
							break;

						case 3355: // id
							if (0 != valArrayItem.id)
							{
								currentFieldDefault = false;
							}
							break;

						case 1712286595: // correctAnswerSelected
							if (0 != valArrayItem.correctAnswerSelected)
							{
								currentFieldDefault = false;
							}
							break;

						case -1579321474: // incorrectAnswerSelected
							if (0 != valArrayItem.incorrectAnswerSelected)
							{
								currentFieldDefault = false;
							}
							break;

						case -36184133: // flashCardGamesPlayedCount
							if (0 != valArrayItem.flashCardGamesPlayedCount)
							{
								currentFieldDefault = false;
							}
							break;

						case 930471362: // totalWordsAnswered
							if (0 != valArrayItem.totalWordsAnswered)
							{
								currentFieldDefault = false;
							}
							break;

						// An unknown hash counts as non-default, so the field is kept.
						default:
							currentFieldDefault = false;
							break;

					}
					if (!currentFieldDefault)
					{
						break;
					}
				}

				// This is reached only when every item held the default, for example id 0 in all
				// items. Such a field costs no bytes per item.
				if (currentFieldDefault)
				{
					fieldsSelector[i]=0;
					oneNotDefault = true;
				}
			}
			if (oneNotDefault)
			{
				// Zeroed slots are dropped. The kept hashes stay in their relative order, and the
				// reader follows that order.
				fieldsSelector = ArrayUtils.withoutValue(fieldsSelector,0);
			}
		}
		try
		{
			// 6 is the number of fields. It must stay equal to fieldNameHashes.length when fields
			// change.
			if (6 == fieldsSelector.length)
			{
				SerializeHelper.writeObject(allFieldsSelector,serializeOutput);

				for (Object lObjArrayItem : values)
				{
					final FlashCardWordsStatisticsStatisticsRecord valArrayItem = (FlashCardWordsStatisticsStatisticsRecord)lObjArrayItem;

					// Fields go in a fixed alphabetical order by name, matching fieldNames and the
					// reader's full-field branch.
					serializeOutput.writeVarInt(valArrayItem.correctAnswerSelected, true);
					serializeOutput.writeVarInt(valArrayItem.flashCardGamesPlayedCount, true);
					serializeOutput.writeVarInt(valArrayItem.id, true);
					serializeOutput.writeVarInt(valArrayItem.incorrectAnswerSelected, true);
					serializeOutput.writeString(valArrayItem.key);
					serializeOutput.writeVarInt(valArrayItem.totalWordsAnswered, true);
				}
			}
			else
			{
				// For example, if only id and key ever differ from their defaults, the selector is
				// {3355, 106079} and each item writes id and then key.
				SerializeHelper.writeObject(fieldsSelector,serializeOutput);

				for (Object lObjArrayItem : values)
				{
					final FlashCardWordsStatisticsStatisticsRecord valArrayItem = (FlashCardWordsStatisticsStatisticsRecord)lObjArrayItem;

					for (int i = 0, length = fieldsSelector.length; i < length; i++)
					{
						switch (fieldsSelector[i])
						{
							case 1712286595: // correctAnswerSelected
								{
								serializeOutput.writeVarInt(valArrayItem.correctAnswerSelected, true);
								}
								break;

							case -36184133: // flashCardGamesPlayedCount
								{
								serializeOutput.writeVarInt(valArrayItem.flashCardGamesPlayedCount, true);
								}
								break;

							case 3355: // id
								{
								serializeOutput.writeVarInt(valArrayItem.id, true);
								}
								break;

							case -1579321474: // incorrectAnswerSelected
								{
								serializeOutput.writeVarInt(valArrayItem.incorrectAnswerSelected, true);
								}
								break;

							case 106079: // key
								serializeOutput.writeString(valArrayItem.key);
								break;

							case 930471362: // totalWordsAnswered
								{
								serializeOutput.writeVarInt(valArrayItem.totalWordsAnswered, true);
								}
								break;

						}
					}
				}
			}
		}
		catch (IOException e)
		{
			// The exception is rethrown unchecked, so the caller does not go on with output that
			// may end partway through an item.
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object[] readArray( Class clazz, SerializeDataInput serializeInput, int numberOfElements )
	{
		final FlashCardWordsStatisticsStatisticsRecord[] valArray = (FlashCardWordsStatisticsStatisticsRecord[]) ArrayUtils.createArray(clazz, numberOfElements);
		try
		{
			FlashCardWordsStatisticsStatisticsRecord valArrayItem = null;
			// The selector is read once for the whole array, before any item, mirroring the
			// writer.
			int[] fieldsSelector = (int[])SerializeHelper.readObject(serializeInput);

			for (int counter = 0; counter < numberOfElements; counter++)
			{
				// Fields absent from the selector keep whatever the no-argument constructor gives
				// them.
				valArrayItem = new FlashCardWordsStatisticsStatisticsRecord();
				valArray[counter] = valArrayItem;

				if (null != fieldsSelector && 1 == fieldsSelector.length && 0 == fieldsSelector[0])
				{
					valArrayItem.correctAnswerSelected = serializeInput.readVarInt(true);
					valArrayItem.flashCardGamesPlayedCount = serializeInput.readVarInt(true);
					valArrayItem.id = serializeInput.readVarInt(true);
					valArrayItem.incorrectAnswerSelected = serializeInput.readVarInt(true);
					valArrayItem.key = serializeInput.readString();
					valArrayItem.totalWordsAnswered = serializeInput.readVarInt(true);
				}
				else
				{
					for (int i = 0, length = fieldsSelector.length; i < length; i++)
					{
						switch (fieldsSelector[i])
						{
							case 1712286595: // correctAnswerSelected
								valArrayItem.correctAnswerSelected = serializeInput.readVarInt(true);
								break;

							case -36184133: // flashCardGamesPlayedCount
								valArrayItem.flashCardGamesPlayedCount = serializeInput.readVarInt(true);
								break;

							case 3355: // id
								valArrayItem.id = serializeInput.readVarInt(true);
								break;

							case -1579321474: // incorrectAnswerSelected
								valArrayItem.incorrectAnswerSelected = serializeInput.readVarInt(true);
								break;

							case 106079: // key
								valArrayItem.key = serializeInput.readString();
								break;

							case 930471362: // totalWordsAnswered
								valArrayItem.totalWordsAnswered = serializeInput.readVarInt(true);
								break;

						}
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		return valArray;
	}
}
