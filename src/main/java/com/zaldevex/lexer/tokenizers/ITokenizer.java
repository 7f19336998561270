package com.zaldevex.lexer.tokenizers;

import java.io.IOException;

/**
 * Token source of the Lexer, in the manner of java.io.StreamTokenizer: nextToken gives -1 at the
 * end of input, -2 for a number, -3 for a word, '\n' for an end of line, else the character.
 */
public interface ITokenizer {

	public static final int TT_EOF = -1;
	public static final int TT_NUMBER = -2;
	public static final int TT_WORD = -3;
	public static final int TT_EOL = '\n';

	/**
	 * Reads the next token and returns its type.
	 */
	public int nextToken() throws IOException;

	/**
	 * The next call of nextToken gives the current token again.
	 */
	public void pushBack();

	/**
	 * Type of the token read last.
	 */
	public int currentToken();

	/**
	 * Text of the last word token.
	 */
	public String getWord();

	/**
	 * Value of the last number token.
	 */
	public double getNumber();
}
