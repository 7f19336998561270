/*
 * Reads the values that SerializeDataOutput writes from a DataInputStream, optionally unwrapping
 * LZMA2 compression. Integers arrive as 7-bit varints and enums as their ordinal plus one. Strings
 * arrive as a tag that selects null, empty, a resolver key or full UTF text. An InstanceResolver
 * must be assigned to resolver before any keyed string is read.
 */
package common.serialize;

import common.serialize.instanceresolver.InstanceResolver;
import common.util.lang.FileUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SerializeDataInput extends DataInputStream {
    public InstanceResolver<String> resolver = null;

    public SerializeDataInput(InputStream input, boolean inZip) {
        // inZip must match the inZip flag used when writing. The one-argument constructor always wraps
        // the input in LZMA2.
        super(inZip ? FileUtils.wrapLzma2Input(input) : input);
    }

    public SerializeDataInput(InputStream is) {
        super(FileUtils.wrapLzma2Input(is));
    }

    /**
     * Tag 0 gives ordinal -1 and so null; an out-of-range value also yields null rather than
     * throwing.
     */
    public <T extends Enum<T>> T readEnum(final T[] array) throws IOException {
        final int ordinal = readUnsignedVarInt() - 1;
        return (ordinal >= 0 && ordinal < array.length) ? array[ordinal] : null;
    }

    /**
     * 读入 Varint 值
     */
    public int readVarInt(boolean optimizePositive) throws IOException {
        // 最高位为1表示后面还有字节
        int b = read();
        // Groups are little-endian, 7 bits per byte, at most five bytes: bytes 0xAC 0x02 give 0x2C
        // | (2 << 7) = 300.
        int result = b & 0x7f;
        if ((b & 0x80) != 0) {
            b = read();
            result |= (b & 0x7f) << 7;
            if ((b & 0x80) != 0) {
                b = read();
                result |= (b & 0x7f) << 14;
                if ((b & 0x80) != 0) {
                    b = read();
                    result |= (b & 0x7f) << 21;
                    if ((b & 0x80) != 0) {
                        b = read();
                        result |= (b & 0x7f) << 28;
                    }
                }
            }
        }
        // Without optimizePositive the value is zigzag-decoded: 3 becomes (3 >>> 1) ^ -1 = -2, and
        // 2 becomes 1.
        return optimizePositive ? result : ((result >>> 1) ^ -(result & 1));
    }

    public <T> T readObject() throws IOException {
        return (T) SerializeHelper.readObject(this);
    }

    public int readUnsignedVarInt() throws IOException {
        return readVarInt(true);
    }

    public ArrayList readObjectList() throws IOException {
        // Count-prefixed, matching the layout of writeList in SerializeDataOutput.
        int size = readVarInt(true);
        final ArrayList l = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            l.add(readObject());
        }
        return l;
    }

    /**
     * @return null如果标记为0, ""如果标记为1, 或者读取的String
     * @throws IOException
     */
    public String readString() throws IOException {
        // Tag 0, and any tag above 3, falls through to return null.
        int stringLen = readVarInt(true);
        // 空字符串
        if (stringLen == 1) {
            return "";
        }
        // 解析器中的编号
        if (stringLen == 2) {
            return resolver.get(readVarInt(true));
        }
        // 完整字符串
        if (stringLen == 3) {
            String str = readUTF();
            // Passing full strings to resolve mirrors the writer, which calls resolve on every
            // non-empty string before choosing tag 2 or 3.
            if (resolver != null) { // 直接放入
                resolver.resolve(str);
            }
            return str;
        }
        return null;
    }
}
