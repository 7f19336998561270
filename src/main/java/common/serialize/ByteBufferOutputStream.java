package common.serialize;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * OutputStream that writes into a ByteBuffer. The no-arg constructor leaves buffer null, so buffer
 * must be assigned before writing.
 */
public class ByteBufferOutputStream extends OutputStream {
	public ByteBuffer buffer;

	public ByteBufferOutputStream() {
	}

	public ByteBufferOutputStream(int bufferSize) {
		buffer = ByteBuffer.allocate(bufferSize);
	}

	@Override
	public void write(int b) throws IOException {
		if (!buffer.hasRemaining()) {
			this.flush();
			grow(1);
		}
		buffer.put((byte) b);
	}

	@Override
	public void write(byte b[], int off, int len) throws IOException {
		if (buffer.remaining() < len) {
			this.flush();
			grow(len);
		}
		buffer.put(b, off, len);
	}

	/** When fewer than len bytes remain, the written bytes move into a buffer at least twice as large. */
	void grow(int len) {
		if (buffer.remaining() < len) {
			ByteBuffer larger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + len));
			buffer.flip();
			larger.put(buffer);
			buffer = larger;
		}
	}
}
