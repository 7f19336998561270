package com.soldelor.image.reader;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Disposable;
import com.soldelor.image.gif.GIFFrame;

import common.util.lang.LangHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the frames of a GIF stream one after another and draws them onto one canvas, the way a
 * viewer shows them: each frame is drawn over what the ones before left, after the disposal of the
 * previous frame (2: its area cleared, 3: the canvas restored to what it was before it).
 * The stream is read forward only; a reader keeps its state between calls of drawFrame.
 */
public class GIFReader implements Disposable {

	/** Logical screen width */
	public int screenWidth;
	/** Logical screen height */
	public int screenHeight;
	/** Background colour index */
	public int backgroundColorIndex;
	/** Global colour table, RGBA8888 */
	public int[] globalColorTable;
	/** Colour table of the frame being read, local or global */
	public int[] colorTable;
	/** Colour indices of the frame being read */
	public byte[] colorIndices;
	/** Number of frames read */
	public int frameCount;
	/** Disposal method given by the graphic control extension of the frame being read */
	public int disposalMethod;
	/** Transparent colour index of the frame being read, -1 for none */
	public int transparentIndex = -1;
	/** Delay of the last frame read, in 1/100 s */
	public int delay;
	/** Index of the last frame drawn on the canvas, -1 for none */
	public int lastDrawnIndex = -1;
	/** User input flag of the frame being read */
	public int userInputFlag;
	/** Pixel aspect ratio byte of the header */
	public int pixelAspectRatio;
	/** Loop count of the NETSCAPE2.0 extension, 0 for looping forever */
	public int loopCount;
	/** Format of the pixmaps the reader makes */
	public Pixmap.Format format = Pixmap.Format.RGBA8888;
	/** Frames read, with their position, size, delay and disposal */
	public ArrayList<GIFFrame> frames;
	/** Pixmaps made by the reader: the canvas when none is given, the copy kept for disposal 3 */
	public ArrayList<Pixmap> pixmaps;

	private Pixmap restoreCopy;

	private Pixmap ownedCanvas;

	/**
	 * Reads frames until frame id is drawn on canvas and returns the canvas. With a null canvas the
	 * reader makes one of the screen size. Frames are read forward only: id must not be lower than
	 * the index of the last frame drawn.
	 */
	public Pixmap drawFrame(InputStream in, Pixmap canvas, int id) {
		try {
			if (frames == null) {
				readHeader(in);
			}
			if (canvas == null) {
				if (ownedCanvas == null) {
					ownedCanvas = ownCanvas();
				}
				canvas = ownedCanvas;
			}
			if (id < lastDrawnIndex) {
				throw new IOException("GIF frames are read forward only: frame " + id + " after " + lastDrawnIndex);
			}
			while (lastDrawnIndex < id) {
				if (!readFrame(in, canvas)) {
					throw new IOException("GIF has " + frameCount + " frames, frame " + id + " asked");
				}
			}
			return canvas;
		} catch (IOException e) {
			LangHelper.failCause(e);
			return null;
		}
	}

	/**
	 * Header, logical screen descriptor and global colour table.
	 */
	public void readHeader(InputStream in) throws IOException {
		GifHeader header = new GifHeader();
		header.read(in);
		screenWidth = header.screenWidth;
		screenHeight = header.screenHeight;
		backgroundColorIndex = header.backgroundColorIndex;
		pixelAspectRatio = header.pixelAspectRatio;
		globalColorTable = header.hasGlobalColorTable() ? readColorTable(in, header.globalColorTableSize()) : null;
		frames = new ArrayList<GIFFrame>();
		frameCount = 0;
		lastDrawnIndex = -1;
	}

	public static int[] readColorTable(InputStream in, int size) throws IOException {
		int[] table = new int[size];
		for (int idx = 0; idx < size; idx++) {
			int r = GifHeader.readByte(in);
			int g = GifHeader.readByte(in);
			int b = GifHeader.readByte(in);
			table[idx] = (r << 24) | (g << 16) | (b << 8) | 0xFF;
		}
		return table;
	}

	private Pixmap ownCanvas() {
		if (pixmaps == null) {
			pixmaps = new ArrayList<Pixmap>();
		}
		Pixmap canvas = new Pixmap(screenWidth, screenHeight, format);
		canvas.setBlending(Pixmap.Blending.None);
		canvas.setColor(0);
		canvas.fill();
		pixmaps.add(canvas);
		return canvas;
	}

