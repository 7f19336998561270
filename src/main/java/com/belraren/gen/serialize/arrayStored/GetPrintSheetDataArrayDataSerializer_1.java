/*
 * Converts a list of GetPrintSheetData objects to a stream and back as an array, writing only the
 * fields that are not at their default value in every element. writeArray first narrows a working
 * copy of fieldHashes to the fields worth writing. It then writes that list as a header, or
 * zeroMarker when all 15 remain, followed by each element's fields in header order. readArray
 * reads the header back and uses it to decide which fields to read for each of length new
 * elements. Both methods must walk fields in the same order, with a matching read and write call
 * per field, because the stream carries no field tags apart from that one header.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.api.PrintedSheetGenerationApi;
import com.belraren.model.print.GetPrintSheetData;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;

import java.io.IOException;
import java.util.List;

/**
 * Holds no instance state, only static constants, so the single INSTANCE below can be shared by
 * all callers.
 */
public class GetPrintSheetDataArrayDataSerializer_1 implements IArrayDataSerializer {
    /**
     * Written in place of the field list when no field was dropped, and recognised by readArray as
     * a one-element array holding 0. No entry of fieldHashes is 0, so a filtered header can never
     * look like this marker.
     */
    public static final int[] zeroMarker = new int[] { 0 };

    /**
     * Builds length new elements and fills them from input. The element count is not in the
     * stream, because writeArray writes only the header and field values, so the caller must pass
     * the size of the list that was written. If every field held its default in every element, the
     * header is empty: no bytes are read per element, and each element is left as its no-argument
     * constructor made it.
     */
    @Override
    public Object[] readArray(Class clazz, SerializeDataInput input, int length) {
        // The result is cast to GetPrintSheetData[], so ArrayUtils.createArray must yield an array
        // of that type for the call to succeed; getClazz returns that element class.
        final GetPrintSheetData[] arr = (GetPrintSheetData[]) ArrayUtils.createArray(clazz, length);
        try {
            // Read once, before any element, this is the int array writeArray put first: either
            // zeroMarker, or the kept field hashes in fieldHashes order.
            final int[] phase = (int[]) SerializeHelper.readObject(input);
            int k = 0;
            GetPrintSheetData obj;
            while (k < length) {
                obj = new GetPrintSheetData();
                // The element is stored before its fields are read. If an IOException stops
                // reading, it is passed on and the partly filled array is not returned.
                arr[k] = obj;
                // every field present, in declaration order
                if ((phase != null) && (phase.length == 1) && (phase[0] == 0)) {
                    // These reads mirror the writes in writeArray's fixed-order branch one for
                    // one, in fieldNames order. Each read must use the same kind of call as its
                    // write, for example readVarInt(true) for writeVarInt(..., true), or every
                    // later field is read from the wrong bytes.
                    obj.generatedDate = input.readLong();
                    obj.mainSymbolsDrawType = input.readEnum(PrintedSheetGenerationApi.MainSymbolsDrawType.values());
                    obj.previousCharactersRepeatData = (String[]) SerializeHelper.readObject(input);
                    obj.previousCharactersRepeatData2 = (String[]) SerializeHelper.readObject(input);
                    obj.printedMainSymbolsChars = (String[]) SerializeHelper.readObject(input);
                    obj.printedWordsData = (String[]) SerializeHelper.readObject(input);
                    obj.randomSeedUsed = input.readVarInt(true);
                    obj.sheetExerciseType = input.readEnum(PrintedSheetGenerationApi.SheetExerciseType.values());
                    obj.sheetHeight = input.readShort();
                    obj.sheetId = input.readVarInt(true);
                    obj.sheetVersion = input.readByte();
                    obj.singleSymbolPrintedAsMainOnceBefore = (String[]) SerializeHelper.readObject(input);
                    obj.singleSymbolPrintedAsMainThreeOrMoreBefore = (String[]) SerializeHelper.readObject(input);
                    obj.singleSymbolPrintedAsMainTwiseBefore = (String[]) SerializeHelper.readObject(input);
                    obj.trainSymbolParts = (String[]) SerializeHelper.readObject(input);
                } else {
                    // only the listed fields, identified by name hash
                    final int fieldCount = phase.length;
                    // Fields are read in header order, which is the order writeArray used, and a
                    // field not named in the header keeps the value the constructor gave it.
                    for (int i = 0; i < fieldCount; i++) {
                        switch (phase[i]) {
                            // Each case value equals the fieldHashes entry whose name sits at the
                            // same index in fieldNames.
                            case 1747295709: {
                                obj.generatedDate = input.readLong();
                                break;
                            }
                            case 2120412832: {
                                obj.mainSymbolsDrawType = input.readEnum(PrintedSheetGenerationApi.MainSymbolsDrawType.values());
                                break;
                            }
                            case -2146032762: {
                                obj.previousCharactersRepeatData = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                            case -2102506132: {
                                obj.previousCharactersRepeatData2 = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                            case 502668103: {
                                obj.printedMainSymbolsChars = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                            case 683190087: {
                                obj.printedWordsData = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                            case -1209441359: {
                                obj.randomSeedUsed = input.readVarInt(true);
                                break;
                            }
                            case 1895887921: {
                                obj.sheetExerciseType = input.readEnum(PrintedSheetGenerationApi.SheetExerciseType.values());
                                break;
                            }
                            case 341383014: {
                                obj.sheetHeight = input.readShort();
                                break;
                            }
                            case 2057538266: {
                                obj.sheetId = input.readVarInt(true);
                                break;
                            }
                            case 1541758585: {
                                obj.sheetVersion = input.readByte();
                                break;
                            }
                            case -390346537: {
                                obj.singleSymbolPrintedAsMainOnceBefore = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                            case -263925026: {
                                obj.singleSymbolPrintedAsMainThreeOrMoreBefore = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                            case -714925024: {
                                obj.singleSymbolPrintedAsMainTwiseBefore = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                            case 1070667008: {
                                obj.trainSymbolParts = (String[]) SerializeHelper.readObject(input);
                                break;
                            }
                        }
                    }
                }
                k++;
            }
        } catch (IOException e) {
            // On failure the error is passed on to the caller instead of a partly filled array.
            throw new RuntimeException(e);
        }
        // Reached only when every element was read, so arr then holds length non-null elements.
        return arr;
    }

    /**
     * Writes a header and then every element of list in list order; the element count itself is
     * not written. Each list element is cast to GetPrintSheetData, so an element of another type
     * raises ClassCastException, and a null element fails on its first field access.
     */
    @Override
    public void writeArray(SerializeDataOutput output, List list) {
        // Entries of this working array are overwritten with 0 below to mark dropped fields, so
        // fieldHashes itself is only passed to ArrayUtils.copyInts here.
        int[] phase = ArrayUtils.copyInts(GetPrintSheetDataArrayDataSerializer_1.fieldHashes);
        {
            final int fc = phase.length;
            // set is not reset per field; after each field's scan it holds the result for the last
            // element checked. With an empty list the inner loop never runs and set stays false,
            // so every field is kept and the fixed-order layout with zeroMarker is written.
            boolean set = false;
            boolean removed = false;
            // a field is left out when it holds its default value in every element
            for (int j = 0; j < fc; j++) {
                final int h = phase[j];
                final int ellength = list.size();
                // Scanning stops at the first element whose value is not the default, since one
                // such element is enough to keep the field.
                for (int i = 0; i < ellength; i++) {
                    final GetPrintSheetData o = (GetPrintSheetData) list.get(i);
                    switch (h) {
                        case 1747295709: {
                            // The default is 0 for the long, int, short and byte fields and null
                            // for the enum and String[] fields, so an empty but non-null array
                            // counts as set and keeps its field.
                            if (0L == o.generatedDate) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 2120412832: {
                            if (null == o.mainSymbolsDrawType) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -2146032762: {
                            if (null == o.previousCharactersRepeatData) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -2102506132: {
                            if (null == o.previousCharactersRepeatData2) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 502668103: {
                            if (null == o.printedMainSymbolsChars) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 683190087: {
                            if (null == o.printedWordsData) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -1209441359: {
                            if (0 == o.randomSeedUsed) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 1895887921: {
                            if (null == o.sheetExerciseType) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 341383014: {
                            if (0 == o.sheetHeight) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 2057538266: {
                            if (0 == o.sheetId) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 1541758585: {
                            if (0 == o.sheetVersion) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -390346537: {
                            if (null == o.singleSymbolPrintedAsMainOnceBefore) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -263925026: {
                            if (null == o.singleSymbolPrintedAsMainThreeOrMoreBefore) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -714925024: {
                            if (null == o.singleSymbolPrintedAsMainTwiseBefore) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 1070667008: {
                            if (null == o.trainSymbolParts) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        // Not reached for entries of fieldHashes, since each of the 15 has its own
                        // case above; a hash reaching here would keep its field.
                        default: {
                            set = false;
                            break;
                        }
                    }
                    if (!set) {
                        break;
                    }
                }
                // A dropped field is zeroed rather than removed at once, so the array keeps fc
                // entries and the index j stays valid while the loop runs.
                if (set) {
                    phase[j] = 0;
                    removed = true;
                }
            }
            if (removed) {
                // Removes every 0 entry, leaving the kept hashes in their original order. Example:
                // if every element has sheetHeight 0 and each other field is set in some element,
                // 14 hashes remain, the length check below fails, and those 14 hashes are written
                // as the header.
                phase = ArrayUtils.withoutValue(phase, 0);
            }
        }
        try {
            // 15 is the full field count, so an equal length means nothing was dropped, and the
            // one-entry zeroMarker is written instead of all 15 hashes.
            if (15 == phase.length) {
                SerializeHelper.writeObject(zeroMarker, output);
                for (Object o : list) {
                    GetPrintSheetData obj = (GetPrintSheetData) o;

                    // This order must match readArray's fixed-order branch exactly, since the
                    // values carry no field tags.
                    output.writeLong(obj.generatedDate);
                    output.writeEnum(obj.mainSymbolsDrawType);
                    SerializeHelper.writeObject(obj.previousCharactersRepeatData, output);
                    SerializeHelper.writeObject(obj.previousCharactersRepeatData2, output);
                    SerializeHelper.writeObject(obj.printedMainSymbolsChars, output);
                    SerializeHelper.writeObject(obj.printedWordsData, output);
                    output.writeVarInt(obj.randomSeedUsed, true);
                    output.writeEnum(obj.sheetExerciseType);
                    output.writeShort(obj.sheetHeight);
                    output.writeVarInt(obj.sheetId, true);
                    output.writeByte(obj.sheetVersion);
                    SerializeHelper.writeObject(obj.singleSymbolPrintedAsMainOnceBefore, output);
                    SerializeHelper.writeObject(obj.singleSymbolPrintedAsMainThreeOrMoreBefore, output);
                    SerializeHelper.writeObject(obj.singleSymbolPrintedAsMainTwiseBefore, output);
                    SerializeHelper.writeObject(obj.trainSymbolParts, output);
                }
            } else {
                // The kept hashes go first so readArray knows, for every element, which fields
                // follow and in what order; when all fields were dropped, this header is an empty
                // array.
                SerializeHelper.writeObject(phase, output);
                for (Object o : list) {
                    GetPrintSheetData obj = (GetPrintSheetData) o;
                    final int fieldCount = phase.length;
                    // Every element gets the same fields in header order, so readArray can walk
                    // the stream using that one header.
                    for (int j = 0; j < fieldCount; j++) {
                        switch (phase[j]) {
                            case 1747295709: {
                                output.writeLong(obj.generatedDate);
                                break;
                            }
                            case 2120412832: {
                                output.writeEnum(obj.mainSymbolsDrawType);
                                break;
                            }
                            case -2146032762: {
                                SerializeHelper.writeObject(obj.previousCharactersRepeatData, output);
                                break;
                            }
                            case -2102506132: {
                                SerializeHelper.writeObject(obj.previousCharactersRepeatData2, output);
                                break;
                            }
                            case 502668103: {
                                SerializeHelper.writeObject(obj.printedMainSymbolsChars, output);
                                break;
                            }
                            case 683190087: {
                                SerializeHelper.writeObject(obj.printedWordsData, output);
                                break;
                            }
                            case -1209441359: {
                                output.writeVarInt(obj.randomSeedUsed, true);
                                break;
                            }
                            case 1895887921: {
                                output.writeEnum(obj.sheetExerciseType);
                                break;
                            }
                            case 341383014: {
                                output.writeShort(obj.sheetHeight);
                                break;
                            }
                            case 2057538266: {
                                output.writeVarInt(obj.sheetId, true);
                                break;
                            }
                            case 1541758585: {
                                output.writeByte(obj.sheetVersion);
                                break;
                            }
                            case -390346537: {
                                SerializeHelper.writeObject(obj.singleSymbolPrintedAsMainOnceBefore, output);
                                break;
                            }
                            case -263925026: {
                                SerializeHelper.writeObject(obj.singleSymbolPrintedAsMainThreeOrMoreBefore, output);
                                break;
                            }
                            case -714925024: {
                                SerializeHelper.writeObject(obj.singleSymbolPrintedAsMainTwiseBefore, output);
                                break;
                            }
                            case 1070667008: {
                                SerializeHelper.writeObject(obj.trainSymbolParts, output);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An IOException stops writing partway, leaving only part of the data in the stream,
            // so the error is passed on to the caller.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reports GetPrintSheetData as the element type this serializer handles.
     */
    @Override
    public Class getClazz() {
        return GetPrintSheetData.class;
    }

    /**
     * Shared instance; no state is kept between calls to readArray and writeArray.
     */
    public static final GetPrintSheetDataArrayDataSerializer_1 INSTANCE = new GetPrintSheetDataArrayDataSerializer_1();

    @Override
    public int getVersion() {
        return -2134503723;
    }

    /**
     * fieldNames and fieldHashes line up by index, in the order the fixed-order layout writes and
     * reads fields. Adding, removing or reordering a field means changing both arrays, every
     * switch in both methods, both fixed-order branches and the count of 15 checked in writeArray,
     * all together.
     */
    public static final String[] fieldNames = new String[]{"generatedDate", "mainSymbolsDrawType", "previousCharactersRepeatData", "previousCharactersRepeatData2", "printedMainSymbolsChars", "printedWordsData", "randomSeedUsed", "sheetExerciseType", "sheetHeight", "sheetId", "sheetVersion", "singleSymbolPrintedAsMainOnceBefore", "singleSymbolPrintedAsMainThreeOrMoreBefore", "singleSymbolPrintedAsMainTwiseBefore", "trainSymbolParts"};
    public static final int[] fieldHashes = new int[]{1747295709, 2120412832, -2146032762, -2102506132, 502668103, 683190087, -1209441359, 1895887921, 341383014, 2057538266, 1541758585, -390346537, -263925026, -714925024, 1070667008};
}
