package com.belraren.gen.serialize.array;

import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.LectionSettings;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

/**
 * Writes a list of LectionSettings as one field header followed by each object's values, and reads
 * that layout back. A field is left out of the header, and out of every object, when all objects
 * hold its default value.
 */
public class LectionSettingsArrayDataSerializer_2 implements IArrayDataSerializer
{
    /**
     * A header meaning "all 20 fields, in fieldHashes order", which costs one int instead of 20
     * hashes. 0 can act as this marker because no entry of fieldHashes is 0.
     */
    public static final int[]    allFieldsMarker = new int[] {0};
    /**
     * Same order as fieldHashes. The fixed-order read and write blocks below follow this order
     * too.
     */
    public static final String[] fieldNames      = new String[] {
         "containsTones", "containsTonesPercent", "extension", "id", "image", "isEnabled", "lectionUniqueSymbols", "lectionUniqueSymbolsCount", "levelType", "mediaFile", "mediaFileDuration", "mediaFileSize", "name", "nameEN", "originalLectionFile", "parentName", "pictureName", "sentencesCount", "translated", "wordsCountPerHsk"
    };
    /**
     * Entries pair by index with fieldNames. For "id", String.hashCode() gives 105*31 + 100 =
     * 3355. Case labels in readArray and writeArray must use these same values. None may be 0,
     * since 0 marks removed slots and the all-fields header.
     */
    public static final int[]       fieldHashes   = new int[] {

-1954129310, -1166766205, -612557761, 3355, 100313435, 2105594551, 379551052, 136008483, -1656210210, 2140030848, -1146259148, -129639519, 3373707, -1052832652, -2021946327, -244870571, -1272800087, 1068888191, -1721943850, -704222743, };


    public LectionSettingsArrayDataSerializer_2() {

    }




