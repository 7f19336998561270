package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.MediaFileData;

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
 * Stores an array of MediaFileData as an id list followed by each object's duration and name.
 */
public class MediaFileDataArrayDataSerializer_1 implements IArrayDataSerializer {

	@Override
	public int getVersion() {
		return -1308618499;
	}

	@Override
	public Class getClazz() {
		return MediaFileData.class;
	}

	// Written in place of the field id list when every field is stored
	public static final int[] allFieldsMask = {
		0
	};

	public static final String[] fieldNames = new String[] {
		"duration",
		"name"
	};

	// String hash codes of fieldNames, in the same order
	public static final int[] fieldNameHashes = new int[] {
		-1992012396,
		3373707
	};
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput serializeDataInput, int dataObjectsLength) {
		MediaFileData[] out;
		out = (MediaFileData[]) ArrayUtils.createArray(clazz, dataObjectsLength);
		try {
			// Shared by all objects that follow.
			int[] classFieldNameIds = (int[]) SerializeHelper.readObject(serializeDataInput);
			for (int dataObjectsIndex = 0; dataObjectsIndex < dataObjectsLength; dataObjectsIndex++) {
				MediaFileData tmp;
				tmp = new MediaFileData() ;
				out[dataObjectsIndex] = tmp;
				// {0} means both fields, duration first.
				if (null != classFieldNameIds && classFieldNameIds.length == 1 && classFieldNameIds[0] == 0)
				{
	
					tmp.duration = serializeDataInput.readFloat();
					tmp.name = serializeDataInput.readString();
	
				} else {
					for (int classFieldNameIdsIndex = 0, classFieldNameIdsLength = classFieldNameIds.length; classFieldNameIdsIndex < classFieldNameIdsLength; classFieldNameIdsIndex++) {
						switch (classFieldNameIds[classFieldNameIdsIndex]) {
							case -1992012396:
								tmp.duration = serializeDataInput.readFloat();
								break;
							case 3373707:
								tmp.name = serializeDataInput.readString();
								break;
							// An unknown id consumes nothing from the stream.
							default:
								break;
						}
					}
				}
				
			}
		} catch (IOException e1) {
			// Reading that stops partway is reported to the caller.
			throw new RuntimeException(e1);
		}
		return out;
	}
	@Override
	public void writeArray(SerializeDataOutput serializeDataOutput, List list) {
		int[] classFieldNameIds = ArrayUtils.copyInts(fieldNameHashes);
		boolean anyFieldSkipped = false;
		int[] fieldNameHashesLocal = fieldNameHashes;
		for (int fieldIdsIndex = 0, fieldIdsLength = fieldNameHashesLocal.length; fieldIdsIndex < fieldIdsLength; fieldIdsIndex++) {
			// A field is left out only when it holds its default value in every object
			boolean skip = false; 
			int hash = fieldNameHashesLocal[fieldIdsIndex];
			for (int dataObjectsIndex = 0, dataObjectsLength = list.size(); dataObjectsIndex < dataObjectsLength; dataObjectsIndex++) {
				final MediaFileData dataObject = (MediaFileData)list.get(dataObjectsIndex);
				switch (hash) {
				case -1992012396:
					// -0.0f == 0.0f holds, so a list whose durations are all -0.0 drops the field,
					// and the reader gets the constructor's value. NaN never compares equal, so it
					// is always kept.
					skip = 0.0f == dataObject.duration;
					break;
				case 3373707:
					skip = StringHelper.isEmpty(dataObject.name);
					break;
				default:
					skip = false;
					break;
				}
				if (!skip) break; 
			}
			if (skip) {
				classFieldNameIds[fieldIdsIndex] = 0;
				anyFieldSkipped = true;
			}
		}
		// Example: if every name is empty but one duration is 1.5, only {-1992012396} is written,
		// followed by one float per object.
		if (anyFieldSkipped) classFieldNameIds = ArrayUtils.withoutValue(classFieldNameIds, 0);
		try {
			if (fieldNameHashes.length == classFieldNameIds.length) {
				SerializeHelper.writeObject(allFieldsMask, serializeDataOutput);
				for (Iterator it = list.iterator(); it.hasNext();) {
					MediaFileData dataObject = (MediaFileData) it.next();
					// Must stay float then string, matching the all-fields read order.
					serializeDataOutput.writeFloat(dataObject.duration);
					serializeDataOutput.writeString(dataObject.name);
				}
			} else {
				SerializeHelper.writeObject(classFieldNameIds, serializeDataOutput);
				for (Iterator it = list.iterator(); it.hasNext();) {
					MediaFileData dataObject = (MediaFileData)it.next();
					for (int classFieldNameIdsIndex = 0, classFieldNameIdsLength = classFieldNameIds.length; classFieldNameIdsIndex < classFieldNameIdsLength; classFieldNameIdsIndex++) {
						switch (classFieldNameIds[classFieldNameIdsIndex]) {
							case -1992012396:
								serializeDataOutput.writeFloat(dataObject.duration);
								break;
							case 3373707:
								serializeDataOutput.writeString(dataObject.name);
								break;
							default:
								break;
						}
					}
				}
			}
		} catch (IOException e1) {
			throw new RuntimeException(e1);
		}
	}


	public static final MediaFileDataArrayDataSerializer_1 INSTANCE = new MediaFileDataArrayDataSerializer_1();
}
