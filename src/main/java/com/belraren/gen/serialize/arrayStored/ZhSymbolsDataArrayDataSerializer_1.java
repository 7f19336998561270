/*
 * Reads and writes arrays of ZhSymbolsData, with two strings and two booleans per object, as one
 * field header shared by the whole array followed by each object's values. writeArray drops a
 * string field when it is empty in every object and a boolean field when it is false in every
 * object. When nothing is dropped it writes the marker {0}; otherwise it writes the kept hashes.
 * readArray reads the header first, then for each object reads either all four fields in fixed
 * order or only the listed ones.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.ZhSymbolsData;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unused")
public class ZhSymbolsDataArrayDataSerializer_1  implements IArrayDataSerializer {
    public final static int[] allFieldsMarker = new int[]{0};
	public final static String fieldNames[] = {"simplified", "traditionalTw", "validatedSimplified", "validatedtraditionalTw"};
	/**
	 * Labels for the four fields, in fieldNames order; none may be 0, because 0 is both the marker
	 * value and the dropped-slot sentinel.
	 */
	public final static int[] fieldHashes = {-1427350696, -1342150006, -359299066, -932731076};
    public final static ZhSymbolsDataArrayDataSerializer_1 INSTANCE = new ZhSymbolsDataArrayDataSerializer_1();

    @Override
    public Object[] readArray(Class clazz, SerializeDataInput in, int size) {
        ZhSymbolsData[] res = (ZhSymbolsData[]) ArrayUtils.createArray(clazz, size);
        try {
        	int[] presentFields = (int[])SerializeHelper.readObject(in);

            // Every object in the array is read against the same header, read once above.
            for (int i=0; i<size; i++) {
               ZhSymbolsData newObj = new ZhSymbolsData();
               res[i] = newObj;
				if (presentFields != null && presentFields.length == 1 && presentFields[0] == 0) { //allFields
					// This fixed order of two strings then two booleans must match the writer's
					// 4-field branch exactly.
					newObj.simplified = in.readString();
					newObj.traditionalTw = in.readString();
					newObj.validatedSimplified = in.readBoolean();
					newObj.validatedtraditionalTw = in.readBoolean();
				}
				else {				
					int len = presentFields.length;
					for (int j=0; j<len; j++) { 
						// These cases follow a different order than fieldNames; that is harmless
						// because values are read in header order and dispatched by hash.
						switch (presentFields[j]) {
							case -932731076: //validatedtraditionalTw
								newObj.validatedtraditionalTw = in.readBoolean();
								break;
							case -1427350696: //simplified
								newObj.simplified = in.readString();
								break;
							case -359299066: //validatedSimplified
								newObj.validatedSimplified = in.readBoolean();
								break;
							case -1342150006: //traditionalTw
								newObj.traditionalTw = in.readString();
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
        		ZhSymbolsData obj = (ZhSymbolsData)objectsList.get(i);

				boolean fieldIsEmpty;
       			// A boolean is empty when false and a string when StringHelper.isEmpty says so, so
       			// a list where nothing is validated drops both boolean fields.
       			switch (field) {
					case -932731076: //validatedtraditionalTw
						fieldIsEmpty = !obj.validatedtraditionalTw;
						break;
					case -359299066: //validatedSimplified
						fieldIsEmpty = !obj.validatedSimplified;
						break;
					case -1427350696: //simplified
						fieldIsEmpty = StringHelper.isEmpty(obj.simplified);
						break;
					case -1342150006: //traditionalTw
						fieldIsEmpty = StringHelper.isEmpty(obj.traditionalTw);
						break;
					default:
						fieldIsEmpty = false;
						break;

       			}

       			// The break on the first non-empty value means foundEmpty ends true only if every
       			// object was empty for this field; an empty list never enters the loop and keeps
       			// the field.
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
        	// Removes the zeroed slots, leaving only the fields that some object has set.
        	fieldsToWrite = ArrayUtils.withoutValue(fieldsToWrite, 0);
        }

        try {
            // 4 is the field count, so this holds only when no field was dropped.
            if (4 == fieldsToWrite.length) {
                SerializeHelper.writeObject(allFieldsMarker, out);
                for (Iterator iter = objectsList.iterator(); iter.hasNext();) {
                    ZhSymbolsData objToWrite = (ZhSymbolsData)iter.next();
                    out.writeString(objToWrite.simplified);
					out.writeString(objToWrite.traditionalTw);
					out.writeBoolean(objToWrite.validatedSimplified);
					out.writeBoolean(objToWrite.validatedtraditionalTw);
                }

			}
            else {
            	// For example, when no object is validated in either script, the header holds only
            	// the simplified and traditionalTw hashes, and each object writes just those two
            	// strings; readArray then leaves both booleans as the new object holds them.
            	SerializeHelper.writeObject(fieldsToWrite, out);
            	for (Iterator iter = objectsList.iterator(); iter.hasNext();) {
            		ZhSymbolsData objToWrite = (ZhSymbolsData)iter.next();
            		for (int fd:fieldsToWrite) {
            			switch (fd) {
							case -932731076: //validatedtraditionalTw
								out.writeBoolean(objToWrite.validatedtraditionalTw);
								break;
							case -1427350696: //simplified
								out.writeString(objToWrite.simplified);
								break;
							case -359299066: //validatedSimplified
								out.writeBoolean(objToWrite.validatedSimplified);
								break;
							case -1342150006: //traditionalTw
								out.writeString(objToWrite.traditionalTw);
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
        return ZhSymbolsData.class;
    }

    @Override
    public int getVersion() {
        return -719699376;
    }

}
