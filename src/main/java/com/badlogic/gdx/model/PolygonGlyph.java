/*
 * Holds a glyph's polygon data as a float[][], with equality and hashing taken deeply over the
 * nested arrays. PolygonGlyphMapping serializes only that array through SerializeHelper. read
 * builds a new instance, and write emits just the data field.
 */
package com.badlogic.gdx.model;

import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;

import java.io.IOException;
import java.util.Arrays;

public class PolygonGlyph {

    public float data[][];

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (PolygonGlyph.class != obj.getClass())
            return false;
        PolygonGlyph other = (PolygonGlyph) obj;
        if (!Arrays.deepEquals(this.data, other.data))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // deepHashCode keeps hashing consistent with deepEquals, so glyphs with equal nested
        // arrays hash alike; a null data array gives 31.
        return 31 + Arrays.deepHashCode(data);
    }

    public static class PolygonGlyphMapping extends SerializeHelper.ClassMapping {
        public static SerializeHelper.ClassMapping<?> instance = new PolygonGlyphMapping();

        public PolygonGlyphMapping() {
            // Binds this mapping to PolygonGlyph with the code 27 passed to ClassMapping.
            super(PolygonGlyph.class, 27);
        }

        @Override
        public Object read(SerializeDataInput in) throws IOException {
            PolygonGlyph polygonGlyph = new PolygonGlyph();
            // Reads back the nested array that write stored. The cast throws ClassCastException if
            // the stream holds another type at this point.
            polygonGlyph.data = (float[][]) SerializeHelper.readObject(in);
            return polygonGlyph;
        }

        @Override
        public void write(Object obj, SerializeDataOutput out) throws IOException {
            SerializeHelper.writeObject(((PolygonGlyph) obj).data, out);
        }

    }
}
