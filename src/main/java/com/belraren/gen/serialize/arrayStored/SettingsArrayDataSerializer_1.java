/*
 * Reads and writes arrays of Settings as one field header for the whole array, followed by each
 * object's enumId and valueInt. writeArray drops a field only when it is null in every object of
 * the list. It writes the marker {0} when both fields remain and the remaining hashes otherwise.
 * readArray mirrors this, reading both fields in fixed order after the marker or dispatching on
 * each header hash.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.MixedInt;
import com.belraren.gen.EnumSettings;
import com.belraren.model.info.Settings;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unused")
public class SettingsArrayDataSerializer_1  implements IArrayDataSerializer {
    public final static int[] allFieldsMarker = new int[]{0};
	public final static String fieldNames[] = {"enumId", "valueInt"};
	/**
	 * Hashes for enumId and valueInt, in fieldNames order; neither is 0, which stays free for the
	 * marker and for dropped slots.
	 */
	public final static int[] fieldHashes = {-1298243076, -1410184002};
    public final static SettingsArrayDataSerializer_1 INSTANCE = new SettingsArrayDataSerializer_1();

    @Override
    public Object[] readArray(Class clazz, SerializeDataInput in, int size) {
        Settings[] res = (Settings[]) ArrayUtils.createArray(clazz, size);
        try {
        	int[] presentFields = (int[])SerializeHelper.readObject(in);

            for (int i=0; i<size; i++) {
               Settings newObj = new Settings();
               res[i] = newObj;
				// Marker branch: the enum comes first and the array second, the same order as the
				// writer's 2-field branch.
				if (presentFields != null && presentFields.length == 1 && presentFields[0] == 0) { //allFields
					newObj.enumId = in.readEnum(EnumSettings.values());
					// valueInt uses SerializeHelper's general object encoding, matching
					// writeObject on the writer side, and the result is cast to MixedInt[].
					newObj.valueInt = ((MixedInt[])SerializeHelper.readObject(in));
				}
				else {				
					// Fields missing from the header are not read and stay as the new Settings
					// holds them.
					int len = presentFields.length;
					for (int j=0; j<len; j++) { 
						switch (presentFields[j]) {
							case -1298243076: //enumId
								newObj.enumId = in.readEnum(EnumSettings.values());
								break;
							case -1410184002: //valueInt
								newObj.valueInt = ((MixedInt[])SerializeHelper.readObject(in));
								break;
						}

					}
				}
        	}
        } catch (IOException e) {
            // A read error is rethrown unchecked, so no partly filled array is returned.
            throw new RuntimeException(e);
        }
        return res;
    }

    @Override
    public void writeArray(SerializeDataOutput out, List objectsList) {
        int[] fields = fieldHashes;
        int[] fieldsToWrite = ArrayUtils.copyInts(fields);
        boolean foundEmpty;
		boolean emptyAll = false;
        for (int field: fields) {
			// an empty list drops no field
			foundEmpty = false;
        	for (int i=0, size=objectsList.size(); i<size; i++){
        		Settings obj = (Settings)objectsList.get(i);

				boolean fieldIsEmpty;
       			// Both fields count as empty only when null; for example, with two objects whose
       			// enumId is null and set, the scan stops at the set one and enumId is kept for
       			// both.
       			switch (field) {
					case -1298243076: //enumId
						fieldIsEmpty = null == obj.enumId;
						break;
					case -1410184002: //valueInt
						fieldIsEmpty = null == obj.valueInt;
						break;
					default:
						fieldIsEmpty = false;
						break;

       			}

       			foundEmpty = fieldIsEmpty;
       			if (!fieldIsEmpty) {
       				break;
       			}
        	}
        	
        	if (foundEmpty) {
        		for (int i=0, size_=fieldsToWrite.length; i<size_; i++) {
        			if (fieldsToWrite[i] == field) {
        				fieldsToWrite[i] = 0;
        				emptyAll = true;
        				break;
        			}
        		}            		
        	}
        }
        if (emptyAll) {
        	// If both fields are null everywhere, the header is empty and nothing follows it for
        	// any object.
        	fieldsToWrite = ArrayUtils.withoutValue(fieldsToWrite, 0);
        }

        try {
            // 2 is the field count, so the marker is written only when neither field was dropped.
            if (2 == fieldsToWrite.length) {
                SerializeHelper.writeObject(allFieldsMarker, out);
                for (Iterator iter = objectsList.iterator(); iter.hasNext();) {
                    Settings objToWrite = (Settings)iter.next();
                    out.writeEnum(objToWrite.enumId);
					SerializeHelper.writeObject(objToWrite.valueInt, out);
                }

			}
            else {
            	SerializeHelper.writeObject(fieldsToWrite, out);
            	for (Iterator iter = objectsList.iterator(); iter.hasNext();) {
            		Settings objToWrite = (Settings)iter.next();
            		for (int fd:fieldsToWrite) {
            			switch (fd) {
							case -1298243076: //enumId
								out.writeEnum(objToWrite.enumId);
								break;
							case -1410184002: //valueInt
								SerializeHelper.writeObject(objToWrite.valueInt, out);
								break;
            			}
            		}
            	}
            }

        } catch (IOException e) {
            // writeArray declares no checked exceptions, so a write failure leaves as an unchecked
            // exception wrapping the IOException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Class getClazz() {
        return Settings.class;
    }

    @Override
    public int getVersion() {
        return 1972725124;
    }

}
