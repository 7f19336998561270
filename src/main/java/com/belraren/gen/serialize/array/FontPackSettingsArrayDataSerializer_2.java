package com.belraren.gen.serialize.array;

import com.belraren.model.FontPackSettings;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

/**
 * Serializes lists of FontPackSettings as one selector of field-name hashes, then the selected
 * fields of each item in selector order. The encoding of each field (string, varint, boolean,
 * float, long) must be identical in writeArray and readArray.
 */
public class FontPackSettingsArrayDataSerializer_2 implements IArrayDataSerializer
{
	/**
	 * This single-zero marker means all 36 fields in fieldNames order. No real hash is 0, so it
	 * cannot be mistaken for a reduced selector.
	 */
	public static final int[] allFieldsSelector = new int[]{0};
	/**
	 * The names are in alphabetical order, and this is the order used by the full-field write and
	 * read.
	 */
	public static final String[] fieldNames = new String[]{"actorNames","atlasHeight","atlasWidth","backgroundCPU","bold","charSetName","characters","effectScale","effectSpread","font","fontFixes","fontResourceFilesSize","fontSize","fontTTFResourceFilesSize","gamma","glypsInFile","italic","lineHeight","maxCharacterHeight","maxCharacterWidth","mergeFontInfo","mono","needGenerate","originalLineHeight","outputName","outputNameHashed","packCoef","padAdvanceX","padAdvanceY","padBottom","padLeft","padRight","padTop","pages","textureUsedArea","useBitmapFont"};
	/**
	 * Each value is String.hashCode of the field name. padAdvanceX and padAdvanceY differ by 1
	 * because only their last characters differ ('X' is 88, 'Y' is 89). All 36 values must stay
	 * distinct and non-zero: 0 marks dropped slots and the all-fields selector, and each value
	 * serves as a switch case below.
	 */
	public static final int[] fieldNameHashes =
		{
		-1356321197, // actorNames
		1227484562, // atlasHeight
		1716131835, // atlasWidth
		-1893631590, // backgroundCPU
		3029637, // bold
		469852631, // charSetName
		1245424234, // characters
		1649652281, // effectScale
		-387881372, // effectSpread
		3148879, // font
		-1563278220, // fontFixes
		-1785757157, // fontResourceFilesSize
		365601008, // fontSize
		65885267, // fontTTFResourceFilesSize
		98120615, // gamma
		-1006001064, // glypsInFile
		-1178781136, // italic
		-515807685, // lineHeight
		791516076, // maxCharacterHeight
		-930330975, // maxCharacterWidth
		-958106123, // mergeFontInfo
		3357411, // mono
		-939062229, // needGenerate
		103054060, // originalLineHeight
		-1274044628, // outputName
		-1013433223, // outputNameHashed
		749981638, // packCoef
		2006923721, // padAdvanceX
		2006923722, // padAdvanceY
		1529101470, // padBottom
		-807058630, // padLeft
		756647241, // padRight
		-995857470, // padTop
		106426308, // pages
		1698363429, // textureUsedArea
		1137436421, // useBitmapFont
		};

	/**
	 * Every field is static and every method works on locals, so one shared instance can serve all
	 * calls.
	 */
	public static final FontPackSettingsArrayDataSerializer_2 INSTANCE = new FontPackSettingsArrayDataSerializer_2();


	public FontPackSettingsArrayDataSerializer_2()
	{
	}

	@Override
	public int getVersion()
	{
		return 1817055069;
	}

	@Override
	public Class getClazz()
	{
		return FontPackSettings.class;
	}

