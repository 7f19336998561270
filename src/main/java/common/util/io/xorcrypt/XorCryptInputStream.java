/*
 * Decodes the chunked format written by XorCryptOutputStream. Each chunk is a two-byte big-endian
 * length followed by that many encoded bytes; readChunk() undoes the encoding, checks that the key
 * bytes appear at the end and keeps the payload before them in chunk. read and skip then serve
 * bytes from chunk starting at chunkPos, fetching the next chunk when it runs out.
 */
package common.util.io.xorcrypt;

import java.io.IOException;
import java.io.InputStream;

public class XorCryptInputStream extends InputStream {

	public final InputStream input;

	public String key;
	public int keyLength;
	public byte[] rawBuffer;

	public int	bufferSize;

	public byte[]	chunk;
	public int	chunkPos;
	public int	chunkLength;

	public XorCryptInputStream(InputStream input, String key) {
		this.input = input;
		this.key = key;

		keyLength = key.getBytes().length;
		bufferSize = keyLength * 10;
		// Holds the largest chunk this key produces, ten key lengths of data plus the key: 33
		// bytes for a 3-byte key.
		rawBuffer = new byte[bufferSize + keyLength];
	}

	@Override
	public void close() throws IOException {
		input.close();
	}

	@Override
	public int read(byte[] bt, int offset, int length) throws IOException {
		return readBytes(bt, offset, length);
	}

	@Override
	public long skip(long n) throws IOException {
		int skipped = readBytes(null, 0, (int)Math.min(n, Integer.MAX_VALUE));
		return skipped < 0 ? 0 : skipped;
	}

	public final boolean readChunk() throws IOException {
		int b1 = input.read();
		int b2 = input.read();
		// Either byte missing counts as end of stream; 0x00 then 0x21 gives a length of 33.
		chunkLength = b1 != -1 && b2 != -1 ? (b1 << 8) + b2 : -1;

		if(chunkLength < 0)
			return false;
		else if(chunkLength > rawBuffer.length) // longer than any chunk this key writes
			throw new IOException("XorCryptInputStream: wrong key");

		int innerReadBytes = 0;
		while(innerReadBytes < chunkLength) {
			int r = input.read(rawBuffer, innerReadBytes, chunkLength - innerReadBytes);
			if(r < 0) {
				if(innerReadBytes == 0)
					innerReadBytes = r;
				break;
			}
			innerReadBytes += r;
		}

		if(innerReadBytes < 0)
			return false;
		else if(chunkLength > innerReadBytes) { // invalid
			chunkLength = innerReadBytes;
			throw new RuntimeException("XorCryptInputStream: read size is smaller");
		}

		String key  = this.key;
		byte[] raw  = rawBuffer;
		byte[] ch   = this.chunk;
		byte[] keys = key.getBytes();
		byte   prev = keys[0];
		byte   tmp;
		int    len  = chunkLength;

		// if not wrong key
		int newLength;
		if(len < keys.length)
			newLength = -1;
		else {
			// Undoes the writer's second chained XOR, then the reversal, then its first chained
			// XOR, each pass seeded with the first key byte.
			for(int n = 0; n < len; n++) {
				tmp    = raw[n];
				raw[n] = (byte)(prev ^ raw[n]);
				prev   = tmp;
			}

			for(int n = 0; n < (len >> 1); n++) {
				tmp               = raw[n];
				raw[n]            = raw[len - n - 1];
				raw[len - n - 1]  = tmp;
			}

			prev = keys[0];
			for(int n = 0; n < len; n++) {
				tmp    = raw[n];
				raw[n] = (byte)(prev ^ raw[n]);
				prev   = tmp;
			}

			// The decoded chunk must end with the key bytes; any mismatch means the key is wrong.
			newLength = len - keys.length;

			for(int i = 0, ix = newLength; i < keys.length; i++,ix++) {
				if(keys[i] != raw[ix]) {
					newLength = -1;
					break;
				}
			}
		}

		if(newLength < 0)
			throw new IOException("XorCryptInputStream: wrong key");
		else {
			if(ch == null || ch.length != newLength) // new length
				ch = new byte[newLength];
			System.arraycopy(raw, 0, ch, 0, newLength);
		}

		chunk = ch;
		chunkPos = 0;

		return true;
	}

	public final int readBytes(byte[] bt, int offset, int length) throws IOException {
		int result = 0;
		do {
			int copiedLength;

			// chunk starts null, which the short-circuit never touches because chunkPos and
			// chunkLength both start at 0; an empty chunk makes the next pass fetch another.
			if((chunkPos >= chunkLength || chunkPos >= chunk.length) && !readChunk())
				return result == 0 ? -1 : result;

			copiedLength = Math.min(length, chunk.length - chunkPos);
			if(bt != null)
				System.arraycopy(chunk, chunkPos, bt, offset, copiedLength);

			result    += copiedLength;
			chunkPos  += copiedLength;
			length    -= copiedLength;
			offset    += copiedLength;
		} while(length > 0);

		return result;
	}

	@Override
	public int read() throws IOException {
		while(chunkPos >= chunkLength || chunkPos >= chunk.length)
			if(!readChunk())
				return -1;

		return chunk[chunkPos++] & 0xff;
	}
}
