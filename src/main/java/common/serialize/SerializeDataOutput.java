/*
 * Writes compact, tagged values to a DataOutputStream, optionally through XZ compression, in the
 * layout SerializeDataInput reads back. Integers go out as 7-bit varints, with zigzag mapping for
 * signed values. Enums go out as ordinal plus one, so 0 can mean null. Strings go out as a tag
 * followed by nothing, a resolver key or UTF text. Lists go out as a count followed by one
 * writeObject call per element, each delegated to SerializeHelper.
 */
package common.serialize;

import com.badlogic.gdx.utils.Array;

import common.gdx.utils.ArrayUtilsGDX;
import common.serialize.instanceresolver.InstanceResolver;
import common.util.lang.FileUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class SerializeDataOutput extends DataOutputStream {
    public InstanceResolver<String> resolver = null;

    public SerializeDataOutput(OutputStream stream, boolean inZip) {
        super((inZip ? FileUtils.wrapXzOutput(stream) : stream));
    }

    public SerializeDataOutput(OutputStream os) {
        super(FileUtils.wrapXzOutput(os));
    }

    public void writeEnum(final Enum e) throws IOException {
        writeUnsignedVarInt(e == null ? 0 : 1 + e.ordinal());
    }

    /**
     * 写入 Varint 数字
     *
     * @param value 要写入的值
     * @return 写入的字节数
     * @throws IOException
     */
    public int writeVarInt(int value, boolean optimizePositive) throws IOException {
        // Zigzag maps small negatives to small codes: -1 becomes 1 and 1 becomes 2, so both fit in
        // one byte.
        if (!optimizePositive) value = (value << 1) ^ (value >> 31);

        int bytesNeeded = 1;
        // Example: 300 writes 0xAC then 0x02 and returns 2. A negative value without zigzag has
        // its top bits set and takes five bytes.
        if ((value & ~0x7F) != 0) {
            write((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
            bytesNeeded++;

            if ((value & ~0x7F) != 0) {
                write((byte) ((value & 0x7F) | 0x80));
                value >>>= 7;
                bytesNeeded++;

                if ((value & ~0x7F) != 0) {
                    write((byte) ((value & 0x7F) | 0x80));
                    value >>>= 7;
                    bytesNeeded++;

                    if ((value & ~0x7F) != 0) {
                        write((byte) ((value & 0x7F) | 0x80));
                        value >>>= 7;
                        bytesNeeded++;
                    }
                }
            }
        }

        write((byte) value);
        return bytesNeeded;
    }

    public int writeUnsignedVarInt(int value) throws IOException {
        return writeVarInt(value, true);
    }

    @Override
    public void close() throws IOException {
        // Flushing first moves any bytes still buffered in this stream into out before out is
        // closed.
        flush();
        out.close();
    }

    public void writeObject(Object object) throws IOException {
        SerializeHelper.writeObject(object, this);
    }

    @SuppressWarnings("unchecked")
    public void writeList(List<?> l) throws IOException {
        // The list is copied into a pooled libGDX Array, and the array goes back to the pool once
        // every element is written.
        final Array ls = SerializeHelper.arrayPool.obtain();
        ArrayUtilsGDX.toArray(l, ls);

        int size = ls.size;
        writeUnsignedVarInt(size);

        for (int i = 0; i < size; i++) {
            writeObject(ls.get(i));
        }

        SerializeHelper.arrayPool.free(ls);
    }

    public void writeString(String str) throws IOException {
        if (str == null) {
            writeUnsignedVarInt(0);
        }
        else if (str.length() == 0) {
            writeUnsignedVarInt(1);
        }
        else {
            // A non-negative key from resolve is written as tag 2 plus the key; otherwise tag 3 is
            // followed by the full text.
            if (resolver != null) {
                int strKey;
                if ((strKey = resolver.resolve(str)) >= 0) {
                    writeUnsignedVarInt(2);
                    writeUnsignedVarInt(strKey);
                    return;
                }
            }
            writeUnsignedVarInt(3);
            // writeUTF throws UTFDataFormatException when the modified UTF-8 encoding is longer
            // than 65535 bytes.
            writeUTF(str);
        }
    }
}