    /**
     * Rebuilds arrayLength objects from one header shared by the whole array. A field absent from
     * the header is not read and keeps the value new LectionSettings() gives it.
     */
    @Override
    public Object[] readArray( Class componentType, SerializeDataInput serializeDataInput, int arrayLength) {

        LectionSettings[] arr = (LectionSettings[]) ArrayUtils.createArray(componentType, arrayLength);

        try {
            // The header is read once, before any element, even when arrayLength is 0. This
            // mirrors the single header writeArray puts ahead of all objects.
            int[] fieldsHash = (int[]) SerializeHelper.readObject(serializeDataInput);

            for (  int i = 0; i < arrayLength; i++ ) {

                // A fresh object for each slot, so skipped fields come from the constructor rather
                // than from an earlier element.
                LectionSettings instance = new LectionSettings();
                arr[i] = instance;

                // A one-element header holding 0 selects the fixed order. Any other header lists
                // the fields present, in the order their values were written.
                if (null != fieldsHash &&  1 == fieldsHash.length &&  0 == fieldsHash[0]) {
                    // This order must match the all-fields block in writeArray exactly; one swap
                    // shifts every later value into the wrong field.
                    instance.containsTones = serializeDataInput.readVarInt(true);
                    instance.containsTonesPercent = serializeDataInput.readVarInt(true);
                    instance.extension = serializeDataInput.readString();
                    instance.id = serializeDataInput.readVarInt(true);
                    instance.image = serializeDataInput.readString();
                    instance.isEnabled = serializeDataInput.readBoolean();
                    instance.lectionUniqueSymbols = serializeDataInput.readString();
                    // Read as a short to match writeShort on the write side.
                    instance.lectionUniqueSymbolsCount = serializeDataInput.readShort();
                    instance.levelType = serializeDataInput.readEnum(LectionMenuType.values());
                    instance.mediaFile = serializeDataInput.readString();
                    instance.mediaFileDuration = serializeDataInput.readFloat();
                    instance.mediaFileSize = serializeDataInput.readLong();
                    instance.name = serializeDataInput.readString();
                    instance.nameEN = serializeDataInput.readString();
                    instance.originalLectionFile = serializeDataInput.readString();
                    instance.parentName = serializeDataInput.readString();
                    instance.pictureName = serializeDataInput.readString();
                    instance.sentencesCount = serializeDataInput.readVarInt(true);
                    instance.translated = serializeDataInput.readVarInt(true);
                    // Read through SerializeHelper to match SerializeHelper.writeObject in
                    // writeArray.
                    instance.wordsCountPerHsk = (int[]) SerializeHelper.readObject(serializeDataInput);
                 } else {
                     int fieldHash;
                     // Values appear per object in header order, so this loop follows the header,
                     // not fieldHashes.
                     for (  int j = 0, ln = fieldsHash.length; j < ln; j++ ){
                        fieldHash = fieldsHash[j];
                        // A hash with no case here reads nothing. Every hash in the header
                        // therefore has to be one this class writes, or the remaining values land
                        // in the wrong fields.
                        switch (fieldHash) {
                            case -1954129310: // containsTones
                                instance.containsTones = serializeDataInput.readVarInt(true);
                                break;
                            case -1166766205: // containsTonesPercent
                                instance.containsTonesPercent = serializeDataInput.readVarInt(true);
                                break;
                            case -612557761: // extension
                                instance.extension = serializeDataInput.readString();
                                break;
                            case 3355: // id
                                instance.id = serializeDataInput.readVarInt(true);
                                break;
                            case 100313435: // image
                                instance.image = serializeDataInput.readString();
                                break;
                            case 2105594551: // isEnabled
                                instance.isEnabled = serializeDataInput.readBoolean();
                                break;
                            case 379551052: // lectionUniqueSymbols
                                instance.lectionUniqueSymbols = serializeDataInput.readString();
                                break;
                            case 136008483: // lectionUniqueSymbolsCount
                                instance.lectionUniqueSymbolsCount = serializeDataInput.readShort();
                                break;
                            case -1656210210: // levelType
                                instance.levelType = serializeDataInput.readEnum(LectionMenuType.values());
                                break;
                            case 2140030848: // mediaFile
                                instance.mediaFile = serializeDataInput.readString();
                                break;
                            case -1146259148: // mediaFileDuration
                                instance.mediaFileDuration = serializeDataInput.readFloat();
                                break;
                            case -129639519: // mediaFileSize
                                instance.mediaFileSize = serializeDataInput.readLong();
                                break;
                            case 3373707: // name
                                instance.name = serializeDataInput.readString();
                                break;
                            case -1052832652: // nameEN
                                instance.nameEN = serializeDataInput.readString();
                                break;
                            case -2021946327: // originalLectionFile
                                instance.originalLectionFile = serializeDataInput.readString();
                                break;
                            case -244870571: // parentName
                                instance.parentName = serializeDataInput.readString();
                                break;
                            case -1272800087: // pictureName
                                instance.pictureName = serializeDataInput.readString();
                                break;
                            case 1068888191: // sentencesCount
                                instance.sentencesCount = serializeDataInput.readVarInt(true);
                                break;
                            case -1721943850: // translated
                                instance.translated = serializeDataInput.readVarInt(true);
                                break;
                            case -704222743: // wordsCountPerHsk
                                instance.wordsCountPerHsk = (int[]) SerializeHelper.readObject(serializeDataInput);
                                break;
                        }
                     }
                 }
            }

        } catch (IOException e) {
            // The exception is passed on unchecked, so a partly read array is never returned.
            throw new RuntimeException(e);
        }

        return arr;
    }





