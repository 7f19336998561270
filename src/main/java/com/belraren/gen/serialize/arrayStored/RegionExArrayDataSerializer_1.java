package com.belraren.gen.serialize.arrayStored;

import com.badlogic.gdx.utils.load.RegionEx;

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
 * Writes a list of RegionEx as one field-list header followed by each element's values. A field
 * that is empty in every element is left out of the header and carries no bytes.
 */
public class RegionExArrayDataSerializer_1 implements IArrayDataSerializer {
    /**
     * Shared instance. The methods keep no state between calls.
     */
    final static public RegionExArrayDataSerializer_1 instance = new RegionExArrayDataSerializer_1();

    public int getVersion() { return 771304800; }

    public Class getClazz() { return RegionEx.class; }

    /**
     * A header holding only 0 means all 16 fields follow in fixed order. This works because no
     * entry of fieldNameHashes is 0.
     */
    public static final int[] allFieldsMarker = new int[] {0};

    /**
     * This order is the fixed wire order used by both the all-fields read and the all-fields
     * write.
     */
    public static final String[] fieldNames = new String[]{"degrees", "flip", "height", "index", "left", "name", "offsetX", "offsetY", "originalHeight", "originalWidth", "pads", "pageId", "rotate", "splits", "top", "width"};
    /**
     * Each entry is String.hashCode of the name at the same index, e.g. "top": 116*31*31 + 111*31
     * + 112 = 115029. A new field needs an entry in both arrays, a case in every switch, and a new
     * total in writeArray.
     */
    public static final int[] fieldNameHashes = new int[]{1546218279, 3145837, -1221029593, 100346066, 3317767, 3373707, -1548407259, -1548407258, 1258006104, 1855663733, 3433024, -995752950, -925180581, -895858535, 115029, 113126854};
    @Override
    public Object[] readArray(Class clazz, SerializeDataInput serializeDataInput, int length) {
        // The caller's length must equal the number of elements that were written, or the stream
        // is read out of step.
        RegionEx[] ex = (RegionEx[]) ArrayUtils.createArray(clazz, length);

        // The header is read once, and every element is decoded with that same field list.
        try {
            //read fields info
            int[] fields = (int[]) SerializeHelper.readObject(serializeDataInput);
            //read datas
            for (int i = 0; i < length; i++) {
                // Each element starts as a fresh instance, so fields absent from the header keep
                // whatever a new RegionEx holds. This is why the writer may drop empty fields.
                RegionEx v = new RegionEx();
                ex[i] = v;
                // The all-fields branch below must match the all-fields write field for field,
                // including the true flag on each var int.
                if (null != fields && 1 == fields.length && 0 == fields[0]) {
                    //read all fields
                    v.degrees = serializeDataInput.readVarInt(true);
                    v.flip = serializeDataInput.readBoolean();
                    v.height = serializeDataInput.readVarInt(true);
                    v.index = serializeDataInput.readVarInt(true);
                    v.left = serializeDataInput.readVarInt(true);
                    v.name = serializeDataInput.readString();
                    v.offsetX = serializeDataInput.readFloat();
                    v.offsetY = serializeDataInput.readFloat();
                    v.originalHeight = serializeDataInput.readVarInt(true);
                    v.originalWidth = serializeDataInput.readVarInt(true);
                    v.pads = (int[]) SerializeHelper.readObject(serializeDataInput);
                    v.pageId = serializeDataInput.readByte();
                    v.rotate = serializeDataInput.readBoolean();
                    v.splits = (int[]) SerializeHelper.readObject(serializeDataInput);
                    v.top = serializeDataInput.readVarInt(true);
                    v.width = serializeDataInput.readVarInt(true);
                } else {
                    //read part fields
                    for (int k = 0, fieldsLength = fields.length; k < fieldsLength; k++) {
                        // Values arrive in header order. Each case must consume exactly what the
                        // matching write case produced, or every later value shifts.
                        switch (fields[k]) {
                            case 1546218279: {
                                v.degrees = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case 3145837: {
                                v.flip = serializeDataInput.readBoolean();
                                break;
                            }
                            case -1221029593: {
                                v.height = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case 100346066: {
                                v.index = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case 3317767: {
                                v.left = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case 3373707: {
                                v.name = serializeDataInput.readString();
                                break;
                            }
                            case -1548407259: {
                                v.offsetX = serializeDataInput.readFloat();
                                break;
                            }
                            case -1548407258: {
                                v.offsetY = serializeDataInput.readFloat();
                                break;
                            }
                            case 1258006104: {
                                v.originalHeight = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case 1855663733: {
                                v.originalWidth = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case 3433024: {
                                v.pads = (int[]) SerializeHelper.readObject(serializeDataInput);
                                break;
                            }
                            case -995752950: {
                                v.pageId = serializeDataInput.readByte();
                                break;
                            }
                            case -925180581: {
                                v.rotate = serializeDataInput.readBoolean();
                                break;
                            }
                            case -895858535: {
                                v.splits = (int[]) SerializeHelper.readObject(serializeDataInput);
                                break;
                            }
                            case 115029: {
                                v.top = serializeDataInput.readVarInt(true);
                                break;
                            }
                            case 113126854: {
                                v.width = serializeDataInput.readVarInt(true);
                                break;
                            }
                            // An unrecognised hash consumes no bytes.
                            default: {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // IOException is rethrown unchecked, so no partly filled array comes back.
            throw new RuntimeException(e);
        }
        return ex;
    }

    /**
     * Picks the fields to keep across the whole list, then writes the header once and each
     * element's values in header order.
     */
    @Override
    public void writeArray(SerializeDataOutput serializeDataOutput, List array) {
        // Work on a copy so that zeroing slots never alters the shared static fieldNameHashes.
        int[] fields = ArrayUtils.copyInts(fieldNameHashes);
        boolean hasFieldRemoved = false;
        for (int i = 0; i < fieldNameHashes.length; i++) {
            int hash = fieldNameHashes[i];
            //an empty list keeps every field
            boolean needRemove = array.size() > 0;
            // Stops at the first element with a non-empty value. A field is dropped only when all
            // elements hold 0, false, null, or a name StringHelper.isEmpty accepts.
            for (int k = 0, arraySize = array.size(); k < arraySize; k++) {
                RegionEx e = (RegionEx) array.get(k);
                switch (hash) {
                    case 1546218279: {
                        // This continue applies to the element loop, not the switch. It moves to
                        // the next element and skips the break check below.
                        if (0 == e.degrees) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 3145837: {
                        if (false == e.flip) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -1221029593: {
                        if (0 == e.height) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 100346066: {
                        if (0 == e.index) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 3317767: {
                        if (0 == e.left) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 3373707: {
                        if (StringHelper.isEmpty(e.name)) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -1548407259: {
                        if (0 == e.offsetX) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -1548407258: {
                        if (0 == e.offsetY) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 1258006104: {
                        if (0 == e.originalHeight) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 1855663733: {
                        if (0 == e.originalWidth) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 3433024: {
                        if (null == e.pads) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -995752950: {
                        if (0 == e.pageId) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -925180581: {
                        if (false == e.rotate) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case -895858535: {
                        if (null == e.splits) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 115029: {
                        if (0 == e.top) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    case 113126854: {
                        if (0 == e.width) continue;
                        //has data , so do not remove the field
                        needRemove = false;
                        break;
                    }
                    // Not reached for the listed hashes. An unknown hash is kept rather than
                    // dropped.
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
                // 0 marks a dropped slot. The marker cannot be confused with a real field because
                // no hash in the list is 0.
                fields[i] = 0;
                hasFieldRemoved = true;
            }
        }
        //after loop , do remove fields if need
        if (hasFieldRemoved) {
            // The kept hashes stay in fieldNameHashes order after stripping.
            fields = ArrayUtils.withoutValue(fields, 0);
        }

        //ok write the field list , then write all datas with this field list
        try {
            // 16 is the full field count. With nothing dropped, the one-int marker replaces the
            // full list. An empty input list also lands here and writes only the marker. If every
            // field was dropped, an empty header is written and elements add no bytes.
            if (16 == fields.length) {
                //write all fields mark
                SerializeHelper.writeObject(allFieldsMarker, serializeDataOutput);
                //write all fields
                for (Iterator iter = array.iterator(); iter.hasNext();) {
                    // Element order here becomes the index order readArray fills.
                    RegionEx e = (RegionEx) iter.next();
                    serializeDataOutput.writeVarInt(e.degrees, true);
                    serializeDataOutput.writeBoolean(e.flip);
                    serializeDataOutput.writeVarInt(e.height, true);
                    serializeDataOutput.writeVarInt(e.index, true);
                    serializeDataOutput.writeVarInt(e.left, true);
                    serializeDataOutput.writeString(e.name);
                    serializeDataOutput.writeFloat(e.offsetX);
                    serializeDataOutput.writeFloat(e.offsetY);
                    serializeDataOutput.writeVarInt(e.originalHeight, true);
                    serializeDataOutput.writeVarInt(e.originalWidth, true);
                    SerializeHelper.writeObject(e.pads, serializeDataOutput);
                    serializeDataOutput.writeByte(e.pageId);
                    serializeDataOutput.writeBoolean(e.rotate);
                    SerializeHelper.writeObject(e.splits, serializeDataOutput);
                    serializeDataOutput.writeVarInt(e.top, true);
                    serializeDataOutput.writeVarInt(e.width, true);
                }
            } else {
                //write the fields
                SerializeHelper.writeObject(fields, serializeDataOutput);
                //write the datas according to the fields
                for (Iterator iter = array.iterator(); iter.hasNext();) {
                    RegionEx e = (RegionEx) iter.next();
                    // Walks only the kept hashes, in the order just written as the header.
                    for (int k = 0, fieldsLength = fields.length; k < fieldsLength; k++) {
                        switch (fields[k]) {
                            case 1546218279: {
                                serializeDataOutput.writeVarInt(e.degrees, true);
                                break;
                            }
                            case 3145837: {
                                serializeDataOutput.writeBoolean(e.flip);
                                break;
                            }
                            case -1221029593: {
                                serializeDataOutput.writeVarInt(e.height, true);
                                break;
                            }
                            case 100346066: {
                                serializeDataOutput.writeVarInt(e.index, true);
                                break;
                            }
                            case 3317767: {
                                serializeDataOutput.writeVarInt(e.left, true);
                                break;
                            }
                            case 3373707: {
                                serializeDataOutput.writeString(e.name);
                                break;
                            }
                            case -1548407259: {
                                serializeDataOutput.writeFloat(e.offsetX);
                                break;
                            }
                            case -1548407258: {
                                serializeDataOutput.writeFloat(e.offsetY);
                                break;
                            }
                            case 1258006104: {
                                serializeDataOutput.writeVarInt(e.originalHeight, true);
                                break;
                            }
                            case 1855663733: {
                                serializeDataOutput.writeVarInt(e.originalWidth, true);
                                break;
                            }
                            case 3433024: {
                                SerializeHelper.writeObject(e.pads, serializeDataOutput);
                                break;
                            }
                            case -995752950: {
                                serializeDataOutput.writeByte(e.pageId);
                                break;
                            }
                            case -925180581: {
                                serializeDataOutput.writeBoolean(e.rotate);
                                break;
                            }
                            case -895858535: {
                                SerializeHelper.writeObject(e.splits, serializeDataOutput);
                                break;
                            }
                            case 115029: {
                                serializeDataOutput.writeVarInt(e.top, true);
                                break;
                            }
                            case 113126854: {
                                serializeDataOutput.writeVarInt(e.width, true);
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
            // Errors are rethrown unchecked, as output may stop partway through an element.
            throw new RuntimeException(e);
        }
    }
}