	/**
	 * Reads blocks up to and including the next image and draws it. False at the trailer.
	 */
	public boolean readFrame(InputStream in, Pixmap canvas) throws IOException {
		disposalMethod = 0;
		transparentIndex = -1;
		delay = 0;
		userInputFlag = 0;
		while (true) {
			int block = GifHeader.readByte(in);
			if (block == 0x3B) {
				return false;
			}
			if (block == 0x21) {
				readExtension(in);
			} else if (block == 0x2C) {
				readImage(in, canvas);
				return true;
			} else {
				throw new IOException("Unknown GIF block 0x" + Integer.toHexString(block));
			}
		}
	}

	private void readExtension(InputStream in) throws IOException {
		int label = GifHeader.readByte(in);
		if (label == 0xF9) {
			byte[] gce = readSubBlock(in);
			if (gce != null && gce.length >= 4) {
				int packed = gce[0] & 0xFF;
				disposalMethod = (packed >> 2) & 7;
				userInputFlag = (packed >> 1) & 1;
				delay = (gce[1] & 0xFF) | ((gce[2] & 0xFF) << 8);
				transparentIndex = (packed & 1) != 0 ? gce[3] & 0xFF : -1;
			}
			skipSubBlocks(in);
		} else if (label == 0xFF) {
			byte[] id = readSubBlock(in);
			boolean netscape = id != null && "NETSCAPE2.0".equals(new String(id, "ISO-8859-1"));
			byte[] data;
			while ((data = readSubBlock(in)) != null) {
				if (netscape && data.length >= 3 && data[0] == 1) {
					loopCount = (data[1] & 0xFF) | ((data[2] & 0xFF) << 8);
				}
			}
		} else {
			skipSubBlocks(in);
		}
	}

	/**
	 * One data sub-block, null for the block terminator.
	 */
	public static byte[] readSubBlock(InputStream in) throws IOException {
		int size = GifHeader.readByte(in);
		if (size == 0) {
			return null;
		}
		byte[] data = new byte[size];
		for (int idx = 0; idx < size; idx++) {
			data[idx] = (byte) GifHeader.readByte(in);
		}
		return data;
	}

	public static void skipSubBlocks(InputStream in) throws IOException {
		while (readSubBlock(in) != null) {
		}
	}

	private void readImage(InputStream in, Pixmap canvas) throws IOException {
		int left = GifHeader.readShort(in);
		int top = GifHeader.readShort(in);
		int width = GifHeader.readShort(in);
		int height = GifHeader.readShort(in);
		int packed = GifHeader.readByte(in);
		boolean interlaced = (packed & 0x40) != 0;
		colorTable = (packed & 0x80) != 0 ? readColorTable(in, 2 << (packed & 7)) : globalColorTable;
		if (colorTable == null) {
			throw new IOException("GIF frame " + frameCount + " has no colour table");
		}
		if (colorIndices == null || colorIndices.length < width * height) {
			colorIndices = new byte[width * height];
		}
		decodeLzw(in, colorIndices, width * height);

		disposePrevious(canvas);
		if (disposalMethod == 3) {
			keepCopy(canvas);
		}
		drawIndices(canvas, left, top, width, height, interlaced);

		GIFFrame frame = new GIFFrame();
		frame.index = frameCount;
		frame.leftPosition = left;
		frame.topPosition = top;
		frame.frameWidth = width;
		frame.frameHeight = height;
		frame.delay = delay;
		frame.disposalMethod = disposalMethod;
		frame.userInputFlag = userInputFlag;
		frame.transparencyFlag = transparentIndex >= 0 ? 1 : 0;
		frame.transparentColor = transparentIndex >= 0 && transparentIndex < colorTable.length ? colorTable[transparentIndex] & 0xFFFFFF00 : 0x00FFFFFF;
		frames.add(frame);
		lastDrawnIndex = frameCount;
		frameCount++;
	}

	private void disposePrevious(Pixmap canvas) {
		if (frames.isEmpty()) {
			return;
		}
		GIFFrame previous = frames.get(frames.size() - 1);
		Pixmap.Blending blending = canvas.getBlending();
		canvas.setBlending(Pixmap.Blending.None);
		if (previous.disposalMethod == 2) {
			canvas.setColor(0);
			canvas.fillRectangle(previous.leftPosition, previous.topPosition, previous.frameWidth, previous.frameHeight);
		} else if (previous.disposalMethod == 3 && restoreCopy != null) {
			canvas.drawPixmap(restoreCopy, 0, 0);
		}
		canvas.setBlending(blending);
	}

