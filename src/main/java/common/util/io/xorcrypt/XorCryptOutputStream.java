/*
 * Encodes bytes in chunks for XorCryptInputStream. write() collects up to ten key lengths of data,
 * and flushChunk() appends the key bytes, chains XOR over the chunk, reverses it, chains XOR again
 * and writes it behind a two-byte big-endian length. close() writes the last chunk, which may hold
 * only the key, then closes the target.
 */
package common.util.io.xorcrypt;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class XorCryptOutputStream extends OutputStream implements Closeable {

	public final OutputStream out;

	public final String key;
	public final int keyLength;
	public       int count;
	public final int bufferLimit;
	public       byte[] buffer;
	public       byte[] encoded;

	public XorCryptOutputStream(OutputStream out, String key) {
		this.out      = out;
		this.key      = key;
		keyLength     = key.getBytes().length;
		bufferLimit   = keyLength * 10;
		buffer        = new byte[bufferLimit];

		// Keeps the largest chunk length below Short.MAX_VALUE so it fits the two-byte length
		// prefix.
		if(bufferLimit + keyLength >= Short.MAX_VALUE) {
			throw new RuntimeException("Key is too long.");
		}
	}

	@Override
	public void close() throws IOException {
		flushChunk();
		flush();

		out.close();

		buffer  = null;
		encoded = null;
	}


	public final void flushChunk() throws IOException {
		final String key  = this.key;
		final byte[] in   = this.buffer;
		final int    len  = this.count;
		byte[]       out  = this.encoded;
		// key.getBytes() uses the platform default charset, so the reader and the writer need the
		// same key and charset.
		byte[]       ks   = key.getBytes();
		byte         prev = ks[0];
		byte         tmp;
		int          loop;

		int newLength = len + ks.length;

		if(out == null || out.length != newLength)
			out = new byte[newLength];

		for(int n = 0; n < len; n++) {
			out[n] = (byte)(prev ^ in[n]);
			prev   = out[n];
		}

		for(int n = 0,nx = count; n < ks.length; n++, nx++) {
			out[nx]  = (byte)(prev ^ ks[n]);
			prev     = out[nx];
		}

		for(int n = 0, ix = newLength; n < (newLength >> 1); n++) {
			tmp       = out[n];
			out[n]    = out[ix - n - 1];
			out[ix - n - 1]  = tmp;
		}

		prev = ks[0];
		for(int n = 0; n < newLength; n++) {
			out[n]  = (byte)(prev ^ out[n]);
			prev    = out[n];
		}

		this.encoded= out;

		// write size - u16big
		loop = out.length;
		this.out.write((loop >>> 8) & 0xff);
		this.out.write(loop & 0xff);

		// write data
		this.out.write(this.encoded);

		// reset
		count = 0;
	}


	/**
	 * OutputStream's inherited write(byte[], int, int) feeds each byte through this method.
	 */
	@Override
	public void write(int b) throws IOException {
		buffer[count++] = (byte)b;
		if(count >= bufferLimit)
			flushChunk();
	}
}