	@Override
	public void writeArray( SerializeDataOutput serializeOutput, List values )
	{
		// This is a working copy. Slots of fields to leave out are set to 0 below, while the
		// shared static array stays untouched.
		int[] fieldsSelector = ArrayUtils.copyInts(fieldNameHashes);
		// fields that hold the default value in every item are left out of the selector
		{
			int currentFieldNameHash;

			int counter;
			FontPackSettings valArrayItem;
			boolean currentFieldDefault = false;
			boolean oneNotDefault = false;
			// The items are scanned once per field, so the cost grows with fields times items. The
			// inner loop stops at the first item holding a non-default value.
			for (int i = 0, length = fieldNameHashes.length; i < length; i++)
			{
				currentFieldNameHash = fieldNameHashes[i];
				// The flag is reset for each field. An empty list skips the loop, leaves the flag
				// false and keeps every field.
				for (counter = 0, currentFieldDefault = false; counter < values.size(); counter++)
				{
					currentFieldDefault = true;
					valArrayItem = (FontPackSettings)values.get(counter);
					switch (currentFieldNameHash)
					{
						// A string counts as default when StringHelper.isEmpty holds. Such a field
						// is dropped, and the reader then leaves the constructor's value in place.
						case 3148879: // font
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.font);
							break;

						case -1563278220: // fontFixes
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.fontFixes);
							break;

						case 469852631: // charSetName
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.charSetName);
							break;

						// A boolean is default when it is false.
						case 3029637: // bold
							if (valArrayItem.bold)
							{
								currentFieldDefault = false;
							}
							break;

						case -1178781136: // italic
							if (valArrayItem.italic)
							{
								currentFieldDefault = false;
							}
							break;

						case 3357411: // mono
							if (valArrayItem.mono)
							{
								currentFieldDefault = false;
							}
							break;

						case 365601008: // fontSize
							if (0 != valArrayItem.fontSize)
							{
								currentFieldDefault = false;
							}
							break;

						// The float compare uses ==, so -0.0F also counts as default and is
						// dropped. NaN never equals 0, so it is always sent.
						case 98120615: // gamma
							if (0.0F != valArrayItem.gamma)
							{
								currentFieldDefault = false;
							}
							break;

						case 1245424234: // characters
							if (0 != valArrayItem.characters)
							{
								currentFieldDefault = false;
							}
							break;

						case 1649652281: // effectScale
							if (0 != valArrayItem.effectScale)
							{
								currentFieldDefault = false;
							}
							break;

						case -387881372: // effectSpread
							if (0.0F != valArrayItem.effectSpread)
							{
								currentFieldDefault = false;
							}
							break;

						case -1356321197: // actorNames
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.actorNames);
							break;

						case 1698363429: // textureUsedArea
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.textureUsedArea);
							break;

						case 103054060: // originalLineHeight
							if (0 != valArrayItem.originalLineHeight)
							{
								currentFieldDefault = false;
							}
							break;