    /**
     * The header is computed over the whole list, so every object carries the same set of fields,
     * including objects whose own value for a kept field is a default.
     */
    @Override
    public void writeArray(SerializeDataOutput serializeDataOutput, List serializedObjectsList) {
        // A working copy, so clearing slots never alters the shared static fieldHashes.
        int []  newFieldsHash = ArrayUtils.copyInts(fieldHashes);
        boolean changed       = false;


        for ( int i = 0, ln = fieldHashes.length; i < ln; i++ ) {
            int     fieldHash = fieldHashes[i];
            // Stays false when the list is empty, so every field is kept and an empty list writes
            // only the all-fields marker.
            boolean isDefault = false;
            for ( int j = 0, lnj = serializedObjectsList.size(); j < lnj; j++  ) {
                // Every list element must be a LectionSettings; anything else fails this cast.
                LectionSettings obj = (LectionSettings) serializedObjectsList.get(j);
                switch (fieldHash) {
                    case -1954129310: // containsTones
                        isDefault = 0 == obj.containsTones;
                        break;
                    case -1166766205: // containsTonesPercent
                        isDefault = 0 == obj.containsTonesPercent;
                        break;
                    case -612557761: // extension
                        isDefault = StringHelper.isEmpty(obj.extension);
                        break;
                    case 3355: // id
                        isDefault = 0 == obj.id;
                        break;
                    case 100313435: // image
                        isDefault = StringHelper.isEmpty(obj.image);
                        break;
                    case 2105594551: // isEnabled
                        isDefault = !obj.isEnabled;
                        break;
                    case 379551052: // lectionUniqueSymbols
                        isDefault = StringHelper.isEmpty(obj.lectionUniqueSymbols);
                        break;
                    case 136008483: // lectionUniqueSymbolsCount
                        isDefault = 0 == obj.lectionUniqueSymbolsCount;
                        break;
                    case -1656210210: // levelType
                        isDefault = null == obj.levelType;
                        break;
                    case 2140030848: // mediaFile
                        isDefault = StringHelper.isEmpty(obj.mediaFile);
                        break;
                    case -1146259148: // mediaFileDuration
                        // -0.0f also equals 0 here, so it counts as default; NaN never does.
                        isDefault = 0 == obj.mediaFileDuration;
                        break;
                    case -129639519: // mediaFileSize
                        isDefault = 0 == obj.mediaFileSize;
                        break;
                    case 3373707: // name
                        isDefault = StringHelper.isEmpty(obj.name);
                        break;
                    case -1052832652: // nameEN
                        isDefault = StringHelper.isEmpty(obj.nameEN);
                        break;
                    case -2021946327: // originalLectionFile
                        isDefault = StringHelper.isEmpty(obj.originalLectionFile);
                        break;
                    case -244870571: // parentName
                        isDefault = StringHelper.isEmpty(obj.parentName);
                        break;
                    case -1272800087: // pictureName
                        isDefault = StringHelper.isEmpty(obj.pictureName);
                        break;
                    case 1068888191: // sentencesCount
                        isDefault = 0 == obj.sentencesCount;
                        break;
                    case -1721943850: // translated
                        isDefault = 0 == obj.translated;
                        break;
                    case -704222743: // wordsCountPerHsk
                        isDefault = null == obj.wordsCountPerHsk;
                        break;
                }

                if (!isDefault) { // если  во всей коллекции есть не дефолтные значения
                    break; // то прекращаем тест на дефолтность
                }

            } // for
            // True only when the inner loop reached the last object without finding a non-default
            // value.
            if (isDefault) {
                // 0 marks the slot for removal. removeInts below drops these and keeps the
                // survivors in fieldHashes order.
                newFieldsHash[i] = 0;
                changed = true;
            }

        }

        if (changed) {
            // If every field is default in every object, the header ends up empty and no values
            // follow. readArray then leaves each object as constructed.
            newFieldsHash = ArrayUtils.withoutValue(newFieldsHash, 0);
        }

        try {
            // 20 is fieldHashes.length, meaning no field was dropped, so the one-int marker
            // replaces the full hash list. Adding a field means updating this count.
            if (20 == newFieldsHash.length) {
                SerializeHelper.writeObject(allFieldsMarker, serializeDataOutput);

                for (  LectionSettings instance : (List<LectionSettings>) serializedObjectsList){


                    // Same order as the fixed-order block in readArray.
                    serializeDataOutput.writeVarInt(instance.containsTones, true);
                    serializeDataOutput.writeVarInt(instance.containsTonesPercent, true);
                    serializeDataOutput.writeString(instance.extension);
                    serializeDataOutput.writeVarInt(instance.id, true);
                    serializeDataOutput.writeString(instance.image);
                    serializeDataOutput.writeBoolean(instance.isEnabled);
                    serializeDataOutput.writeString(instance.lectionUniqueSymbols);
                    serializeDataOutput.writeShort(instance.lectionUniqueSymbolsCount);
                    serializeDataOutput.writeEnum(instance.levelType);
                    serializeDataOutput.writeString(instance.mediaFile);
                    serializeDataOutput.writeFloat(instance.mediaFileDuration);
                    serializeDataOutput.writeLong(instance.mediaFileSize);
                    serializeDataOutput.writeString(instance.name);
                    serializeDataOutput.writeString(instance.nameEN);
                    serializeDataOutput.writeString(instance.originalLectionFile);
                    serializeDataOutput.writeString(instance.parentName);
                    serializeDataOutput.writeString(instance.pictureName);
                    serializeDataOutput.writeVarInt(instance.sentencesCount, true);
                    serializeDataOutput.writeVarInt(instance.translated, true);
                    SerializeHelper.writeObject(instance.wordsCountPerHsk, serializeDataOutput);
                }
            }
            else {
                // The header of surviving hashes. readArray reads each object's values in exactly
                // this order.
                SerializeHelper.writeObject(newFieldsHash, serializeDataOutput);

                for (  LectionSettings instance : (List<LectionSettings>) serializedObjectsList){

                    for (  int i = 0, ln2 = newFieldsHash.length; i < ln2; i++ ){
                        int fieldHash = newFieldsHash[i];
                        switch (fieldHash) {
                            case -1954129310: // containsTones
                                serializeDataOutput.writeVarInt(instance.containsTones, true);
                                break;
                            case -1166766205: // containsTonesPercent
                                serializeDataOutput.writeVarInt(instance.containsTonesPercent, true);
                                break;
                            case -612557761: // extension
                                serializeDataOutput.writeString(instance.extension);
                                break;
                            case 3355: // id
                                serializeDataOutput.writeVarInt(instance.id, true);
                                break;
                            case 100313435: // image
                                serializeDataOutput.writeString(instance.image);
                                break;
                            case 2105594551: // isEnabled
                                serializeDataOutput.writeBoolean(instance.isEnabled);
                                break;
                            case 379551052: // lectionUniqueSymbols
                                serializeDataOutput.writeString(instance.lectionUniqueSymbols);
                                break;
                            case 136008483: // lectionUniqueSymbolsCount
                                serializeDataOutput.writeShort(instance.lectionUniqueSymbolsCount);
                                break;
                            case -1656210210: // levelType
                                serializeDataOutput.writeEnum(instance.levelType);
                                break;
                            case 2140030848: // mediaFile
                                serializeDataOutput.writeString(instance.mediaFile);
                                break;
                            case -1146259148: // mediaFileDuration
                                serializeDataOutput.writeFloat(instance.mediaFileDuration);
                                break;
                            case -129639519: // mediaFileSize
                                serializeDataOutput.writeLong(instance.mediaFileSize);
                                break;
                            case 3373707: // name
                                serializeDataOutput.writeString(instance.name);
                                break;
                            case -1052832652: // nameEN
                                serializeDataOutput.writeString(instance.nameEN);
                                break;
                            case -2021946327: // originalLectionFile
                                serializeDataOutput.writeString(instance.originalLectionFile);
                                break;
                            case -244870571: // parentName
                                serializeDataOutput.writeString(instance.parentName);
                                break;
                            case -1272800087: // pictureName
                                serializeDataOutput.writeString(instance.pictureName);
                                break;
                            case 1068888191: // sentencesCount
                                serializeDataOutput.writeVarInt(instance.sentencesCount, true);
                                break;
                            case -1721943850: // translated
                                serializeDataOutput.writeVarInt(instance.translated, true);
                                break;
                            case -704222743: // wordsCountPerHsk
                                SerializeHelper.writeObject(instance.wordsCountPerHsk, serializeDataOutput);
                                break;
                        }

                    }

                }
            }
        } catch (IOException e) {
            // Passed on unchecked so the caller is told; the output may already hold part of the
            // data.
            throw new RuntimeException(e);
        }

    }


    @Override
    public Class getClazz() {
        return LectionSettings.class;
    }



    /**
     * version is a constant expression, so it is inlined and is never seen as 0, even though it is
     * declared after instance.
     */
    @Override
    public int getVersion() {
        return version;
    }
    /**
     * Shared instance. The class has no instance fields, so one object serves all callers.
     */
    public static final LectionSettingsArrayDataSerializer_2 instance = new LectionSettingsArrayDataSerializer_2();
    /**
     * One less than in LectionSettingsArrayDataSerializer_3, whose wire layout is the same.
     */
    private static final int version = 1808963143;
}
