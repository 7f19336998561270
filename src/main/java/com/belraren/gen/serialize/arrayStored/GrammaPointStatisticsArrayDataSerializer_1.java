/*
 * Converts a list of GrammaPointStatistics objects to a stream and back as an array. It writes a
 * header naming the fields that are not at their default in every element, then only those fields
 * for each element. writeArray narrows a copy of fieldHashes to build that header, or writes
 * zeroMarker instead when all four fields remain. readArray reads the header and, for each of
 * length new elements, reads the named fields in header order.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.symbolStatistic.GrammaPointStatistics;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class GrammaPointStatisticsArrayDataSerializer_1 implements IArrayDataSerializer {
    /**
     * Header meaning all four fields in fieldNames order. No field hash is 0, so a filtered header
     * never equals this marker.
     */
    public static final int[] zeroMarker = new int[] { 0 };

    /**
     * length supplies the element count, which writeArray does not write. If every field held its
     * default in every element, the header is empty, nothing is read per element, and each element
     * stays as its no-argument constructor made it.
     */
    @Override
    public Object[] readArray(Class clazz, SerializeDataInput input, int length) {
        final GrammaPointStatistics[] arr = (GrammaPointStatistics[]) ArrayUtils.createArray(clazz, length);
        try {
            final int[] phase = (int[]) SerializeHelper.readObject(input);
            int k = 0;
            GrammaPointStatistics obj;
            while (k < length) {
                obj = new GrammaPointStatistics();
                arr[k] = obj;
                // every field present, in declaration order
                if ((phase != null) && (phase.length == 1) && (phase[0] == 0)) {
                    // Same order and matching calls as writeArray's fixed-order branch: three
                    // readVarInt(true) values, then readString.
                    obj.grammaExpandToReadOpenCount = input.readVarInt(true);
                    obj.grammaViewCount = input.readVarInt(true);
                    obj.id = input.readVarInt(true);
                    obj.key = input.readString();
                } else {
                    // only the listed fields, identified by name hash
                    final int fieldCount = phase.length;
                    for (int i = 0; i < fieldCount; i++) {
                        // Fields are read in header order, and a field absent from the header
                        // keeps its constructor value.
                        switch (phase[i]) {
                            case -1918491185: {
                                obj.grammaExpandToReadOpenCount = input.readVarInt(true);
                                break;
                            }
                            case 1873512319: {
                                obj.grammaViewCount = input.readVarInt(true);
                                break;
                            }
                            case 3355: {
                                obj.id = input.readVarInt(true);
                                break;
                            }
                            case 106079: {
                                obj.key = input.readString();
                                break;
                            }
                        }
                    }
                }
                k++;
            }
        } catch (IOException e) {
            // The checked IOException is wrapped because readArray declares no throws clause.
            throw new RuntimeException(e);
        }
        return arr;
    }

    @Override
    public void writeArray(SerializeDataOutput output, List list) {
        // Dropped fields are marked by writing 0 into this working array, so fieldHashes itself is
        // only passed to ArrayUtils.copyInts.
        int[] phase = ArrayUtils.copyInts(GrammaPointStatisticsArrayDataSerializer_1.fieldHashes);
        {
            final int fc = phase.length;
            // set starts false and is not reset per field; with an empty list it stays false and
            // all four fields are kept.
            boolean set = false;
            boolean removed = false;
            // a field is left out when it holds its default value in every element
            for (int j = 0; j < fc; j++) {
                final int h = phase[j];
                final int ellength = list.size();
                for (int i = 0; i < ellength; i++) {
                    final GrammaPointStatistics o = (GrammaPointStatistics) list.get(i);
                    switch (h) {
                        case -1918491185: {
                            if (0 == o.grammaExpandToReadOpenCount) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 1873512319: {
                            if (0 == o.grammaViewCount) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 3355: {
                            if (0 == o.id) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case 106079: {
                            // key counts as default when StringHelper.isEmpty reports true for it,
                            // so the field is dropped only if that holds for every element's key;
                            // the three int fields count as default at 0.
                            if (StringHelper.isEmpty(o.key)) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        default: {
                            set = false;
                            break;
                        }
                    }
                    if (!set) {
                        break;
                    }
                }
                // Zeroing keeps the array length and indexes stable during the loop; withoutValue
                // strips the zeros afterwards.
                if (set) {
                    phase[j] = 0;
                    removed = true;
                }
            }
            if (removed) {
                // Example: if grammaViewCount and id are 0 in every element, while
                // grammaExpandToReadOpenCount and key are set in at least one, the header holds
                // those two hashes and two values follow per element.
                phase = ArrayUtils.withoutValue(phase, 0);
            }
        }
        try {
            // Four is the full field count; when it holds, zeroMarker stands in for the four
            // hashes.
            if (4 == phase.length) {
                SerializeHelper.writeObject(zeroMarker, output);
                for (Object o : list) {
                    GrammaPointStatistics obj = (GrammaPointStatistics) o;

                    output.writeVarInt(obj.grammaExpandToReadOpenCount, true);
                    output.writeVarInt(obj.grammaViewCount, true);
                    output.writeVarInt(obj.id, true);
                    output.writeString(obj.key);
                }
            } else {
                // The header comes first, then each element's kept fields in header order,
                // matching readArray's loop.
                SerializeHelper.writeObject(phase, output);
                for (Object o : list) {
                    GrammaPointStatistics obj = (GrammaPointStatistics) o;
                    final int fieldCount = phase.length;
                    for (int j = 0; j < fieldCount; j++) {
                        switch (phase[j]) {
                            case -1918491185: {
                                output.writeVarInt(obj.grammaExpandToReadOpenCount, true);
                                break;
                            }
                            case 1873512319: {
                                output.writeVarInt(obj.grammaViewCount, true);
                                break;
                            }
                            case 3355: {
                                output.writeVarInt(obj.id, true);
                                break;
                            }
                            case 106079: {
                                output.writeString(obj.key);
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

    @Override
    public Class getClazz() {
        return GrammaPointStatistics.class;
    }

    /**
     * Shared instance; the class holds only static fields, so one object serves every call.
     */
    public static final GrammaPointStatisticsArrayDataSerializer_1 INSTANCE = new GrammaPointStatisticsArrayDataSerializer_1();

    @Override
    public int getVersion() {
        return -132626977;
    }

    /**
     * The two arrays line up by index in the fixed-order layout. Changing a field means updating
     * both arrays, each switch, both fixed-order branches and the count of four, all together.
     */
    public static final String[] fieldNames = new String[]{"grammaExpandToReadOpenCount", "grammaViewCount", "id", "key"};
    public static final int[] fieldHashes = new int[]{-1918491185, 1873512319, 3355, 106079};
}
