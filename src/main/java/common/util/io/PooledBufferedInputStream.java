/*
 * Wraps another input stream with a growable read buffer and mark/reset support, and recycles
 * instances through an object pool. Reads serve the bytes of buf between pos and count, and fill()
 * refills it from the wrapped stream, moving, dropping or growing the buffer when a mark must
 * survive. close() closes and detaches the wrapped input, nulls buf and offers the object to the
 * pool, whose resetObject gives it a new buffer and clears the positions.
 */
package common.util.io;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class PooledBufferedInputStream extends InputStream {

	public static int defaultBufferSize = 25600;

	public static int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

	/**
	 * Swaps buf atomically so that close() and a growing fill() cannot both succeed: whichever
	 * compareAndSet fails sees that the other one already changed the buffer.
	 */
	public static final AtomicReferenceFieldUpdater<PooledBufferedInputStream, byte[]> bufUpdater = AtomicReferenceFieldUpdater.newUpdater(PooledBufferedInputStream.class, byte[].class, "buf");
	public static int instanceCount = 0;
	public static final ObjPool<PooledBufferedInputStream> pool = new ObjPool() {
		@Override
		public Object create() {
			instanceCount++;
			PooledBufferedInputStream r = new PooledBufferedInputStream();
			r.count = instanceCount;
			return r;
		}

		@Override
		public void resetObject(Object obj) {
			PooledBufferedInputStream r = (PooledBufferedInputStream) obj;
			if (obj instanceof ObjPool.ObjPoolable)
				((ObjPool.ObjPoolable) obj).reset();
			// A pooled object must already be detached from its stream, and close() nulled buf, so
			// a new one is allocated here.
			LangHelper.validate(r.input == null);
			if (r.buf == null)
				r.buf = new byte[defaultBufferSize];
			r.count = 0;
			r.pos = 0;
			r.markpos = -1;
			r.marklimit = 0;
			instanceCount++;
		}
	};

	static {
		PoolLv1.pools.put(PooledBufferedInputStream.class, pool);
	}

	public int count; // number of valid bytes in the buffer

	public int pos;

	public int markpos;

	public int marklimit;

	public int id = 0;
	public int useCount = 0;

	public boolean free = false;

	public InputStream input = null;

	public transient volatile byte buf[];

	public PooledBufferedInputStream() {
		markpos = -1;
		this.buf = new byte[defaultBufferSize];
	}

	@Override
	public synchronized int available() throws IOException {
		int n = count - pos;
		int avail = getInputStream().available();
		// Caps the sum at Integer.MAX_VALUE instead of overflowing: 10 buffered bytes plus
		// MAX_VALUE - 5 available returns MAX_VALUE.
		return n > (Integer.MAX_VALUE - avail) ? Integer.MAX_VALUE : n + avail;
	}

	@Override
	public void close() throws IOException {
		byte[] buffer;
		// Only the thread whose compareAndSet nulls buf goes on to close the input and offer this
		// object, so repeated or concurrent closes pool it at most once.
		do {
			buffer = this.buf;
			if (buffer == null || input == null) // closed: the pool gives a closed stream a new buffer
				return;
		} while (!bufUpdater.compareAndSet(this, buffer, null));
		InputStream inp = input;
		input = null;
		IOHelper.closeQuietly(inp);

		this.free = false;
		pool.offer(this);

	}

	@Override
	public synchronized void mark(int readlimit) {
		marklimit = readlimit;
		markpos = pos;
	}

	@Override
	public boolean markSupported() {
		return true;
	}

	@Override
	public synchronized int read() throws IOException {
		if (this.pos >= this.count) {
			fill();
			if (this.pos >= this.count)
				return -1;
		}
		return getBufIfOpen()[pos++] & 0xff;
	}

	@Override
	public int read(byte b[]) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public synchronized int read(byte b[], int off, int len) throws IOException {
		getBufIfOpen();
		// Any negative offset, length, end or remaining space sets the sign bit of the OR, so one
		// test rejects them all.
		if ((off | len | (off + len) | (b.length - (off + len))) < 0) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return 0;
		}

		int n = 0;
		for (;;) {
			int nread = readBuffered(b, off + n, len - n);
			if (nread <= 0)
				return (n == 0) ? nread : n;
			n += nread;
			if (n >= len) {
				return n;
			}
			// stop once the underlying stream has nothing more ready
			InputStream in = input;
			if (in != null && in.available() <= 0) {
				return n;
			}
		}
	}

	public final int readBuffered(byte[] b, int off, int len) throws IOException {
		int avail = this.count - this.pos;
		if (avail <= 0) {
			// With the buffer empty, no mark and a request at least as large as the buffer, e.g.
			// 30000 bytes against 25600, the bytes go straight into the caller's array.
			if (len >= getBufIfOpen().length && this.markpos < 0) {
				return getInputStream().read(b, off, len);
			}
			fill();
			avail = this.count - this.pos;
			if (avail <= 0)
				return -1;
		}
		final int cnt = (avail < len) ? avail : len;
		System.arraycopy(getBufIfOpen(), this.pos, b, off, cnt);
		this.pos += cnt;
		return cnt;
	}

	@Override
	public synchronized void reset() throws IOException {
		getBufIfOpen();
		if (markpos < 0) {
			throw new IOException("Resetting to invalid mark");
		}
		pos = markpos;
	}

	@Override
	public synchronized long skip(long n) throws IOException {
		getBufIfOpen();
		if (n <= 0) {
			return 0;
		}
		long avail = count - pos;
		if (avail <= 0) {
			// Without a mark nothing needs keeping, so the skip goes to the wrapped stream;
			// otherwise it stays inside the buffer, at most count - pos bytes.
			if (this.markpos < 0) {
				return getInputStream().skip(n);
			}
			fill();
			avail = count - pos;
			if (avail <= 0) {
				return 0;
			}
		}
		long skipped = (avail < n) ? avail : n;
		pos += skipped;
		return skipped;
	}

	public final void fill() throws IOException {

		byte[] buffer = getBufIfOpen();

		if (this.markpos < 0) {
			pos = 0;
		} else {
			if (pos >= buffer.length) {
				// Shifts the marked bytes to the front: markpos 100 and pos 25600 move 25500
				// bytes, leaving pos 25500 and markpos 0.
				if (this.markpos > 0) {
					int sz = pos - this.markpos;
					System.arraycopy(buffer, this.markpos, buffer, 0, sz);
					pos = sz;
					markpos = 0;
				} else if (buffer.length >= this.marklimit) {
					markpos = -1;
					pos = 0;
				} else if (buffer.length >= MAX_ARRAY_SIZE) {
					throw new OutOfMemoryError("Required array size too large");
				} else {
					LangHelper.validateWithMessage(false, "PooledBuffered Stream size increase");
					// Doubles the size without overflowing, capped at marklimit: pos 25600 with
					// marklimit 40000 gives 40000.
					int nsz = (pos <= MAX_ARRAY_SIZE - pos) ? pos * 2 : MAX_ARRAY_SIZE;
					if (nsz > this.marklimit) {
						nsz = this.marklimit;
					}
					byte nbuf[] = new byte[nsz];
					System.arraycopy(buffer, 0, nbuf, 0, pos);
					if (!bufUpdater.compareAndSet(this, buffer, nbuf)) {
						// Can't replace the buffer if there was an async close.
						throw new IOException("Stream closed");
					}
					buffer = nbuf;
				}
			}
		}
		// count is set to pos first, so a read returning -1 or 0 leaves no new bytes buffered and
		// read() reports end of data.
		count = pos;
		InputStream lin = getInputStream();
		int n = lin.read(buffer, pos, buffer.length - pos);
		if (n > 0)
			count = n + pos;
	}

	public final byte[] getBufIfOpen() throws IOException {
		byte[] buffer = this.buf;
		if (buffer == null)
			throw new IOException("Stream closed");
		return buffer;
	}

	public final InputStream getInputStream() throws IOException {
		InputStream input = this.input;
		if (input == null)
			throw new IOException("Stream closed \n" + null + " " + this.input);
		return input;
	}

	@Override
	public String toString() {
		return "PooledBufferedInputStream [count=" + count + "\n, pos=" + pos + "\n, markpos=" + markpos + "\n, marklimit=" + marklimit + "\n, setupAllocation=" + null + "\n, id=" + id + "\n, usageCount=" + useCount + ", closeAllocation=\n" + null + "]\n" + input;
	}

}
