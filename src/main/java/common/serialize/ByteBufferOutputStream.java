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
		}
		buffer.put((byte) b);
	}

	@Override
	public void write(byte b[], int off, int len) throws IOException {
		if (buffer.remaining() < len) {
			this.flush();
		}
		buffer.put(b, off, len);
	}
}
