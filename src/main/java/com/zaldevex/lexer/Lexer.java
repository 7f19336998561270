/*
 * Parses and evaluates assignment statements of the form name = expression, or = expression, by
 * recursive descent over a tokenizer. evaluateStatements splits input on semicolons and runs
 * evaluateExpression for each piece against one shared variable map. Each parse level calls the
 * next tighter one and pushes back a token it does not consume: bitwise &, | and #, then + and -,
 * then * and /, then right-associative ^, then prefix ! and -, then atoms. Parsed trees come from
 * PoolLv1 and are released after evaluation.
 */
package com.zaldevex.lexer;

import com.zaldevex.lexer.tokenizers.ITokenizer;
import com.zaldevex.lexer.tokenizers.StringStreamTokenizer;

import common.gdx.app.App;
import common.gdx.utils.StringBuildHelper;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.HashMap;

public class Lexer extends Expression {

	public Lexer() {
	}

	public static boolean debugEnabled = App.setupFlag ? false : false;

	/**
	 * continuously evaluate tokens, check to make sure syntax is all good.
	 */
	public static double evaluateExpression(CharSequence source, HashMap<String, Double> vars) {

		Expression assignment;
		int nextToken;
		String varA = null;
		double res = 0.0;

		final StringStreamTokenizer tokitey = StringStreamTokenizer.obtain();
		tokitey.eolSignificant = true;
		tokitey.slashComments = true;
		// '/' and '-' are read as ordinary characters
		if ('/' < tokitey.charTypes.length) {
			tokitey.charTypes['/'] = 0;
		}
		if ('-' < tokitey.charTypes.length) {
			tokitey.charTypes['-'] = 0;
		}
		tokitey.source = source;
		tokitey.position = 0;

		try {

			// Reads one statement per pass; a line that fails to parse is reported and skipped,
			// and the loop stops after the first statement that evaluates, whose value is
			// returned.
			while (true) {
				nextToken = '\n';
				try {
					nextToken = tokitey.nextToken();
					if (nextToken == -1) { // end of input
						LangHelper.failWith("Lexer.TT_EOF");
						break;
					}
					
					if (nextToken == '\n') continue;

					// A leading word is the assignment target; with no word, "= 2*3" is still
					// evaluated to 6 but nothing is stored.
					if (nextToken == -3) { // word
						varA = tokitey.word;
						nextToken = tokitey.nextToken();
					} else {
						varA = null;
					}

					if (nextToken == '=') {
						assignment = parseBitwise(tokitey);
					} else {
						LangHelper.failWith("missing initial '=' sign.");break;
					}

				} catch (RuntimeException ex) {
					ex.printStackTrace();

					System.out.println("\nSyntax Error detected! - " + ex);

					// Skipping to the end of line resynchronises the tokenizer so the next loop
					// pass starts at a fresh statement.
					while (nextToken != '\n') {
						nextToken = tokitey.nextToken(); // eat tokens up to end of line.
					}
					continue;
				}

				// The whole line must be consumed by the expression; leftovers such as the extra
				// paren in "x = (1+2))" are reported and that line is skipped.
				nextToken = tokitey.nextToken();
				
				if (nextToken != '\n')
				{

					if (nextToken == ')') {
						System.out.println("\nSyntax Error detected! - To many closing parens.");
					} else {
						System.out.println("\nBogus token on input - " + nextToken);
					}

					while (nextToken != '\n') {
						nextToken = tokitey.nextToken(); // eat tokens up to end of line.
					}
					continue;
				}

				// The tree is evaluated before it is released, since releasing hands its nodes
				// back to the pool for reuse.
				res = assignment.evaluate(vars);

				if (debugEnabled) {
					System.out.println("Parsed expression : " + assignment.format() +
							" Value is : " + res + " Assigned to : " + varA);
				}

				PoolLv1.release(assignment);

				if (varA != null)
					vars.put(varA, res);

				break;
			}
		} catch (IOException ioexc) {
			LangHelper.failCause(ioexc);
		} finally {
			// The tokenizer goes back to the pool whether parsing succeeded or not.
			PoolLv1.release(tokitey);
		}

		return res;

	}

	// Parsing

	public static Expression parseUnary(ITokenizer in) {
		int nextToken;
		Expression result;
		try {
			nextToken = in.nextToken();
			// Prefix operators recurse, so "--3" nests two negations and gives 3.
			if (nextToken == '!') {

				Expression next = parseUnary(in);

				result = PoolLv1.obtain(Expression.class);
				result.left = null;
				result.right = next;
				result.operator = 9;

			} else if (nextToken == '-') {
				
				Expression next = parseUnary(in);

				result = PoolLv1.obtain(Expression.class);
				result.left = null;
				result.right = next;
				result.operator = 10;

			} else {
				// Any other token belongs to an atom, so it is returned to the tokenizer before
				// parseAtom reads it.
				in.pushBack(); // push back nextToken
				/* parse an atom as the next item. */
				result = parseAtom(in);
			}
			return result;
		} catch (IOException ex) {
			LangHelper.failWithCause("Caught an I/O Exception."
					, ex);
		}
		return null;
	}

