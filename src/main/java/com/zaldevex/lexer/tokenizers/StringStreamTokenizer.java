package com.zaldevex.lexer.tokenizers;

import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.io.IOException;

/**
 * Pooled tokenizer over a CharSequence, read from position on. Character classes are kept in
 * charTypes as bit sets: whitespace, digit ('0'-'9', '.', '-'), word letter, comment start ('/').
 * A type of 0 makes a character an ordinary one-character token. A word goes on over letters and
 * digits, so "this.w" is one word.
 * When eolSignificant is set, the end of the source ends the last line too: a '\n' is given
 * before -1. Reading again after -1 throws an IOException.
 */
public class StringStreamTokenizer implements ITokenizer, ObjPool.ObjPoolable {

	public static final byte CT_WHITESPACE = 1;
	public static final byte CT_DIGIT = 2;
	public static final byte CT_ALPHA = 4;
	public static final byte CT_COMMENT = 16;

	static {
		PoolLv1.pools.put(StringStreamTokenizer.class, new ObjPool() {
			@Override
			public Object create() {
				return new StringStreamTokenizer();
			}
		});
	}

	public final byte[] charTypes = new byte[256];
	public CharSequence source;
	public int position;
	public boolean eolSignificant;
	public boolean slashComments;

	public int ttype = -4;
	public String word;
	public double number;
	public boolean pushedBack;
	public boolean eofReturned;

	public StringStreamTokenizer() {
		reset();
	}

	public static StringStreamTokenizer obtain() {
		return PoolLv1.obtain(StringStreamTokenizer.class);
	}

	@Override
	public void reset() {
		for (int c = 0; c < charTypes.length; c++) {
			byte type = 0;
			if (c <= ' ') {
				type = CT_WHITESPACE;
			} else if ((c >= '0' && c <= '9') || c == '.' || c == '-') {
				type = CT_DIGIT;
			} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_' || c >= 128 + 32) {
				type = CT_ALPHA;
			} else if (c == '/') {
				type = CT_COMMENT;
			}
			charTypes[c] = type;
		}
		source = null;
		position = 0;
		eolSignificant = false;
		slashComments = false;
		ttype = -4;
		word = null;
		number = 0;
		pushedBack = false;
		eofReturned = false;
	}

	private int typeOf(int c) {
		return c < charTypes.length ? charTypes[c] : CT_ALPHA;
	}

	private int peek() {
		return position < source.length() ? source.charAt(position) : -1;
	}

	@Override
	public int nextToken() throws IOException {
		if (pushedBack) {
			pushedBack = false;
			return ttype;
		}
		word = null;
		while (true) {
			int c = peek();
			if (c < 0) {
				if (eolSignificant && ttype != TT_EOL && ttype != -4 && ttype != TT_EOF) {
					return ttype = TT_EOL;
				}
				if (eofReturned) {
					throw new IOException("read past the end of the source");
				}
				eofReturned = true;
				return ttype = TT_EOF;
			}
			position++;
			if (c == '\r' || c == '\n') {
				if (c == '\r' && peek() == '\n') {
					position++;
				}
				if (eolSignificant) {
					return ttype = TT_EOL;
				}
				continue;
			}
			int type = typeOf(c);
			if ((type & CT_WHITESPACE) != 0) {
				continue;
			}
			if (c == '/' && slashComments && peek() == '/') {
				skipLine();
				continue;
			}
			if ((type & CT_DIGIT) != 0 && readNumber(c)) {
				return ttype = TT_NUMBER;
			}
			if ((type & CT_ALPHA) != 0) {
				int start = position - 1;
				while (peek() >= 0 && (typeOf(peek()) & (CT_ALPHA | CT_DIGIT)) != 0) {
					position++;
				}
				word = source.subSequence(start, position).toString();
				return ttype = TT_WORD;
			}
			if ((type & CT_COMMENT) != 0) {
				skipLine();
				continue;
			}
			return ttype = c;
		}
	}

	/**
	 * Reads a number that starts with c: an optional '-', digits and one '.'. A lone '-' or '.'
	 * is an ordinary character, read as such.
	 */
	private boolean readNumber(int c) {
		int start = position - 1;
		boolean negative = c == '-';
		boolean dot = c == '.';
		boolean digits = c >= '0' && c <= '9';
		while (true) {
			int d = peek();
			if (d >= '0' && d <= '9' && (typeOf(d) & CT_DIGIT) != 0) {
				digits = true;
			} else if (d == '.' && !dot && (typeOf(d) & CT_DIGIT) != 0) {
				dot = true;
			} else {
				break;
			}
			position++;
		}
		if (!digits) {
			position = start + 1;
			return false;
		}
		int from = negative ? start + 1 : start;
		double value = Double.parseDouble(source.subSequence(from, position).toString());
		number = negative ? -value : value;
		return true;
	}

	private void skipLine() {
		while (peek() >= 0 && peek() != '\n' && peek() != '\r') {
			position++;
		}
	}

	@Override
	public void pushBack() {
		if (ttype != -4) {
			pushedBack = true;
		}
	}

	@Override
	public int currentToken() {
		return ttype;
	}

	@Override
	public String getWord() {
		return word;
	}

	@Override
	public double getNumber() {
		return number;
	}
}
