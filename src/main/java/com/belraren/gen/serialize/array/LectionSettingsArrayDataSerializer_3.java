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
 * Reads and writes a LectionSettings array as one field header plus per-object values. Fields that
 * hold their default in every object are omitted from both the header and the values.
 */
public class LectionSettingsArrayDataSerializer_3 implements IArrayDataSerializer
{
    /**
     * A single 0 stands for "all 20 fields in fieldHashes order". No field hash equals 0, so it
     * cannot be mistaken for a one-field header.
     */
    public static final int[]    allFieldsMarker = new int[] {0};
    /**
     * Parallel to fieldHashes, and matching the order of the fixed-order blocks below.
     */
    public static final String[] fieldNames      = new String[] {
         "containsTones", "containsTonesPercent", "extension", "id", "image", "isEnabled", "lectionUniqueSymbols", "lectionUniqueSymbolsCount", "levelType", "mediaFile", "mediaFileDuration", "mediaFileSize", "name", "nameEN", "originalLectionFile", "parentName", "pictureName", "sentencesCount", "translated", "wordsCountPerHsk"
    };
    /**
     * Pairs by index with fieldNames. For "id", String.hashCode() is 105*31 + 100 = 3355. Case
     * labels must use these exact values, and none may be 0, because 0 doubles as removal mark and
     * all-fields marker.
     */
    public static final int[]       fieldHashes   = new int[] {

-1954129310, -1166766205, -612557761, 3355, 100313435, 2105594551, 379551052, 136008483, -1656210210, 2140030848, -1146259148, -129639519, 3373707, -1052832652, -2021946327, -244870571, -1272800087, 1068888191, -1721943850, -704222743, };


    public LectionSettingsArrayDataSerializer_3() {

    }




    /**
     * One header governs the whole array. Fields it omits are never read and keep what new
     * LectionSettings() sets.
     */
    @Override
    public Object[] readArray( Class componentType, SerializeDataInput serializeDataInput, int arrayLength) {

        LectionSettings[] arr = (LectionSettings[]) ArrayUtils.createArray(componentType, arrayLength);

        try {
            // Read once ahead of all elements, even for arrayLength 0, to mirror writeArray.
            int[] fieldsHash = (int[]) SerializeHelper.readObject(serializeDataInput);

            for (  int i = 0; i < arrayLength; i++ ) {

                // A new object per element, so omitted fields never carry values over from a
                // previous element.
                LectionSettings instance = new LectionSettings();
                arr[i] = instance;

                // Only the one-element header [0] takes the fixed-order path. Every other header
                // names the fields present, in write order.
                if (null != fieldsHash &&  1 == fieldsHash.length &&  0 == fieldsHash[0]) {
                    // This sequence must equal the all-fields write order in writeArray; any
                    // mismatch misplaces every later value.
                    instance.containsTones = serializeDataInput.readVarInt(true);
                    instance.containsTonesPercent = serializeDataInput.readVarInt(true);
                    instance.extension = serializeDataInput.readString();
                    instance.id = serializeDataInput.readVarInt(true);
                    instance.image = serializeDataInput.readString();
                    instance.isEnabled = serializeDataInput.readBoolean();
                    instance.lectionUniqueSymbols = serializeDataInput.readString();
                    // A short, paired with writeShort.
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
                    instance.wordsCountPerHsk = (int[]) SerializeHelper.readObject(serializeDataInput);
                 } else {
                     int fieldHash;
                     // Values follow the header's order for each object.
                     for (  int j = 0, ln = fieldsHash.length; j < ln; j++ ){
                        fieldHash = fieldsHash[j];
                        // An unmatched hash consumes no bytes, so the header may only contain
                        // hashes this class writes.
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
            // Rethrown, so a partly filled arr is never returned as a result.
            throw new RuntimeException(e);
        }

        return arr;
    }





    /**
     * One decision per field for the whole list: a field is dropped only when every object holds
     * its default. Every object then writes the same fields.
     */
    @Override
    public void writeArray(SerializeDataOutput serializeDataOutput, List serializedObjectsList) {
        // Copied so that zeroing slots leaves the static fieldHashes intact.
        int []  newFieldsHash = ArrayUtils.copyInts(fieldHashes);
        boolean changed       = false;


        for ( int i = 0, ln = fieldHashes.length; i < ln; i++ ) {
            int     fieldHash = fieldHashes[i];
            // With an empty list the inner loop never runs, so this stays false. All fields are
            // kept and only the marker is written.
            boolean isDefault = false;
            for ( int j = 0, lnj = serializedObjectsList.size(); j < lnj; j++  ) {
                // Each list element must be a LectionSettings or this cast throws.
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
                        // Equality with 0 also holds for -0.0f but never for NaN.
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
            // Reached as true only when no object broke out with a non-default value.
            if (isDefault) {
                // 0 is the removal mark that removeInts strips below. The remaining hashes stay in
                // fieldHashes order.
                newFieldsHash[i] = 0;
                changed = true;
            }

        }

        if (changed) {
            // When every field is default everywhere, the header becomes empty and nothing follows
            // it. readArray then returns freshly constructed objects.
            newFieldsHash = ArrayUtils.withoutValue(newFieldsHash, 0);
        }

        try {
            // A length of 20 means nothing was dropped, so the one-int marker is written in place
            // of 20 hashes. This count must follow fieldHashes.length if fields change.
            if (20 == newFieldsHash.length) {
                SerializeHelper.writeObject(allFieldsMarker, serializeDataOutput);

                for (  LectionSettings instance : (List<LectionSettings>) serializedObjectsList){


                    serializeDataOutput.writeVarInt(instance.containsTones, true);
                    serializeDataOutput.writeVarInt(instance.containsTonesPercent, true);
                    serializeDataOutput.writeString(instance.extension);
                    serializeDataOutput.writeVarInt(instance.id, true);
                    serializeDataOutput.writeString(instance.image);
                    serializeDataOutput.writeBoolean(instance.isEnabled);
                    serializeDataOutput.writeString(instance.lectionUniqueSymbols);
                    // Written as a short, paired with readShort.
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
                // readArray reads each object's values in this header's order.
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
            // Rethrown so the caller knows; part of the data may already be written.
            throw new RuntimeException(e);
        }

    }


    @Override
    public Class getClazz() {
        return LectionSettings.class;
    }



    /**
     * version is a compile-time constant, so this returns the literal below.
     */
    @Override
    public int getVersion() {
        return version;
    }
    /**
     * One more than in LectionSettingsArrayDataSerializer_2, though the wire layout here is
     * identical.
     */
    private static final int version = 1808963144;
}