	public static Expression parseAtom(ITokenizer in) {
		Expression result;
		int nextToken;
		try {

			nextToken = in.nextToken();
			if (nextToken == -3) { // word
				result = VariableExpression.create(in.getWord());
				return result;
			} else if (nextToken == -2) { // number
				result = ConstantExpression.create(in.getNumber());
				return result;
			} else if (nextToken == '(') {
				// A parenthesised group restarts at the lowest precedence level and must be closed
				// by ')'.
				result = parseBitwise(in);
				in.nextToken();
				if (in.currentToken() == ')') {
					return result;
				} else {
					in.pushBack();
					LangHelper.failWith("Mismatched parenthesis.");
				}
			} else {
				in.pushBack();
				LangHelper.failWith("Unexpected symbol on input. " + nextToken + " " + (char)nextToken);
			}
		} catch (IOException ioex) {
			LangHelper.failWith("Caught an I/O exception.");
			}
		return null;
	}


	/**
	 * Folds + and - left to right, so "8-3-2" builds ((8-3)-2) and evaluates to 3.
	 */
	public static Expression parseAdditive(ITokenizer in) {
		Expression result = parseMultiplicative(in);
		Expression next;
		int nextToken;

		boolean done = false;
		while (!done) {
			try {
				nextToken = in.nextToken();

				switch (nextToken) {
					case '+' :
						next = parseMultiplicative(in);
						result = create(1, result, next);
						break;
					case '-':
						next = parseMultiplicative(in);
						result = create(2, result, next);
						break;
					default :
						done = true;
						in.pushBack(); // push back
						break;
				}
			} catch (IOException ex) {
				LangHelper.failWith("Caught an I/O Exception.");
			}

		}
		return result;
	}

	/**
	 * Lowest-precedence level: "1|2+4" parses as 1|(2+4) and gives 7.
	 */
	public static Expression parseBitwise(ITokenizer in) {
		Expression result = parseAdditive(in);
		Expression next;
		int nextToken;

		boolean done = false;
		while (!done) {
			try {
				nextToken = in.nextToken();

				switch (nextToken) {

					case '&' :
						next = parseAdditive(in);
						result = create(6, result, next);
						break;

					case '|' :
						next = parseAdditive(in);
						result = create(7, result, next);
						break;

					case '#' :
						next = parseAdditive(in);
						result = create(8, result, next);
						break;

					default :
						done = true;
						in.pushBack(); // push back
						break;
				}
			} catch (IOException ex) {
				LangHelper.failWith("Got an I/O Exception.");
			}

		}
		return result;
	}

	/**
	 * Binds tighter than + and -, so "2+3*4" groups as 2+(3*4) = 14; the loop keeps the chain
	 * left-associative.
	 */
	public static Expression parseMultiplicative(ITokenizer in) {
		Expression result = parsePower(in);
		Expression next;
		int nextToken;

		boolean done = false;
		while (!done) {
			try {
				nextToken = in.nextToken();
				switch (nextToken) {
					case '*' :
						next = parsePower(in);
						result = create(3, result, next);
						break;
					case '/' :
						next = parsePower(in);
						result = create(4, result, next);
						break;
					default :
						done = true;
						in.pushBack(); // push back
						break;
				}
			} catch (IOException ioex) {
				LangHelper.failWith("Caught an I/O exception.");
			}
		}
		return result;
	}

	// Exponentiation is right-associative.
	public static Expression parsePower(ITokenizer in) {
		Expression result = parseUnary(in);
		Expression next;
		int nextToken;

		try {
			nextToken = in.nextToken();
			if (nextToken == '^') {
				// Recursing here instead of looping makes "2^3^2" mean 2^(3^2) = 512; because
				// parseUnary runs first, "-2^2" is (-2)^2 = 4.
				next = parsePower(in);
				result = create(5, result, next);
			} else {
				// no exponent, value is returned
				in.pushBack(); // push back
			}
		} catch (IOException ioex) {
			LangHelper.failWith("Caught an I/O Exception.");
		}
		return result;
	}

	/**
	 * Puts the given name/value pairs into a new variable map and evaluates the statements with it.
	 */
	public static double evaluateWithVars(CharSequence ba, Object... pairs) {
		HashMap<String, Double> vars = PoolLv1.obtainHashMap();
		ArrayUtils.putPairs(vars, pairs);
		return evaluateStatements(ba, vars);
	}

	public static double evaluateStatements(CharSequence ba, HashMap<String, Double> vars) {

		double lastz = 0;

		// Input without ';' is evaluated as a single statement; otherwise each piece runs in order
		// against the same map, so a piece can read a variable assigned by an earlier one, and the
		// last piece's value is returned.
		if (StringHelper.contains(ba, ";")) {

			StringBuildHelper sb = StringBuildHelper.acquire();
			sb.builder.setLength(0);
			sb.builder.append(ba);

			String[] s = sb.splitByChar(';');

			for (CharSequence seq:s) {
				lastz = evaluateExpression(seq, vars);
			}
		} else {
			lastz = evaluateExpression(ba, vars);
		}
		return lastz;
	}

}
