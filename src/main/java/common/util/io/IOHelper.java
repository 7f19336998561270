package common.util.io;

import common.util.lang.FileUtils;
import common.util.lang.LangHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class IOHelper {

	/**
	 * Creates the file if needed, truncates existing content and returns a stream with a
	 * 10240-byte buffer, or null if the file cannot be opened; the caller closes it.
	 */
	public static BufferedOutputStream openOutput(File file) {
		BufferedOutputStream os;
		try {
			FileUtils.createFileIfAbsent(file);
			FileOutputStream fout = new FileOutputStream(file);

			os = new BufferedOutputStream(fout, 10240);
			return os;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static BufferedWriter openWriter(File file) throws FileNotFoundException, UnsupportedEncodingException {

		// Truncates an existing file; text is written as UTF-8.
		FileOutputStream fout = new FileOutputStream(file);

		return new BufferedWriter(new OutputStreamWriter(fout, "UTF-8"));
	}

	private static void skipFully(final InputStream in, long n) throws IOException {
		while (n > 0) {
			final long skipped = in.skip(n);
			if (skipped > 0) {
				n -= skipped;
			} else if (in.read() == -1) {
				return;
			} else {
				n--;
			}
		}
	}

	/**
	 * Copy data between streams byte by byte. always returns 0
	 */
	public static long copyRange(final InputStream in, final OutputStream out,
			final long offset, long length, final boolean closeIn,
			final boolean closeOut) throws IOException {
		try {
			if (offset > 0)
				skipFully(in, offset);
			// A negative length never reaches 0, so it copies to the end of the stream.
			while (length != 0) {
				final int read = in.read();
				if (read == -1)
					break;
				--length;
				out.write(read);
			}
		} finally {
			// Closing happens in finally, so closeIn and closeOut apply when an exception is
			// thrown too.
			if (closeIn)
				closeQuietly(in);
			if (closeOut)
				closeQuietly(out);
		}
		return 0;
	}

	/**
	 * buffered copy of stream data. a negative length copies up to the end of the stream
	 * 
	 * @return number of bytes written
	 */
	public static long copyWithBuffer(final InputStream in,
			final OutputStream out, final long offset, long length,
			byte[] buffer, final boolean closeIn, final boolean closeOut) throws IOException {
		long count = 0;
		try {
			if (offset > 0)
				skipFully(in, offset);

			// A null buffer gets a 16 KiB one for this call only.
			if (buffer == null)
				buffer = new byte[16 * 1024];
			// A length of 0 copies nothing and returns 0.
			while (length != 0) {
				final int read = in.read(buffer);
				if (read == -1)
					return count;
				int readSize = read;
				// Clips the last write to the remaining length: length 10 and a 16-byte read write
				// 10 bytes, and the other 6 are already consumed from in.
				if (length >= 0 && length - readSize <= 0) {
					readSize = (int) length;
				}
				out.write(buffer, 0, readSize);
				count += readSize;
				length -= readSize;
			}
		} finally {
			if (closeIn)
				closeQuietly(in);
			if (closeOut)
				closeQuietly(out);
		}
		return count;
	}

	/**
	 * Flushes a Flushable. If the flush() fails then exception stack trace is
	 * printed
	 */
	public static void flushQuietly(final Flushable output) {
		try {
			output.flush();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * decodes backslash escapes (tab, return, newline, form feed and unicode
	 * escapes) of len chars of in starting at off. 
	 * convtBuf is used as output buffer if it is big enough
	 */
	public static String unescape(char[] in, int off, int len, char[] convtBuf) {
		// Output is never longer than len because each escape shrinks; a smaller convtBuf is
		// replaced by a local array of 2*len, which the caller does not get back.
		if (convtBuf.length < len) {
			int newLen = len * 2;
			// Doubling past Integer.MAX_VALUE wraps to a negative number, so the length is
			// clamped.
			if (newLen < 0) {
				newLen = Integer.MAX_VALUE;
			}
			convtBuf = new char[newLen];
		}
		char aChar;
		char[] out = convtBuf;
		int outLen = 0;
		int end = off + len;

		while (off < end) {
			aChar = in[off++];
			if (aChar == '\\') {
				aChar = in[off++];
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = in[off++];
						switch (aChar) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							value = (value << 4) + aChar - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException(
									"Malformed \\uxxxx encoding.");
						}
					}
					out[outLen++] = (char) value;
				} else {
					// Any other escaped char stands for itself, so \= gives = and a doubled
					// backslash gives one backslash.
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					out[outLen++] = aChar;
				}
			} else {
				out[outLen++] = aChar;
			}
		}
		return new String(out, 0, outLen);
	}
	/**
	 * reads key and element pairs in the line-oriented properties format:
	 * '=', ':' or white space separates key and element, '#' and '!' start
	 * comment lines and a line ending in an unescaped backslash goes on in
	 * the next line. 
	 * theProperties is not used; a new instance is returned.
	 * 
	 * @see Properties
	 */
	public static Properties loadProperties(Reader reader, Properties theProperties) throws IOException {

		// A later line with the same key replaces the earlier value.
		final Properties result = new Properties();
		final LineReader lr = new LineReader(reader);
		final char[] convtBuf = new char[1024];
		int limit;
		int keyLen;
		int valueStart;
		char c;
		boolean hasSep;
		boolean precedingBackslash;
		/*
		 * each pass collects one logical line in lr.lineBuf and stores its
		 * key and value
		 */
		while (true) {
			boolean skipLF = false;
			boolean skipWhiteSpaceOnly = true;
			boolean commentLine = false;
			boolean continuedLine = false;
			boolean startOfLine = true;
			limit = 0;
			precedingBackslash = false;
			while (true) {
				// read a chunk if necessary
				if (lr.bufPos >= lr.bufLen) {
					lr.bufLen = lr.reader.read(lr.buf);
					lr.bufPos = 0;
					if (lr.bufLen <= 0) {
						// end of input: an empty or comment line yields nothing
						if (limit == 0 || commentLine) {
							limit = -1;
						} else if (precedingBackslash) {
							limit--;
						}
						break;
					}
				}
				c = lr.buf[lr.bufPos++];
				// skip the \n of a \r\n which ends a continued line
				if (skipLF) {
					skipLF = false;
					if (c == '\n') {
						continue;
					}
				}
				if (skipWhiteSpaceOnly) {
					// After a continuation, line terminators are not skipped, so a blank line
					// right after a trailing backslash ends the logical line.
					if (c == ' ' || c == '\t' || c == '\f'
							|| (!continuedLine && (c == '\r' || c == '\n'))) {
						continue;
					}
					skipWhiteSpaceOnly = false;
					continuedLine = false;
				}
				// startOfLine is not reset by a continuation, so '#' at the start of a continued
				// line is content, not a comment.
				if (startOfLine) {
					startOfLine = false;
					if (c == '#' || c == '!') {
						commentLine = true;
						continue;
					}
				}
				if (c != '\n' && c != '\r') {
					lr.lineBuf[limit++] = c;
					if (limit == lr.lineBuf.length) {
						// grow the line buffer
						int newLen = lr.lineBuf.length * 2;
						if (newLen < 0) {
							newLen = Integer.MAX_VALUE;
						}
						final char[] buf = new char[newLen];
						System.arraycopy(lr.lineBuf, 0, buf, 0, lr.lineBuf.length);
						lr.lineBuf = buf;
					}
					if (c == '\\') {
						// Pairs of backslashes cancel: an even run at the end of a line does not
						// continue it, an odd run does.
						precedingBackslash = !precedingBackslash;
					} else {
						precedingBackslash = false;
					}
					continue;
				}
				// end of a natural line: comment and empty lines are dropped
				if (commentLine || limit == 0) {
					limit = 0;
					skipWhiteSpaceOnly = true;
					commentLine = false;
					startOfLine = true;
					continue;
				}
				// Refills so the continuation check sees more input; at end of input the line ends
				// here.
				if (lr.bufPos >= lr.bufLen) {
					lr.bufLen = lr.reader.read(lr.buf);
					lr.bufPos = 0;
					if (lr.bufLen <= 0) {
						if (precedingBackslash) {
							limit--;
						}
						break;
					}
				}
				if (precedingBackslash) {
					// escaped line terminator: drop the backslash and go on with the next line
					limit--;
					if (c == '\r') {
						// A \r may be followed by \n; skipLF drops that single \n.
						skipLF = true;
					}
					skipWhiteSpaceOnly = true;
					continuedLine = true;
					precedingBackslash = false;
					continue;
				}
				break;
			}

			if (limit < 0) {
				break;
			}
			// valueStart = limit gives an empty value when the line holds only a key.
			keyLen = 0;
			valueStart = limit;
			hasSep = false;

			precedingBackslash = false;
			
			// find the end of the key
			while (keyLen < limit) {
				c = lr.lineBuf[keyLen];
				// An unescaped '=', ':' or blank ends the key; "a:b=c" gives key a and value b=c.
				if ((c == '=' || c == ':') && !precedingBackslash) {
					valueStart = keyLen + 1;
					hasSep = true;
					break;
				} else if ((c == ' ' || c == '\t' || c == '\f') && !precedingBackslash) {
					valueStart = keyLen + 1;
					break;
				}
				if (c == '\\') {
					precedingBackslash = !precedingBackslash;
				} else {
					precedingBackslash = false;
				}
				keyLen++;
			}
			// skip white space and at most one separator before the value
			while (valueStart < limit) {
				c = lr.lineBuf[valueStart];
				if (c != ' ' && c != '\t' && c != '\f') {
					// Only one separator is skipped: "a = = b" gives the value "= b".
					if (!hasSep && (c == '=' || c == ':')) {
						hasSep = true;
					} else {
						break;
					}
				}
				valueStart++;
			}
			// Key and value are unescaped one after the other; sharing convtBuf works because each
			// result is copied into a new String.
			result.put(unescape(lr.lineBuf, 0, keyLen, convtBuf), unescape(lr.lineBuf, valueStart, limit - valueStart, convtBuf));
		}
		return result;
	}
	
	public static class ByteArrayOutStream extends DataOutputStream {
		
		/**
		 * Holds everything written; buffer.toByteArray() returns it.
		 */
		public final ByteArrayOutputStream buffer;
		
		public ByteArrayOutStream() {
			this(new ByteArrayOutputStream());
		}

		/**
		 * Private so the stream given to super and the one kept in buffer are always the same
		 * object.
		 */
		private ByteArrayOutStream(ByteArrayOutputStream out) {
			super(out);
			this.buffer = out;
		}
		
		@Override
		public void write(byte[] msg) {
			try {
				super.write(msg);
			} catch (IOException e) {
				// If failCause returns, throw null raises NullPointerException, so an IOException
				// never lets this method finish normally.
				LangHelper.failCause(e);
				throw null;
			}
		}
	}

	/**
	 * replaces every {%name%} with the system property of that name
	 * (empty if it is not set)
	 */
	public static String expandSystemProperties(final String textToScanForProperties) {
		// "{%user.home%}/x" becomes the value of user.home followed by "/x"; an unset property
		// becomes empty.
		int fromIndex = 0;
		int start;
		StringBuilder buf = null;
		while ((start = textToScanForProperties.indexOf("{%", fromIndex)) != -1) {
			// The builder is made lazily, so text without "{%" comes back as the same String.
			if (buf == null) {
				buf = new StringBuilder(textToScanForProperties.length() + 64);
			}
			buf.append(textToScanForProperties.subSequence(fromIndex, start));
			int key = start + 2;
			final int end = textToScanForProperties.indexOf("%}", key);
			if (end == -1) {
				fromIndex = start;
				break;
			}
			final String propertyName = textToScanForProperties.substring(key, end );
			buf.append(System.getProperty(propertyName, ""));
			fromIndex = end+2;
		}
		if(buf != null){
			//append last chunk
			buf.append(textToScanForProperties.substring(fromIndex));
		}
		return buf != null ? buf.toString(): textToScanForProperties; // if buf == null then no properties found so we send back the original textToScanForProperties
	}

	/**
	 * close snippet. this just ignores exception
	 * 
	 * @return always null
	 */
	public static <T extends Closeable> T closeQuietly(Closeable item) {
		// null is ignored. The generic null result lets callers write x = closeQuietly(x) to close
		// and drop the reference in one step.
		if (item != null) {
			try {
				item.close();
			} catch (Exception comeAround) {
				// exception ignored
			}
		}
		return null;
	}

	/**
	 * close varargs
	 */
	public static void closeAll(Closeable... o) {
		// Each item is closed even if an earlier one fails; null entries are skipped.
		for (Closeable t : o)
			closeQuietly(t);
	}

	/**
	 * flushes and closes, ignoring exceptions
	 * 
	 * @return always null
	 */
	public static <T extends Closeable & Flushable> T flushAndClose(T item) {
		if (item != null) {
			// Flushing comes first so buffered data is written before close.
			flushQuietly(item);
			try {
				// close it anyway
				item.close();
			} catch (Exception comeAround) {
				// oops just ignore all
			}
		}
		return null;
	}
	/**
	 * accepts no file name
	 */
	public static class NameMatchFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			return name.equals(null);
		}

	}
	
	public static class NameContainsFilter implements FilenameFilter {

		public String substring;

		/**
		 * accept throws NullPointerException if substring is null.
		 */
		public NameContainsFilter(String substring) {
			this.substring = substring;
		}

		@Override
		public boolean accept(File dir, String name) {
			return name.contains(substring);
		}

	}
	
	/**
	 * buffered reading state used by {@link IOHelper#loadProperties}
	 */
	public static class LineReader {


		/**
		 * chunk read from the reader
		 */
		public char[] buf;

		/**
		 * the line being collected
		 */
		public char[] lineBuf = new char[1024];
		/**
		 * length of reader chunk
		 */
		public int bufLen = 0;
		/**
		 * stateful reading position tracker
		 */
		public int bufPos = 0;


		/**
		 * read file content chunk by chunk
		 */
		public Reader reader;

		public LineReader(Reader inreader) {
			reader = inreader;
			// Input is read 8192 chars at a time; lineBuf starts at 1024 and grows as needed.
			buf = new char[8192];
		}

	}

	public static final class DiscardingOutputStream extends OutputStream {
		/**
		 * Discards every byte written, so it works as a sink.
		 */
		@Override
		public void write(int i) throws IOException {}
	}

	public static final class NullThrowingFilter implements FilenameFilter {
		@Override
		public boolean accept(File file, String s) {
			// accept never returns: throw null raises NullPointerException for every file.
			throw null;
		}
	}
}
