package com.belraren.gen.serialize.arrayStored;

import com.badlogic.gdx.model.MActor;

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
 * Stores an array of MActor as one block: an id list shared by all objects, then each object's
 * fields.
 */
public class MActorArrayDataSerializer_1 implements IArrayDataSerializer {

	@Override
	public int getVersion() {
		return -1904220865;
	}

	@Override
	public Class getClazz() {
		return MActor.class;
	}

	// Written in place of the field id list when every field is stored
	public static final int[] allFieldsMask = {
		0
	};

	public static final String[] fieldNames = new String[] {
		"clazz",
		"color",
		"createWhenNeeded",
		"fontName",
		"fontNamePsd",
		"fontSize",
		"h",
		"id",
		"isHidden",
		"name",
		"parentId",
		"properties",
		"resourceId",
		"resourceId2",
		"text",
		"w",
		"x",
		"y"
	};

	// String hash codes of fieldNames, in the same order
	public static final int[] fieldNameHashes = new int[] {
		94743128,
		94842723,
		2019360171,
		365443962,
		-800942873,
		365601008,
		104,
		3355,
		-543453324,
		3373707,
		1175162725,
		-926053069,
		-1345650231,
		1234515849,
		3556653,
		119,
		120,
		121
	};
	/**
	 * Each slot gets a new MActor. Fields left out by the writer keep the constructor's value.
	 */
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput serializeDataInput, int dataObjectsLength) {
		MActor[] out;
		out = (MActor[]) ArrayUtils.createArray(clazz, dataObjectsLength);
		try {
			// One id list covers every object in the array.
			int[] classFieldNameIds = (int[]) SerializeHelper.readObject(serializeDataInput);
			for (int dataObjectsIndex = 0; dataObjectsIndex < dataObjectsLength; dataObjectsIndex++) {
				MActor tmp;
				tmp = new MActor() ;
				// Assigned first; an IOException is rethrown, so no partly filled array is
				// returned.
				out[dataObjectsIndex] = tmp;
				// {0} stands for "all 18 fields in fieldNames order". No field hash here is 0, so
				// it cannot be mistaken for a real id.
				if (null != classFieldNameIds && classFieldNameIds.length == 1 && classFieldNameIds[0] == 0)
				{

					// The sequence, including the byte for fontSize and the shorts for id and
					// parentId, must match the all-fields block in writeArray, since nothing in
					// the stream marks where a field starts.
					tmp.clazz = serializeDataInput.readString();
					tmp.color = serializeDataInput.readVarInt(true);
					tmp.createWhenNeeded = serializeDataInput.readBoolean();
					tmp.fontName = serializeDataInput.readString();
					tmp.fontNamePsd = serializeDataInput.readString();
					tmp.fontSize = serializeDataInput.readByte();
					tmp.h = serializeDataInput.readVarInt(true);
					tmp.id = serializeDataInput.readShort();
					tmp.isHidden = serializeDataInput.readBoolean();
					tmp.name = serializeDataInput.readString();
					tmp.parentId = serializeDataInput.readShort();
					tmp.properties = serializeDataInput.readString();
					tmp.resourceId = serializeDataInput.readVarInt(true);
					tmp.resourceId2 = serializeDataInput.readVarInt(true);
					tmp.text = serializeDataInput.readString();
					tmp.w = serializeDataInput.readVarInt(true);
					tmp.x = serializeDataInput.readVarInt(true);
					tmp.y = serializeDataInput.readVarInt(true);

				} else {
					for (int classFieldNameIdsIndex = 0, classFieldNameIdsLength = classFieldNameIds.length; classFieldNameIdsIndex < classFieldNameIdsLength; classFieldNameIdsIndex++) {
						// The order of the ids decides the read order. The read call in each case
						// must use the same width as the matching write case.
						switch (classFieldNameIds[classFieldNameIdsIndex]) {
							case 94743128:
								tmp.clazz = serializeDataInput.readString();
								break;
							case 94842723:
								tmp.color = serializeDataInput.readVarInt(true);
								break;
							case 2019360171:
								tmp.createWhenNeeded = serializeDataInput.readBoolean();
								break;
							case 365443962:
								tmp.fontName = serializeDataInput.readString();
								break;
							case -800942873:
								tmp.fontNamePsd = serializeDataInput.readString();
								break;
							case 365601008:
								tmp.fontSize = serializeDataInput.readByte();
								break;
							case 104:
								tmp.h = serializeDataInput.readVarInt(true);
								break;
							case 3355:
								tmp.id = serializeDataInput.readShort();
								break;
							case -543453324:
								tmp.isHidden = serializeDataInput.readBoolean();
								break;
							case 3373707:
								tmp.name = serializeDataInput.readString();
								break;
							case 1175162725:
								tmp.parentId = serializeDataInput.readShort();
								break;
							case -926053069:
								tmp.properties = serializeDataInput.readString();
								break;
							case -1345650231:
								tmp.resourceId = serializeDataInput.readVarInt(true);
								break;
							case 1234515849:
								tmp.resourceId2 = serializeDataInput.readVarInt(true);
								break;
							case 3556653:
								tmp.text = serializeDataInput.readString();
								break;
							case 119:
								tmp.w = serializeDataInput.readVarInt(true);
								break;
							case 120:
								tmp.x = serializeDataInput.readVarInt(true);
								break;
							case 121:
								tmp.y = serializeDataInput.readVarInt(true);
								break;
							// Nothing is read for an unknown id, so the bytes of any following
							// fields would be read as the wrong field.
							default:
								break;
						}
					}
				}
				
			}
		} catch (IOException e1) {
			// Rethrown unchecked, so no partly filled array is returned.
			throw new RuntimeException(e1);
		}
		return out;
	}
	/**
	 * A field is written only if at least one object holds a non-default value in it. Example: a
	 * single actor with just x=5 and y=7 gives the id list {120, 121}, then two varints.
	 */
	@Override
	public void writeArray(SerializeDataOutput serializeDataOutput, List list) {
		// Zeroed slot by slot below, so this must not be the shared fieldNameHashes array.
		int[] classFieldNameIds = ArrayUtils.copyInts(fieldNameHashes);
		boolean anyFieldSkipped = false;
		int[] fieldNameHashesLocal = fieldNameHashes;
		for (int fieldIdsIndex = 0, fieldIdsLength = fieldNameHashesLocal.length; fieldIdsIndex < fieldIdsLength; fieldIdsIndex++) {
			// A field is left out only when it holds its default value in every object
			boolean skip = false; 
			int hash = fieldNameHashesLocal[fieldIdsIndex];
			// For an empty list no field is checked, nothing is dropped, and only allFieldsMask is
			// written.
			for (int dataObjectsIndex = 0, dataObjectsLength = list.size(); dataObjectsIndex < dataObjectsLength; dataObjectsIndex++) {
				final MActor dataObject = (MActor)list.get(dataObjectsIndex);
				switch (hash) {
				case 94743128:
					skip = StringHelper.isEmpty(dataObject.clazz);
					break;
				case 94842723:
					skip = dataObject.color == 0;
					break;
				case 2019360171:
					skip = !dataObject.createWhenNeeded;
					break;
				case 365443962:
					skip = StringHelper.isEmpty(dataObject.fontName);
					break;
				case -800942873:
					skip = StringHelper.isEmpty(dataObject.fontNamePsd);
					break;
				case 365601008:
					// fontSize is compared as a byte because it is written with writeByte.
					skip = (byte)0 == dataObject.fontSize;
					break;
				case 104:
					skip = dataObject.h == 0;
					break;
				case 3355:
					skip = dataObject.id == 0;
					break;
				case -543453324:
					skip = !dataObject.isHidden;
					break;
				case 3373707:
					skip = StringHelper.isEmpty(dataObject.name);
					break;
				case 1175162725:
					skip = dataObject.parentId == 0;
					break;
				case -926053069:
					skip = StringHelper.isEmpty(dataObject.properties);
					break;
				case -1345650231:
					skip = dataObject.resourceId == 0;
					break;
				case 1234515849:
					skip = dataObject.resourceId2 == 0;
					break;
				case 3556653:
					skip = StringHelper.isEmpty(dataObject.text);
					break;
				case 119:
					skip = dataObject.w == 0;
					break;
				case 120:
					skip = dataObject.x == 0;
					break;
				case 121:
					skip = dataObject.y == 0;
					break;
				default:
					skip = false;
					break;
				}
				// Once one object keeps the field, the remaining objects need not be checked.
				if (!skip) break; 
			}
			if (skip) {
				classFieldNameIds[fieldIdsIndex] = 0;
				anyFieldSkipped = true;
			}
		}
		// 0 marks dropped slots. Removing them leaves the kept ids in fieldNames order.
		if (anyFieldSkipped) classFieldNameIds = ArrayUtils.withoutValue(classFieldNameIds, 0);
		try {
			// Only a list with nothing dropped is replaced by allFieldsMask.
			if (fieldNameHashes.length == classFieldNameIds.length) {
				SerializeHelper.writeObject(allFieldsMask, serializeDataOutput);
				for (Iterator it = list.iterator(); it.hasNext();) {
					MActor dataObject = (MActor) it.next();
					serializeDataOutput.writeString(dataObject.clazz);
					serializeDataOutput.writeVarInt(dataObject.color, true);
					serializeDataOutput.writeBoolean(dataObject.createWhenNeeded);
					serializeDataOutput.writeString(dataObject.fontName);
					serializeDataOutput.writeString(dataObject.fontNamePsd);
					serializeDataOutput.writeByte(dataObject.fontSize);
					serializeDataOutput.writeVarInt(dataObject.h, true);
					serializeDataOutput.writeShort(dataObject.id);
					serializeDataOutput.writeBoolean(dataObject.isHidden);
					serializeDataOutput.writeString(dataObject.name);
					serializeDataOutput.writeShort(dataObject.parentId);
					serializeDataOutput.writeString(dataObject.properties);
					serializeDataOutput.writeVarInt(dataObject.resourceId, true);
					serializeDataOutput.writeVarInt(dataObject.resourceId2, true);
					serializeDataOutput.writeString(dataObject.text);
					serializeDataOutput.writeVarInt(dataObject.w, true);
					serializeDataOutput.writeVarInt(dataObject.x, true);
					serializeDataOutput.writeVarInt(dataObject.y, true);
				}
			} else {
				SerializeHelper.writeObject(classFieldNameIds, serializeDataOutput);
				for (Iterator it = list.iterator(); it.hasNext();) {
					MActor dataObject = (MActor)it.next();
					for (int classFieldNameIdsIndex = 0, classFieldNameIdsLength = classFieldNameIds.length; classFieldNameIdsIndex < classFieldNameIdsLength; classFieldNameIdsIndex++) {
						switch (classFieldNameIds[classFieldNameIdsIndex]) {
						case 94743128:
								serializeDataOutput.writeString(dataObject.clazz);
								break;
							case 94842723:
								serializeDataOutput.writeVarInt(dataObject.color, true);
								break;
							case 2019360171:
								serializeDataOutput.writeBoolean(dataObject.createWhenNeeded);
								break;
							case 365443962:
								serializeDataOutput.writeString(dataObject.fontName);
								break;
							case -800942873:
								serializeDataOutput.writeString(dataObject.fontNamePsd);
								break;
							case 365601008:
								serializeDataOutput.writeByte(dataObject.fontSize);
								break;
							case 104:
								serializeDataOutput.writeVarInt(dataObject.h, true);
								break;
							case 3355:
								serializeDataOutput.writeShort(dataObject.id);
								break;
							case -543453324:
								serializeDataOutput.writeBoolean(dataObject.isHidden);
								break;
							case 3373707:
								serializeDataOutput.writeString(dataObject.name);
								break;
							case 1175162725:
								serializeDataOutput.writeShort(dataObject.parentId);
								break;
							case -926053069:
								serializeDataOutput.writeString(dataObject.properties);
								break;
							case -1345650231:
								serializeDataOutput.writeVarInt(dataObject.resourceId, true);
								break;
							case 1234515849:
								serializeDataOutput.writeVarInt(dataObject.resourceId2, true);
								break;
							case 3556653:
								serializeDataOutput.writeString(dataObject.text);
								break;
							case 119:
								serializeDataOutput.writeVarInt(dataObject.w, true);
								break;
							case 120:
								serializeDataOutput.writeVarInt(dataObject.x, true);
								break;
							case 121:
								serializeDataOutput.writeVarInt(dataObject.y, true);
								break;
							default:
								break;
						}
					}
				}
			}
		} catch (IOException e1) {
			// Rethrown unchecked: the output may end partway through an object.
			throw new RuntimeException(e1);
		}
	}


	public static final MActorArrayDataSerializer_1 INSTANCE = new MActorArrayDataSerializer_1();
}
