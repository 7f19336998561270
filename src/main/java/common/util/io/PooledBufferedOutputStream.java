/*
 * Buffers writes in a 25600-byte array before passing them to a wrapped output stream, and
 * recycles instances through an object pool. acquire() takes an instance from the pool and
 * attaches the target; close() flushes, closes the target, detaches it and offers the object back,
 * and resetObject then requires the detached state and empties the buffer.
 */
package common.util.io;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PooledBufferedOutputStream extends FilterOutputStream {

	public static int defaultBufferSize = 25600;

	public static final ObjPool<PooledBufferedOutputStream> pool = new ObjPool() {
		@Override
		public Object create() {
			return new PooledBufferedOutputStream(null);
		}

		@Override
		public void resetObject(Object obj) {
			PooledBufferedOutputStream r = (PooledBufferedOutputStream) obj;
			LangHelper.validate(r.out == null);
			r.count = 0;

		}
	};

	static {
		PoolLv1.pools.put(PooledBufferedOutputStream.class, pool);
	}

	public byte buf[];

	public int count;

	public static PooledBufferedOutputStream acquire(OutputStream out) {
		PooledBufferedOutputStream obj = pool.obtain();
		obj.out = out;
		return obj;
	}

	public PooledBufferedOutputStream(OutputStream out) {
		super(out);
		this.buf = new byte[defaultBufferSize];
	}

	@Override
	public void close() throws IOException {
		// A null out marks an already closed stream, so a second close neither closes nor pools it
		// again; the finally block returns it to the pool even when flush fails.
		if (out == null)
			return;
		try {
			flush();
		} finally {
			IOHelper.closeQuietly(out);
			out = null;
			pool.offer(this);
		}
	}

	/** Flush the internal buffer */
	public final void flushBuffer() throws IOException {
		if (count > 0) {
			out.write(buf, 0, count);
			count = 0;
		}
	}

	@Override
	public synchronized void write(int b) throws IOException {
		if (count >= buf.length) {
			flushBuffer();
		}
		buf[count++] = (byte)b;
	}

	@Override
	public synchronized void write(byte b[], int off, int len) throws IOException {
		if (len >= buf.length) {
			/*
			 * If the request length exceeds the size of the output buffer,
			 * flush the output buffer and then write the data directly. In
			 * this way buffered streams will cascade harmlessly.
			 */
			flushBuffer();
			out.write(b, off, len);
			return;
		}
		// Flushes first when the bytes don't fit the remaining space: count 25000 and len 1000
		// exceed the 600 bytes left.
		if (len > buf.length - count) {
			flushBuffer();
		}
		System.arraycopy(b, off, buf, count, len);
		count += len;
	}

	@Override
	public synchronized void flush() throws IOException {
		flushBuffer();
		out.flush();
	}
}
