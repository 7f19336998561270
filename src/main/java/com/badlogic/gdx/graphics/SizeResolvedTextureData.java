/*
 * Texture data that holds no pixels and only learns an image's width and height from its header,
 * recognising JPEG by its start marker and PNG by its signature. readDimensions sets width, height
 * and the jpeg flag and returns whether a size was found. readJpegDimensions is its fallback when
 * an APP0 segment comes first.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import common.util.io.IOHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.io.InputStream;

public class SizeResolvedTextureData implements TextureData {
	
	public boolean resolved;
	public short height = 0;
	public FileHandle file;
	public short width = 0;
	public boolean jpeg = false;

	@Override
	public boolean isManaged() {
		return true;
	}

	@Override
	public boolean isPrepared() {
		return false;
	}

	@Override
	public Pixmap consumePixmap() {
		return null;
	}

	@Override
	public boolean useMipMaps() {
		  return false;
	}

	@Override
	public void consumeCustomData(int t) {
	}

	@Override
	public Pixmap.Format getFormat() {
		return null;
	}

	@Override
	public TextureDataType getType() {
		return null;
	}

	public boolean readJpegDimensions(InputStream in) {
		
		try {
			int d1;
			int d2 = in.read();
			// scan byte pairs for the 0xFF 0xC0 (SOF0) marker
			do {
				d1 = d2;
				d2 = in.read();
				if (d1 == -1 || d2 == -1) {
					return false;
				}
			} while (d1 != 0xff || d2 != 0xc0);
			
			// These three bytes are the two-byte segment length and the one-byte sample precision;
			// height then width follow as big-endian 16-bit values.
			in.read();
			in.read();
			in.read();
			height = (short) ((in.read() << 8) | in.read());
			width = (short) ((in.read() << 8) | in.read());
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}
		
	public boolean readDimensions() {
		TimeLog.Event event = TimeLog.begin("readTextureDimension", file.name());
		InputStream in = null;
		boolean result = true;
		try {
			in = file.read(24);
			int d1 = in.read();
			int d2 = in.read();
			
			if (d1 == 0xFF && d2 == 0xD8) {
				jpeg = true;
				
				while (in.read() == 0xFF) {
					//0xE0 marker
					int next = in.read();
					// An APP0 segment hands over to the byte-by-byte marker scan instead of
					// walking segments.
					if (next == 0xE0) {
						return readJpegDimensions(in);
					}
					// Header segment length
					int segmentLength = in.read() << 8 | in.read();
					if (next == 0xC0) {
						// Sample precision
						in.skip(1);
						// Dimensions
						height = (short) (in.read() << 8 | in.read());
						width = (short) (in.read() << 8 | in.read());
						return result;
					} else {
						// Skip over rest of section
						segmentLength -= 2;
						while (segmentLength > 0) {
							long skipped = in.skip(segmentLength);
							// A skip of 0 is not taken as end of stream; one byte is read to
							// check, and -1 means the file ended.
							if (skipped <= 0) {
								if (in.read() == -1) {
									return false;
								}
								skipped = 1;
							}
							segmentLength -= skipped;
						}
					}
				}
				// Missing end of JPEG
				return false;
			} else if (d1 == 0x89 && d2 == 'P') {
				// Skip rest of the signature and the IHDR chunk header
				in.skip(14);
				// Width and height are the big-endian 4-byte IHDR fields; for example bytes 00 00
				// 02 00 give 512.
				width = (short) (((byte) in.read()) << 24 | ((byte) in.read()) << 16 | ((byte) in.read()) << 8 | ((byte) in.read()) & 0xFF);
				height = (short) (((byte) in.read()) << 24 | ((byte) in.read()) << 16 | ((byte) in.read()) << 8 | ((byte) in.read()) & 0xFF);

			} else {
				result = false; //unknown type
			}
		} catch (IOException ioex) {
			result = false;
		} finally {
			// Runs on every return path inside try, including the early JPEG returns.
			IOHelper.closeQuietly(in);
			TimeLog.end(event);
		}
		return result;
	}

	@Override
	public void prepare() {}

	@Override
	public boolean disposePixmap() {
		return false;
	}
 }
