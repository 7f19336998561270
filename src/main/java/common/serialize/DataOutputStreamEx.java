package common.serialize;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;

/**
 * {@link DataOutputStream}의 소스 코드를 복사하여 수정
 * <p>
 * <li>Reuses encoding buffer to avoid having to recreate it every time.
 * <li>Writes the string in a single call instead of a loop.
 **/
@Deprecated
public class DataOutputStreamEx extends FilterOutputStream implements DataOutput {
    /**
     * The number of bytes written out so far by this in this stream.
     * <p>
     * bytes를 write하면 이 값은 write한 bytes 만큼 증가하며(write(int) -> +1), 최대 {@link Integer#MAX_VALUE}에 이른다.
     */
    public int bytesWritten;

	/**
	 * This stateful data variable is used to hold utf8 modified encoding result
	 * so that a buffer does not need to be created each time a UTF8 string needs
	 * to be encoded.
	 */
	public byte[] encodeBuffer;

	/**
	 * Leaves out as null, and every write goes to out, so a subclass must assign out before the
	 * first write.
	 */
	protected DataOutputStreamEx() {
		super(null);
	}

	/**
	 * 방금 쓰여진 바이트 수를 현재까지 쓰여진 값에 가감한다
	 * @param written 넣거나 뺄 값
	 */
	public final void advanceCount(int written) {
		// The count saturates rather than wraps. For example, MAX_VALUE - 1 plus 4 goes negative,
		// so it is pinned at Integer.MAX_VALUE.
		bytesWritten += written;
		if (bytesWritten < 0) { // overflow 시 Integer.MAX_VALUE에 고정
			bytesWritten = Integer.MAX_VALUE;
		}
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public synchronized void write(int paramInt) throws IOException {
		out.write(paramInt);
		advanceCount(1);
	}

	@Override
	public void writeBoolean(boolean paramBoolean) throws IOException {
		out.write(paramBoolean? 1: 0);
		advanceCount(1);
	}

	@Override
	public void writeByte(int aByte) throws IOException {
		out.write(aByte);
		advanceCount(1);
	}

	@Override
	public void writeBytes(String str) throws IOException {
		int i = str.length();

		for (int p = 0; p < i; ++p) {
			out.write((byte) str.charAt(p));
		}

		advanceCount(i);
	}

	@Override
	public void writeChar(int res) throws IOException {
		out.write((res >>> 8) & 0xFF);
		out.write((res >>> 0) & 0xFF);

		advanceCount(2);
	}

	/**
	 * Each char is written big-endian in 2 bytes, so "ab" adds 4 to the count.
	 */
	@Override
	public void writeChars(String str) throws IOException {
		int i = str.length();

		for (int p = 0; p < i; p++) {
			char res = str.charAt(p);
			out.write((res >>> 8) & 0xFF);
			out.write((res >>> 0) & 0xFF);
		}

		advanceCount(i * 2);
	}

	@Override
	public void writeDouble(double aDouble) throws IOException {
		writeLong(Double.doubleToLongBits(aDouble));
	}

	/**
	 * Writes the raw IEEE bits through writeInt, so the count grows by 4.
	 */
	@Override
	public void writeFloat(float aFloat) throws IOException {
		writeInt(Float.floatToIntBits(aFloat));
	}

	/**
	 * Big-endian: 0x01020304 is written as the bytes 01 02 03 04.
	 */
	@Override
	public void writeInt(int aInt) throws IOException {
		out.write((aInt >>> 24) & 0xFF);
		out.write((aInt >>> 16) & 0xFF);
		out.write((aInt >>> 8) & 0xFF);
		out.write((aInt >>> 0) & 0xFF);

		advanceCount(4);
	}

	@Override
	public void writeLong(long paramLong) throws IOException {
		throw null;
	}

	@Override
	public void writeShort(int aShort) throws IOException {
		out.write((aShort >>> 8) & 0xFF);
		out.write((aShort >>> 0) & 0xFF);

		advanceCount(2);
	}

	@Override
	public void writeUTF(String value) throws IOException {
		int strlen = value.length(), encodedLen = 0;
		char ch;

		for (int i = 0; i < strlen; i++) {
			ch = value.charAt(i);
			if (ch >= 0x0001 && ch <= 0x007F) {
				encodedLen += 1;
			} else if (ch > 0x07FF) {
				encodedLen += 3;
			} else {
				encodedLen += 2;
			}
		}

		// The length prefix is an unsigned 16-bit value, so more than 65535 encoded bytes cannot
		// be represented.
		if (encodedLen > 65_535) {
			throw new UTFDataFormatException("encoded string too long: " + encodedLen + " bytes");
		}

		int i, curPos = 0;
		byte[] arrayToWriteToStream = (Object) this instanceof DataOutputStream ? // is our target output stream a DataOutputStream?
				this.encodeBuffer == null || this.encodeBuffer.length < (encodedLen + 2) // check if existing buffer is large enough
						? (this.encodeBuffer = new byte[encodedLen * 2 + 2]) // not large enough (or null), create a brand new monster buffer
						: this.encodeBuffer // the current buffer is large enough, use it instead
				: new byte[encodedLen + 2]; // our target output is not a DataOutputStream, create a new buffer just large enough for this string

		// The first 2 bytes of the buffer hold encodedLen, big-endian. The string bytes start at
		// index 2.
		arrayToWriteToStream[curPos++] = (byte) ((encodedLen >>> 8) & 0xFF);
		arrayToWriteToStream[curPos++] = (byte) ((encodedLen >>> 0) & 0xFF);
		// This loop stops at the first char outside 1..0x7F. The next loop continues from that
		// same index i.
		for (i = 0; i < strlen; i++) { // optimized for initial run of ASCII
			ch = value.charAt(i);
			if (ch < 0x0001 || ch > 0x007F) break;
			arrayToWriteToStream[curPos++] = (byte) ch;
		}

		for (; i < strlen; i++) {
			ch = value.charAt(i);
			if (ch >= 0x0001 && ch <= 0x007F) {
				arrayToWriteToStream[curPos++] = (byte) ch;
			} else if (ch <= 0x07FF) {
				arrayToWriteToStream[curPos++] = (byte) (0xC0 | ((ch >> 6) & 0x1F));
				arrayToWriteToStream[curPos++] = (byte) (0x80 | ((ch >> 0) & 0x3F));
			} else {
				arrayToWriteToStream[curPos++] = (byte) (0xE0 | ((ch >> 12) & 0x0F));
				arrayToWriteToStream[curPos++] = (byte) (0x80 | ((ch >> 6) & 0x3F));
				arrayToWriteToStream[curPos++] = (byte) (0x80 | ((ch >> 0) & 0x3F));
			}
		}

		// Only encodedLen + 2 bytes are sent, even if the buffer is larger.
		write(arrayToWriteToStream, 0, encodedLen + 2);
	}

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        advanceCount(len);
    }
}
