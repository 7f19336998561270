/*
 * Converts a list of GlyphFixData objects to a stream and back as an array, leaving out mode,
 * xAdvanceOffset, xOffsetOffset or yOffsetOffset when that field holds its default in every
 * element. writeArray builds the kept field list from a copy of fieldHashes and writes it, or
 * zeroMarker when all six fields remain. It then writes each element's fields in that order.
 * readArray reads that header and, for each of length new elements, reads exactly the fields it
 * names, in the same order.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.GlyphFixData;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;

import java.io.IOException;
import java.util.List;

public class GlyphFixDataArrayDataSerializer_1 implements IArrayDataSerializer {
    /**
     * One-element header meaning every field in declaration order. No entry of fieldHashes is 0,
     * so this marker cannot be mistaken for a filtered list.
     */
    public static final int[] zeroMarker = new int[] { 0 };

    /**
     * The element count comes from length, not from the stream, because writeArray writes none.
     * Because writeArray always keeps ch and ch2, a filtered header is never empty and holds at
     * least their two hashes.
     */
    @Override
    public Object[] readArray(Class clazz, SerializeDataInput input, int length) {
        final GlyphFixData[] arr = (GlyphFixData[]) ArrayUtils.createArray(clazz, length);
        try {
            final int[] phase = (int[]) SerializeHelper.readObject(input);
            int k = 0;
            GlyphFixData obj;
            while (k < length) {
                obj = new GlyphFixData();
                // The element is stored before reading; an IOException is rethrown, so no partly
                // filled array is returned.
                arr[k] = obj;
                // every field present, in declaration order
                if ((phase != null) && (phase.length == 1) && (phase[0] == 0)) {
                    // The reads follow writeArray's fixed-order branch with matching calls: two
                    // chars, then an enum, then three readVarInt(true) values.
                    obj.ch = input.readChar();
                    obj.ch2 = input.readChar();
                    obj.mode = input.readEnum(GlyphFixData.Mode.values());
                    obj.xAdvanceOffset = input.readVarInt(true);
                    obj.xOffsetOffset = input.readVarInt(true);
                    obj.yOffsetOffset = input.readVarInt(true);
                } else {
                    // only the listed fields, identified by name hash
                    final int fieldCount = phase.length;
                    for (int i = 0; i < fieldCount; i++) {
                        // Case values match fieldHashes by index. Reads happen in header order,
                        // and a field missing from the header keeps its constructor value.
                        switch (phase[i]) {
                            case 3173: {
                                obj.ch = input.readChar();
                                break;
                            }
                            case 98413: {
                                obj.ch2 = input.readChar();
                                break;
                            }
                            case 3357091: {
                                obj.mode = input.readEnum(GlyphFixData.Mode.values());
                                break;
                            }
                            case -288636387: {
                                obj.xAdvanceOffset = input.readVarInt(true);
                                break;
                            }
                            case -249357410: {
                                obj.xOffsetOffset = input.readVarInt(true);
                                break;
                            }
                            case -542760417: {
                                obj.yOffsetOffset = input.readVarInt(true);
                                break;
                            }
                        }
                    }
                }
                k++;
            }
        } catch (IOException e) {
            // IOException is a checked exception and readArray declares no throws clause, so it is
            // wrapped in an unchecked exception to leave the method.
            throw new RuntimeException(e);
        }
        return arr;
    }

    @Override
    public void writeArray(SerializeDataOutput output, List list) {
        // Dropped fields are marked by writing 0 into this working array, so fieldHashes itself is
        // only passed to ArrayUtils.copyInts.
        int[] phase = ArrayUtils.copyInts(GlyphFixDataArrayDataSerializer_1.fieldHashes);
        {
            final int fc = phase.length;
            // set starts false and is not reset per field, so it carries the result for the last
            // element checked; with an empty list it stays false and all six fields are kept.
            boolean set = false;
            boolean removed = false;
            // a field is left out when it holds its default value in every element; ch and ch2 are always kept
            for (int j = 0; j < fc; j++) {
                final int h = phase[j];
                final int ellength = list.size();
                for (int i = 0; i < ellength; i++) {
                    final GlyphFixData o = (GlyphFixData) list.get(i);
                    // mode counts as default when null and the three offsets when 0, while the two
                    // char fields have no case and fall to the default branch below.
                    switch (h) {
                        case 3357091: {
                            if (null == o.mode) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -288636387: {
                            if (0 == o.xAdvanceOffset) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -249357410: {
                            if (0 == o.xOffsetOffset) {
                                set = true;
                            } else {
                                set = false;
                            }
                            break;
                        }
                        case -542760417: {
                            if (0 == o.yOffsetOffset) {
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
                // Zeroing rather than removing keeps the array length at fc while the loop runs,
                // and withoutValue strips the zeros afterwards.
                if (set) {
                    phase[j] = 0;
                    removed = true;
                }
            }
            if (removed) {
                // Example: take two elements, both with mode null and every offset 0 except
                // xAdvanceOffset 3 in the second. mode, xOffsetOffset and yOffsetOffset are
                // zeroed, leaving the hashes of ch, ch2 and xAdvanceOffset, so a three-entry
                // header is followed by three values per element.
                phase = ArrayUtils.withoutValue(phase, 0);
            }
        }
        try {
            // Six is the full field count; when nothing was dropped, the one-entry zeroMarker
            // replaces the six hashes.
            if (6 == phase.length) {
                SerializeHelper.writeObject(zeroMarker, output);
                for (Object o : list) {
                    GlyphFixData obj = (GlyphFixData) o;

                    output.writeChar(obj.ch);
                    output.writeChar(obj.ch2);
                    output.writeEnum(obj.mode);
                    output.writeVarInt(obj.xAdvanceOffset, true);
                    output.writeVarInt(obj.xOffsetOffset, true);
                    output.writeVarInt(obj.yOffsetOffset, true);
                }
            } else {
                // The header goes first so readArray can read each element's kept fields in this
                // same order.
                SerializeHelper.writeObject(phase, output);
                for (Object o : list) {
                    GlyphFixData obj = (GlyphFixData) o;
                    final int fieldCount = phase.length;
                    for (int j = 0; j < fieldCount; j++) {
                        switch (phase[j]) {
                            case 3173: {
                                output.writeChar(obj.ch);
                                break;
                            }
                            case 98413: {
                                output.writeChar(obj.ch2);
                                break;
                            }
                            case 3357091: {
                                output.writeEnum(obj.mode);
                                break;
                            }
                            case -288636387: {
                                output.writeVarInt(obj.xAdvanceOffset, true);
                                break;
                            }
                            case -249357410: {
                                output.writeVarInt(obj.xOffsetOffset, true);
                                break;
                            }
                            case -542760417: {
                                output.writeVarInt(obj.yOffsetOffset, true);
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
        return GlyphFixData.class;
    }

    /**
     * Shared instance; the class has only static fields, so one object serves every call.
     */
    public static final GlyphFixDataArrayDataSerializer_1 INSTANCE = new GlyphFixDataArrayDataSerializer_1();

    @Override
    public int getVersion() {
        return 831319316;
    }

    /**
     * The two arrays line up by index in the fixed-order layout. Changing a field means updating
     * both arrays, every switch, both fixed-order branches and the count of six, all together.
     */
    public static final String[] fieldNames = new String[]{"ch", "ch2", "mode", "xAdvanceOffset", "xOffsetOffset", "yOffsetOffset"};
    public static final int[] fieldHashes = new int[]{3173, 98413, 3357091, -288636387, -249357410, -542760417};
}
