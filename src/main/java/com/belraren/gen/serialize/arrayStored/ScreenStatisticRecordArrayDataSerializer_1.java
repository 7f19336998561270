package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.symbolStatistic.ScreenStatisticRecord;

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
 * Writes a list of ScreenStatisticRecord as a field-list header plus per-element values, leaving
 * out fields empty in every element.
 */
public class ScreenStatisticRecordArrayDataSerializer_1 implements IArrayDataSerializer {
    final static public ScreenStatisticRecordArrayDataSerializer_1 instance = new ScreenStatisticRecordArrayDataSerializer_1();

    public int getVersion() { return 1505965426; }

    public Class getClazz() { return ScreenStatisticRecord.class; }

    /**
     * A lone 0 means all three fields follow in fixed order. No real hash is 0.
     */
    public static final int[] allFieldsMarker = new int[] {0};

    public static final String[] fieldNames = new String[]{"id", "screenShownCount", "screenSimpleName"};
    /**
     * String.hashCode of each name at the same index, e.g. "id": 105*31 + 100 = 3355.
     */
    public static final int[] fieldNameHashes = new int[]{3355, -1760599030, -408158999};
    @Override
    public Object[] readArray(Class clazz, SerializeDataInput serializeDataInput, int length) {
        ScreenStatisticRecord[] ex = (ScreenStatisticRecord[]) ArrayUtils.createArray(clazz, length);

        try {
            //read fields info
            int[] fields = (int[]) SerializeHelper.readObject(serializeDataInput);
            //read datas
            for (int i = 0; i < length; i++) {
                // Fields absent from the header keep whatever a new ScreenStatisticRecord holds.
                ScreenStatisticRecord v = new ScreenStatisticRecord();
                ex[i] = v;
                // Fixed order id, screenShownCount, screenSimpleName. It must match the all-fields
                // write.
                if (null != fields && 1 == fields.length && 0 == fields[0]) {
                    //read all fields
                    v.id = serializeDataInput.readVarInt(true);
                    v.screenShownCount = serializeDataInput.readVarInt(true);
                    v.screenSimpleName = serializeDataInput.readString();
                } else {
                    //read part fields
                    for (int k = 0, fieldsLength = fields.length; k < fieldsLength; k++) {
                        switch (fields[k]) {
                            case 3355: {
                                v.id = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case -1760599030: {
                                v.screenShownCount = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case -408158999: {
                                v.screenSimpleName = serializeDataInput.readString();
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // IOException is rethrown unchecked, so no partly filled array is returned.
            throw new RuntimeException(e);
        }
        return ex;
    }

    @Override
    public void writeArray(SerializeDataOutput serializeDataOutput, List array) {
        int[] fields = ArrayUtils.copyInts(fieldNameHashes);
        boolean hasFieldRemoved = false;
        for (int i = 0; i < fieldNameHashes.length; i++) {
            int hash = fieldNameHashes[i];
            //an empty list keeps every field
            boolean needRemove = array.size() > 0;
            // Stops at the first element holding a non-empty value for this field.
            for (int k = 0, arraySize = array.size(); k < arraySize; k++) {
                ScreenStatisticRecord e = (ScreenStatisticRecord) array.get(k);
                switch (hash) {
                    case 3355: {
                        // continue moves to the next element, bypassing the break check below.
                        if (0 == e.id) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -1760599030: {
                        if (0 == e.screenShownCount) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -408158999: {
                        // Names StringHelper.isEmpty accepts count as empty, so the field is
                        // dropped if all names pass that check.
                        if (StringHelper.isEmpty(e.screenSimpleName)) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    default: {
                        //do not skip unknown field
                        needRemove = false;
                        break;
                    }
                }
                if (!needRemove) break;
            }
            //ok determined need remove or not
            if (needRemove) {
                // 0 marks the slot for removal after the scan.
                fields[i] = 0;
                hasFieldRemoved = true;
            }
        }
        //after loop , do remove fields if need
        if (hasFieldRemoved) {
            fields = ArrayUtils.withoutValue(fields, 0);
        }

        //ok write the field list , then write all datas with this field list
        try {
            // 3 is the full field count, so nothing was dropped, or the list was empty. The marker
            // is written instead of the list.
            if (3 == fields.length) {
                //write all fields mark
                SerializeHelper.writeObject(allFieldsMarker, serializeDataOutput);
                //write all fields
                for (Iterator iter = array.iterator(); iter.hasNext();) {
                    ScreenStatisticRecord e = (ScreenStatisticRecord) iter.next();
                    serializeDataOutput.writeVarInt(e.id, true);
                    serializeDataOutput.writeVarInt(e.screenShownCount, true);
                    serializeDataOutput.writeString(e.screenSimpleName);
                }
            } else {
                //write the fields
                SerializeHelper.writeObject(fields, serializeDataOutput);
                //write the datas according to the fields
                for (Iterator iter = array.iterator(); iter.hasNext();) {
                    ScreenStatisticRecord e = (ScreenStatisticRecord) iter.next();
                    for (int k = 0, fieldsLength = fields.length; k < fieldsLength; k++) {
                        // Values follow header order, which readArray replays.
                        switch (fields[k]) {
                            case 3355: {
                                serializeDataOutput.writeVarInt(e.id, true);
                                break;
                            }
                            case -1760599030: {
                                serializeDataOutput.writeVarInt(e.screenShownCount, true);
                                break;
                            }
                            case -408158999: {
                                serializeDataOutput.writeString(e.screenSimpleName);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
