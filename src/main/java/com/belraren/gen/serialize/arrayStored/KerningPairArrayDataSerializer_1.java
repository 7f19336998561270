package com.belraren.gen.serialize.arrayStored;

import com.badlogic.gdx.model.KerningPair;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;

import java.io.IOException;
import java.util.List;

/**
 * Writes a KerningPair list as one field-hash header followed by each element's values. readArray
 * must consume exactly what writeArray emits, value for value.
 */
public class KerningPairArrayDataSerializer_1 implements IArrayDataSerializer {

	public static final KerningPairArrayDataSerializer_1 INSTANCE = new KerningPairArrayDataSerializer_1();

	public static final int[] ALL_FIELDS = new int[] { 0 };

	public static final String FIELD_NAMES[] = new String[]{"firstCodePoint","offset","secondCodePoint"};

	/**
	 * Each hash pairs with the name at the same position and must match the switch cases. No hash
	 * may be 0, because 0 is both the all-fields marker and the mark for a cleared slot.
	 */
	public static final int FIELD_HASHES[] = new int[]{111851219,-1019779949,-1490550385};

	@Override
	public Object[] readArray(Class clazz, SerializeDataInput input, int length) {
		KerningPair[] array = (KerningPair[])ArrayUtils.createArray(clazz, length);

		try {
			// One header covers the whole array, so every element carries the same set of fields.
			int fields[] = (int[]) SerializeHelper.readObject(input);
			
			KerningPair obj = null;
			for (int i = 0; i < length; i++) {
				obj = new KerningPair();
				array[i] = obj;

				// if just simple 0 field (meaning that all fields were
				// stored) - we shortcut reading and read all fields at once
				// including order
				
				// if shortcut. IMPORTANT: data in "fields" field should be written in the same order as they are read below
				if (fields != null && fields.length == 1 && fields[0] == ALL_FIELDS[0]) {
					// The shortcut order must stay firstCodePoint, offset, secondCodePoint,
					// matching writeArray's full-record branch.
					obj.firstCodePoint = input.readVarInt(true);
					obj.offset = input.readVarInt(true);
					obj.secondCodePoint = input.readVarInt(true);
				
				} else {
					// if only part of the fields
										
					for (int field : fields) {
						switch (field) {
						case 111851219: // field=firstCodePoint
						obj.firstCodePoint = input.readVarInt(true);
							
							break;
						case -1019779949: // field=offset
						obj.offset = input.readVarInt(true);
							
							break;
						case -1490550385: // field=secondCodePoint
						obj.secondCodePoint = input.readVarInt(true);
							
							break;
							
						// An unknown hash reads nothing, so the writer may only list hashes this
						// reader also handles.
						default:
							break;
						}
					}
				}
			}
		} catch (IOException e) {
			// On failure no partly filled array is returned; the read error is passed on.
			throw new RuntimeException(e);
		}

		return array;
	}

	@Override
	public void writeArray(SerializeDataOutput output, List list) {
		
		int[] fields = ArrayUtils.copyInts(FIELD_HASHES);
		
		// # unset fields
		boolean cleared = false;
		// This starts false, so an empty list clears no field and writes only the ALL_FIELDS
		// marker.
		boolean fieldHasNoData = false;
		for (int field : FIELD_HASHES) {
			for (int i = 0, n = list.size(); i < n; i++) {
				KerningPair obj = (KerningPair)list.get(i);
				
				fieldHasNoData = true;
						
				switch (field) {
						case 111851219: // field=firstCodePoint 
							fieldHasNoData = obj.firstCodePoint == 0;
						break;
						case -1019779949: // field=offset 
							fieldHasNoData = obj.offset == 0;
						break;
						case -1490550385: // field=secondCodePoint 
							fieldHasNoData = obj.secondCodePoint == 0;
						break;
						
						default:
							break;
				} // sw
				
				// A field is kept as soon as one element is nonzero. It is dropped only when every
				// element holds 0, and on read it keeps what new KerningPair() assigns.
				if (!fieldHasNoData) { // if at least one has data, keep this field and save it 
					break;
				}
			} // for all data of the array element
			
			
			if (fieldHasNoData) {
				for (int k = 0; k < fields.length; k++) {
					if (fields[k] == field) {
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
			// Equal lengths mean nothing was cleared, so the single 0 marker replaces the full
			// hash list.
			if (FIELD_NAMES.length == fields.length) {
				SerializeHelper.writeObject(ALL_FIELDS, output); // 0
	
				for (Object exp : list) {
					KerningPair obj = (KerningPair)exp;
					output.writeVarInt(obj.firstCodePoint, true);
					output.writeVarInt(obj.offset, true);
					output.writeVarInt(obj.secondCodePoint, true);
					
				}
			} else { // if part of the fields exists
				SerializeHelper.writeObject(fields, output);
			
				for (Object exp : list) {
					KerningPair obj = (KerningPair)exp;
					
					for (int field : fields) {
						switch (field) {
								case 111851219: // field=firstCodePoint
									output.writeVarInt(obj.firstCodePoint, true);
									break;
								case -1019779949: // field=offset
									output.writeVarInt(obj.offset, true);
									break;
								case -1490550385: // field=secondCodePoint
									output.writeVarInt(obj.secondCodePoint, true);
									break;

							default:
								break;
						}
					}
					
				}
					
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	
	}

	@Override
	public Class getClazz() {
		return KerningPair.class;
	}

	@Override
	public int getVersion() {
		return -263793215;
	}

}