						case -958106123: // mergeFontInfo
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.mergeFontInfo);
							break;

						case 1716131835: // atlasWidth
							if (0 != valArrayItem.atlasWidth)
							{
								currentFieldDefault = false;
							}
							break;

						case 791516076: // maxCharacterHeight
							if (0 != valArrayItem.maxCharacterHeight)
							{
								currentFieldDefault = false;
							}
							break;

						case -1013433223: // outputNameHashed
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.outputNameHashed);
							break;

						case -515807685: // lineHeight
							if (0 != valArrayItem.lineHeight)
							{
								currentFieldDefault = false;
							}
							break;

						case -930330975: // maxCharacterWidth
							if (0 != valArrayItem.maxCharacterWidth)
							{
								currentFieldDefault = false;
							}
							break;

						case 106426308: // pages
							if (0 != valArrayItem.pages)
							{
								currentFieldDefault = false;
							}
							break;

						case -1006001064: // glypsInFile
							if (0 != valArrayItem.glypsInFile)
							{
								currentFieldDefault = false;
							}
							break;

						case 1227484562: // atlasHeight
							if (0 != valArrayItem.atlasHeight)
							{
								currentFieldDefault = false;
							}
							break;

						case 1529101470: // padBottom
							if (0 != valArrayItem.padBottom)
							{
								currentFieldDefault = false;
							}
							break;

						case -807058630: // padLeft
							if (0 != valArrayItem.padLeft)
							{
								currentFieldDefault = false;
							}
							break;

						case 756647241: // padRight
							if (0 != valArrayItem.padRight)
							{
								currentFieldDefault = false;
							}
							break;

						case -995857470: // padTop
							if (0 != valArrayItem.padTop)
							{
								currentFieldDefault = false;
							}
							break;

						case 749981638: // packCoef
							if (0 != valArrayItem.packCoef)
							{
								currentFieldDefault = false;
							}
							break;

						case 2006923721: // padAdvanceX
							if (0 != valArrayItem.padAdvanceX)
							{
								currentFieldDefault = false;
							}
							break;

						case 2006923722: // padAdvanceY
							if (0 != valArrayItem.padAdvanceY)
							{
								currentFieldDefault = false;
							}
							break;

						case -1274044628: // outputName
							currentFieldDefault = StringHelper.isEmpty(valArrayItem.outputName);
							break;

						case -939062229: // needGenerate
							if (valArrayItem.needGenerate)
							{
								currentFieldDefault = false;
							}
							break;

						// Longs are compared against 0L. These two fields are written with
						// writeLong rather than as varints.
						case 65885267: // fontTTFResourceFilesSize
							if (0L != valArrayItem.fontTTFResourceFilesSize)
							{
								currentFieldDefault = false;
							}
							break;

						case -1785757157: // fontResourceFilesSize
							if (0L != valArrayItem.fontResourceFilesSize)
							{
								currentFieldDefault = false;
							}
							break;

						case -1893631590: // backgroundCPU
							if (valArrayItem.backgroundCPU)
							{
								currentFieldDefault = false;
							}
							break;

						case 1137436421: // useBitmapFont
							if (valArrayItem.useBitmapFont)
							{
								currentFieldDefault = false;
							}
							break;

						// A hash without a case counts as non-default, so the field is kept.
						default:
							currentFieldDefault = false;
							break;

					}
					if (!currentFieldDefault)
					{
						break;
					}
				}

				if (currentFieldDefault)
				{
					// This marks the slot for removal, and the field then carries no bytes for any
					// item.
					fieldsSelector[i]=0;
					oneNotDefault = true;
				}
			}
			// This is set as soon as any field was marked. When no field was marked, the copy
			// keeps all 36 entries.
			if (oneNotDefault)
			{
				// The zero slots are dropped, and the remaining hashes stay in fieldNames order.
				fieldsSelector = ArrayUtils.withoutValue(fieldsSelector,0);
			}
		}
		try
		{
			// 36 is the field count and must equal fieldNameHashes.length.
			if (36 == fieldsSelector.length)
			{
				// The marker plus a fixed order avoids sending 36 hashes when nothing was dropped.
				SerializeHelper.writeObject(allFieldsSelector,serializeOutput);

				for (Object lObjArrayItem : values)
				{
					final FontPackSettings valArrayItem = (FontPackSettings)lObjArrayItem;

					// This order must match fieldNames and the reader's full-field branch exactly.
					// One swapped line shifts every later field.
					serializeOutput.writeString(valArrayItem.actorNames);
					serializeOutput.writeVarInt(valArrayItem.atlasHeight, true);
					serializeOutput.writeVarInt(valArrayItem.atlasWidth, true);
					serializeOutput.writeBoolean(valArrayItem.backgroundCPU);
					serializeOutput.writeBoolean(valArrayItem.bold);
					serializeOutput.writeString(valArrayItem.charSetName);
					serializeOutput.writeVarInt(valArrayItem.characters, true);
					serializeOutput.writeVarInt(valArrayItem.effectScale, true);
					serializeOutput.writeFloat(valArrayItem.effectSpread);
					serializeOutput.writeString(valArrayItem.font);
					serializeOutput.writeString(valArrayItem.fontFixes);
					// This is a fixed-width long, read back with readLong.
					serializeOutput.writeLong(valArrayItem.fontResourceFilesSize);
					serializeOutput.writeVarInt(valArrayItem.fontSize, true);
					serializeOutput.writeLong(valArrayItem.fontTTFResourceFilesSize);
					serializeOutput.writeFloat(valArrayItem.gamma);
					serializeOutput.writeVarInt(valArrayItem.glypsInFile, true);
					serializeOutput.writeBoolean(valArrayItem.italic);
					serializeOutput.writeVarInt(valArrayItem.lineHeight, true);
					serializeOutput.writeVarInt(valArrayItem.maxCharacterHeight, true);
					serializeOutput.writeVarInt(valArrayItem.maxCharacterWidth, true);
					serializeOutput.writeString(valArrayItem.mergeFontInfo);
					serializeOutput.writeBoolean(valArrayItem.mono);
					serializeOutput.writeBoolean(valArrayItem.needGenerate);
					serializeOutput.writeVarInt(valArrayItem.originalLineHeight, true);
					serializeOutput.writeString(valArrayItem.outputName);
					serializeOutput.writeString(valArrayItem.outputNameHashed);
					serializeOutput.writeVarInt(valArrayItem.packCoef, true);
					serializeOutput.writeVarInt(valArrayItem.padAdvanceX, true);
					serializeOutput.writeVarInt(valArrayItem.padAdvanceY, true);
					serializeOutput.writeVarInt(valArrayItem.padBottom, true);
					serializeOutput.writeVarInt(valArrayItem.padLeft, true);
					serializeOutput.writeVarInt(valArrayItem.padRight, true);
					serializeOutput.writeVarInt(valArrayItem.padTop, true);
					serializeOutput.writeVarInt(valArrayItem.pages, true);
					serializeOutput.writeString(valArrayItem.textureUsedArea);
					serializeOutput.writeBoolean(valArrayItem.useBitmapFont);
				}
			}
			else
			{
				// For example, if bold and italic are false in every item, the selector holds the
				// other 34 hashes and each item writes 34 values in that order.
				SerializeHelper.writeObject(fieldsSelector,serializeOutput);

				for (Object lObjArrayItem : values)
				{
					final FontPackSettings valArrayItem = (FontPackSettings)lObjArrayItem;

					// Every hash in the selector has a case here, so each item writes exactly one
					// value per selector entry.
					for (int i = 0, length = fieldsSelector.length; i < length; i++)
					{
						switch (fieldsSelector[i])
						{
							case -1356321197: // actorNames
								serializeOutput.writeString(valArrayItem.actorNames);
								break;

							case 1227484562: // atlasHeight
								{
								serializeOutput.writeVarInt(valArrayItem.atlasHeight, true);
								}
								break;

							case 1716131835: // atlasWidth
								{
								serializeOutput.writeVarInt(valArrayItem.atlasWidth, true);
								}
								break;

							case -1893631590: // backgroundCPU
								serializeOutput.writeBoolean(valArrayItem.backgroundCPU);
								break;

							case 3029637: // bold
								serializeOutput.writeBoolean(valArrayItem.bold);
								break;

							case 469852631: // charSetName
								serializeOutput.writeString(valArrayItem.charSetName);
								break;

							case 1245424234: // characters
								{
								serializeOutput.writeVarInt(valArrayItem.characters, true);
								}
								break;

							case 1649652281: // effectScale
								{
								serializeOutput.writeVarInt(valArrayItem.effectScale, true);
								}
								break;

							case -387881372: // effectSpread
								serializeOutput.writeFloat(valArrayItem.effectSpread);
								break;

							case 3148879: // font
								serializeOutput.writeString(valArrayItem.font);
								break;

							case -1563278220: // fontFixes
								serializeOutput.writeString(valArrayItem.fontFixes);
								break;

							case -1785757157: // fontResourceFilesSize
								serializeOutput.writeLong(valArrayItem.fontResourceFilesSize);
								break;

							case 365601008: // fontSize
								{
								serializeOutput.writeVarInt(valArrayItem.fontSize, true);
								}
								break;

							case 65885267: // fontTTFResourceFilesSize
								serializeOutput.writeLong(valArrayItem.fontTTFResourceFilesSize);
								break;

							case 98120615: // gamma
								serializeOutput.writeFloat(valArrayItem.gamma);
								break;

							case -1006001064: // glypsInFile
								{
								serializeOutput.writeVarInt(valArrayItem.glypsInFile, true);
								}
								break;

							case -1178781136: // italic
								serializeOutput.writeBoolean(valArrayItem.italic);
								break;

							case -515807685: // lineHeight
								{
								serializeOutput.writeVarInt(valArrayItem.lineHeight, true);
								}
								break;

							case 791516076: // maxCharacterHeight
								{
								serializeOutput.writeVarInt(valArrayItem.maxCharacterHeight, true);
								}
								break;

							case -930330975: // maxCharacterWidth
								{
								serializeOutput.writeVarInt(valArrayItem.maxCharacterWidth, true);
								}
								break;

							case -958106123: // mergeFontInfo
								serializeOutput.writeString(valArrayItem.mergeFontInfo);
								break;

							case 3357411: // mono
								serializeOutput.writeBoolean(valArrayItem.mono);
								break;

							case -939062229: // needGenerate
								serializeOutput.writeBoolean(valArrayItem.needGenerate);
								break;

							case 103054060: // originalLineHeight
								{
								serializeOutput.writeVarInt(valArrayItem.originalLineHeight, true);
								}
								break;

							case -1274044628: // outputName
								serializeOutput.writeString(valArrayItem.outputName);
								break;

							case -1013433223: // outputNameHashed
								serializeOutput.writeString(valArrayItem.outputNameHashed);
								break;

							case 749981638: // packCoef
								{
								serializeOutput.writeVarInt(valArrayItem.packCoef, true);
								}
								break;

							case 2006923721: // padAdvanceX
								{
								serializeOutput.writeVarInt(valArrayItem.padAdvanceX, true);
								}
								break;

							case 2006923722: // padAdvanceY
								{
								serializeOutput.writeVarInt(valArrayItem.padAdvanceY, true);
								}
								break;

							case 1529101470: // padBottom
								{
								serializeOutput.writeVarInt(valArrayItem.padBottom, true);
								}
								break;

							case -807058630: // padLeft
								{
								serializeOutput.writeVarInt(valArrayItem.padLeft, true);
								}
								break;

							case 756647241: // padRight
								{
								serializeOutput.writeVarInt(valArrayItem.padRight, true);
								}
								break;

							case -995857470: // padTop
								{
								serializeOutput.writeVarInt(valArrayItem.padTop, true);
								}
								break;

							case 106426308: // pages
								{
								serializeOutput.writeVarInt(valArrayItem.pages, true);
								}
								break;

							case 1698363429: // textureUsedArea
								serializeOutput.writeString(valArrayItem.textureUsedArea);
								break;

							case 1137436421: // useBitmapFont
								serializeOutput.writeBoolean(valArrayItem.useBitmapFont);
								break;

						}
					}
				}
			}
		}
		catch (IOException e)
		{
			// The IOException is rethrown unchecked, so the caller learns the stream may stop
			// partway through an item.
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object[] readArray( Class clazz, SerializeDataInput serializeInput, int numberOfElements )
	{
		// The length comes from the caller, because the selector carries no item count.
		final FontPackSettings[] valArray = (FontPackSettings[]) ArrayUtils.createArray(clazz, numberOfElements);
		try
		{
			FontPackSettings valArrayItem = null;
			// The selector is read once for the whole array. An empty selector, meaning every
			// field was default in every item, means no bytes are read per item.
			int[] fieldsSelector = (int[])SerializeHelper.readObject(serializeInput);

			for (int counter = 0; counter < numberOfElements; counter++)
			{
				// Fields not in the selector keep the no-argument constructor's values.
				valArrayItem = new FontPackSettings();
				valArray[counter] = valArrayItem;

				// With the all-fields marker, all 36 fields are read in fieldNames order, the same
				// order writeArray uses.
				if (null != fieldsSelector && 1 == fieldsSelector.length && 0 == fieldsSelector[0])
				{
					valArrayItem.actorNames = serializeInput.readString();
					valArrayItem.atlasHeight = serializeInput.readVarInt(true);
					valArrayItem.atlasWidth = serializeInput.readVarInt(true);
					valArrayItem.backgroundCPU = serializeInput.readBoolean();
					valArrayItem.bold = serializeInput.readBoolean();
					valArrayItem.charSetName = serializeInput.readString();
					valArrayItem.characters = serializeInput.readVarInt(true);
					valArrayItem.effectScale = serializeInput.readVarInt(true);
					valArrayItem.effectSpread = serializeInput.readFloat();
					valArrayItem.font = serializeInput.readString();
					valArrayItem.fontFixes = serializeInput.readString();
					valArrayItem.fontResourceFilesSize = serializeInput.readLong();
					valArrayItem.fontSize = serializeInput.readVarInt(true);
					valArrayItem.fontTTFResourceFilesSize = serializeInput.readLong();
					valArrayItem.gamma = serializeInput.readFloat();
					valArrayItem.glypsInFile = serializeInput.readVarInt(true);
					valArrayItem.italic = serializeInput.readBoolean();
					valArrayItem.lineHeight = serializeInput.readVarInt(true);
					valArrayItem.maxCharacterHeight = serializeInput.readVarInt(true);
					valArrayItem.maxCharacterWidth = serializeInput.readVarInt(true);
					valArrayItem.mergeFontInfo = serializeInput.readString();
					valArrayItem.mono = serializeInput.readBoolean();
					valArrayItem.needGenerate = serializeInput.readBoolean();
					valArrayItem.originalLineHeight = serializeInput.readVarInt(true);
					valArrayItem.outputName = serializeInput.readString();
					valArrayItem.outputNameHashed = serializeInput.readString();
					valArrayItem.packCoef = serializeInput.readVarInt(true);
					valArrayItem.padAdvanceX = serializeInput.readVarInt(true);
					valArrayItem.padAdvanceY = serializeInput.readVarInt(true);
					valArrayItem.padBottom = serializeInput.readVarInt(true);
					valArrayItem.padLeft = serializeInput.readVarInt(true);
					valArrayItem.padRight = serializeInput.readVarInt(true);
					valArrayItem.padTop = serializeInput.readVarInt(true);
					valArrayItem.pages = serializeInput.readVarInt(true);
					valArrayItem.textureUsedArea = serializeInput.readString();
					valArrayItem.useBitmapFont = serializeInput.readBoolean();
				}
				else
				{
					// Each item walks the explicit selector in the order it was written.
					for (int i = 0, length = fieldsSelector.length; i < length; i++)
					{
						// A hash without a case reads nothing, which would shift every later
						// field. Selectors from writeArray contain only hashes that have cases
						// here.
						switch (fieldsSelector[i])
						{
							case -1356321197: // actorNames
								valArrayItem.actorNames = serializeInput.readString();
								break;

							case 1227484562: // atlasHeight
								valArrayItem.atlasHeight = serializeInput.readVarInt(true);
								break;

							case 1716131835: // atlasWidth
								valArrayItem.atlasWidth = serializeInput.readVarInt(true);
								break;

							case -1893631590: // backgroundCPU
								valArrayItem.backgroundCPU = serializeInput.readBoolean();
								break;

							case 3029637: // bold
								valArrayItem.bold = serializeInput.readBoolean();
								break;

							case 469852631: // charSetName
								valArrayItem.charSetName = serializeInput.readString();
								break;

							case 1245424234: // characters
								valArrayItem.characters = serializeInput.readVarInt(true);
								break;

							case 1649652281: // effectScale
								valArrayItem.effectScale = serializeInput.readVarInt(true);
								break;

							case -387881372: // effectSpread
								valArrayItem.effectSpread = serializeInput.readFloat();
								break;

							case 3148879: // font
								valArrayItem.font = serializeInput.readString();
								break;

							case -1563278220: // fontFixes
								valArrayItem.fontFixes = serializeInput.readString();
								break;

							case -1785757157: // fontResourceFilesSize
								valArrayItem.fontResourceFilesSize = serializeInput.readLong();
								break;

							case 365601008: // fontSize
								valArrayItem.fontSize = serializeInput.readVarInt(true);
								break;

							case 65885267: // fontTTFResourceFilesSize
								valArrayItem.fontTTFResourceFilesSize = serializeInput.readLong();
								break;

							case 98120615: // gamma
								valArrayItem.gamma = serializeInput.readFloat();
								break;

							case -1006001064: // glypsInFile
								valArrayItem.glypsInFile = serializeInput.readVarInt(true);
								break;

							case -1178781136: // italic
								valArrayItem.italic = serializeInput.readBoolean();
								break;

							case -515807685: // lineHeight
								valArrayItem.lineHeight = serializeInput.readVarInt(true);
								break;

							case 791516076: // maxCharacterHeight
								valArrayItem.maxCharacterHeight = serializeInput.readVarInt(true);
								break;

							case -930330975: // maxCharacterWidth
								valArrayItem.maxCharacterWidth = serializeInput.readVarInt(true);
								break;

							case -958106123: // mergeFontInfo
								valArrayItem.mergeFontInfo = serializeInput.readString();
								break;

							case 3357411: // mono
								valArrayItem.mono = serializeInput.readBoolean();
								break;

							case -939062229: // needGenerate
								valArrayItem.needGenerate = serializeInput.readBoolean();
								break;

							case 103054060: // originalLineHeight
								valArrayItem.originalLineHeight = serializeInput.readVarInt(true);
								break;

							case -1274044628: // outputName
								valArrayItem.outputName = serializeInput.readString();
								break;

							case -1013433223: // outputNameHashed
								valArrayItem.outputNameHashed = serializeInput.readString();
								break;

							case 749981638: // packCoef
								valArrayItem.packCoef = serializeInput.readVarInt(true);
								break;

							case 2006923721: // padAdvanceX
								valArrayItem.padAdvanceX = serializeInput.readVarInt(true);
								break;

							case 2006923722: // padAdvanceY
								valArrayItem.padAdvanceY = serializeInput.readVarInt(true);
								break;

							case 1529101470: // padBottom
								valArrayItem.padBottom = serializeInput.readVarInt(true);
								break;

							case -807058630: // padLeft
								valArrayItem.padLeft = serializeInput.readVarInt(true);
								break;

							case 756647241: // padRight
								valArrayItem.padRight = serializeInput.readVarInt(true);
								break;

							case -995857470: // padTop
								valArrayItem.padTop = serializeInput.readVarInt(true);
								break;

							case 106426308: // pages
								valArrayItem.pages = serializeInput.readVarInt(true);
								break;

							case 1698363429: // textureUsedArea
								valArrayItem.textureUsedArea = serializeInput.readString();
								break;

							case 1137436421: // useBitmapFont
								valArrayItem.useBitmapFont = serializeInput.readBoolean();
								break;

						}
					}
				}
			}
		}
		catch (IOException e)
		{
			// On failure the loop ends early and the IOException is rethrown unchecked, so no
			// partly filled array is returned.
			throw new RuntimeException(e);
		}
		return valArray;
	}
}