	private void keepCopy(Pixmap canvas) {
		if (restoreCopy == null || restoreCopy.getWidth() != canvas.getWidth() || restoreCopy.getHeight() != canvas.getHeight()) {
			restoreCopy = new Pixmap(canvas.getWidth(), canvas.getHeight(), canvas.getFormat());
			if (pixmaps == null) {
				pixmaps = new ArrayList<Pixmap>();
			}
			pixmaps.add(restoreCopy);
		}
		restoreCopy.setBlending(Pixmap.Blending.None);
		restoreCopy.drawPixmap(canvas, 0, 0);
	}

	private void drawIndices(Pixmap canvas, int left, int top, int width, int height, boolean interlaced) {
		Pixmap.Blending blending = canvas.getBlending();
		canvas.setBlending(Pixmap.Blending.None);
		int[] table = colorTable;
		int row = 0;
		int pass = 0;
		int step = interlaced ? 8 : 1;
		for (int line = 0; line < height; line++) {
			int y = top + row;
			int offset = line * width;
			for (int x = 0; x < width; x++) {
				int index = colorIndices[offset + x] & 0xFF;
				if (index == transparentIndex || index >= table.length) {
					continue;
				}
				canvas.drawPixel(left + x, y, table[index]);
			}
			row += step;
			while (interlaced && row >= height && pass < 3) {
				pass++;
				row = pass == 1 ? 4 : pass == 2 ? 2 : 1;
				step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
			}
		}
		canvas.setBlending(blending);
	}

	/**
	 * Decodes the LZW coded image data that follows (code size byte, then sub-blocks) into count
	 * colour indices. Missing pixels stay 0.
	 */
	public static void decodeLzw(InputStream in, byte[] out, int count) throws IOException {
		int minCodeSize = GifHeader.readByte(in);
		if (minCodeSize < 1 || minCodeSize > 11) {
			throw new IOException("Bad LZW code size " + minCodeSize);
		}
		int clear = 1 << minCodeSize;
		int end = clear + 1;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		for (int code = 0; code < clear; code++) {
			suffix[code] = (byte) code;
		}
		int codeSize = minCodeSize + 1;
		int mask = (1 << codeSize) - 1;
		int next = clear + 2;
		int old = -1;
		int first = 0;
		int bits = 0;
		int datum = 0;
		int written = 0;
		boolean done = false;
		byte[] data;
		while ((data = readSubBlock(in)) != null) {
			for (int pos = 0; pos < data.length && !done; pos++) {
				datum |= (data[pos] & 0xFF) << bits;
				bits += 8;
				while (bits >= codeSize && !done) {
					int code = datum & mask;
					datum >>>= codeSize;
					bits -= codeSize;
					if (code == clear) {
						codeSize = minCodeSize + 1;
						mask = (1 << codeSize) - 1;
						next = clear + 2;
						old = -1;
						continue;
					}
					if (code == end || code > next) {
						done = true;
						break;
					}
					if (old == -1) {
						if (code >= clear) {
							done = true;
							break;
						}
						if (written < count) {
							out[written++] = (byte) code;
						}
						old = code;
						first = code;
						continue;
					}
					int top = 0;
					int current = code;
					if (code == next) {
						stack[top++] = (byte) first;
						current = old;
					}
					while (current >= clear) {
						stack[top++] = suffix[current];
						current = prefix[current];
					}
					first = suffix[current] & 0xFF;
					stack[top++] = (byte) first;
					if (next < 4096) {
						prefix[next] = (short) old;
						suffix[next] = (byte) first;
						next++;
						if ((next & mask) == 0 && next < 4096) {
							codeSize++;
							mask = (1 << codeSize) - 1;
						}
					}
					old = code;
					while (top > 0 && written < count) {
						out[written++] = stack[--top];
					}
				}
			}
		}
		for (int idx = written; idx < count; idx++) {
			out[idx] = 0;
		}
	}

	@Override
	public void dispose() {
		globalColorTable = null;
		colorTable = null;
		colorIndices = null;
		if (pixmaps != null) {
			for (Pixmap pixmap : pixmaps) {
				pixmap.dispose();
			}
			pixmaps.clear();
		}
		ownedCanvas = null;
		restoreCopy = null;
	}
}
