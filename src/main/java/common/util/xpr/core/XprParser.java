/*
 * Turns an expression string into a tree of pooled XprVal nodes by recursive descent over one
 * shared cursor. parseTerm reads one operand and, when asked, gathers a following operator chain
 * and folds it by priority. Because pos, end and text are shared, both entry points lock the
 * parser while parsing.
 */
package common.util.xpr.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.textParse.DefaultTextParser;

public class XprParser {
	public static XprParser instance;

	/**
	 * Returns an Xpr holding both the tree and its source, so XprContextHelper.evaluate can skip
	 * reparsing.
	 */
	public static Xpr parse(String source) {
		if (instance == null)
			instance = new XprParser();

		synchronized (instance) {
			Xpr xpr = new Xpr();
			xpr.value = instance.parseSource(source);
			xpr.source = source;
			return xpr;
		}
	}

	public int pos, end;

	public String text;

	public XprParser() {}

	// low-level utils
	public char peekChar() {
		// Caller must keep pos < end, else charAt throws StringIndexOutOfBoundsException.
		return text.charAt(pos);
	}

	public boolean atEnd() {
		return pos == end;
	}

	public XprVal parseExpression() {
		return parseTerm(true);
	}

	public XprVal parseSource(String source) {
		synchronized (this) {
			// reset parsing context.
			pos = 0;
			text = source;
			end = text.length();

			XprVal eval = parseExpression();

			// Leftover text, such as the ')' in 'a)', is reported instead of returned.
			if (atEnd()) {
				return eval;
			} else {
				LangHelper.failWith(
						String.format("Unexpected remaining text '%s' in source expression '%s'", text.substring(pos), source));
				return null;
			}
		}
	}

	/**
	 * Operands inside a chain are parsed with rec false, so the chain is folded once, by the outer
	 * call.
	 */
	public XprVal parseTerm(boolean rec) {
		if (atEnd())
			return null;

		int start = skipWhitespace();
		if (atEnd())
			return null;

		XprVal el;

		char nc = peekChar();
		if (nc == '\'') {
			// pending literal const
			int i = text.indexOf('\'', start + 1);
			// An empty literal also fails: for '' the quote is found at start + 1.
			LangHelper.validateWithMessage(i > start + 1, "Literal const close token not found");
			pos = i + 1;

			String substring = text.substring(start + 1, i);

			XprVal rv = XprVal.obtain();
			rv.objectValue = substring;
			rv.valueType = XprValType.objectType;

			return rv;
		}
		if (nc == '(') {
			pos++;
			el = parseExpression();

			// Trailing whitespace is already skipped by the inner call, so the next char must
			// close the parenthesis.
			LangHelper.validateWithMessage(peekChar() == ')',
					"char at position " + pos + " must be " + ')' + " source is " + text);

			pos++;
		} else if (nc == '-') {
			pos++;
			XprVal rt = parseTerm(false);
			XprMathOperation m = PoolLv2.get(XprMathOperation.class);
			el = m;
			// Negation is -1 times the next single operand, so -3+5 becomes sum(mul(-1,3),5) = 2.
			m.init(XprMathOperationType.mul, new XprVal(-1), rt);
		} else
			el = null;

		if (el == null) {
			// expect tokens
			int stop = scanWhile(operatorFilter);

			if (start == stop)
				return null; // ignore

			String substance = text.substring(start, stop);
			// optimizations
			const0 : {
				char fst = substance.charAt(0);
				if (fst == '\'') {
					String substring = substance.substring(1, substance.length() - 1);
					XprVal rv = XprVal.obtain();
					rv.objectValue = substring;
					rv.valueType = XprValType.objectType;
					el = rv;
					break const0;
				}
			}

			if (el == null) {
				if (Character.isDigit(substance.charAt(0)))
					try {
						float floatValue = Float.parseFloat(substance);
						XprVal obj = XprVal.obtain();
						obj.floatValue = floatValue;
						obj.valueType = XprValType.floatType;
						el = obj;
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
			}

			if (el == null) {
				char chr = substance.charAt(0);
				// Tokens Float.parseFloat rejects, or that begin with '#', go to
				// DefaultTextParser.parseInt; a null result leaves the token to become a function
				// name.
				if (Character.isDigit(chr) || chr == '-' || chr == '#') {
					try {
						Integer aLong = DefaultTextParser.parseInt(substance);
						if (aLong != null) {
							XprVal obj = XprVal.obtain();
							obj.intValue = aLong;
							obj.valueType = XprValType.intType;
							el = obj;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}

			if (el == null) {
				XprFunction function = PoolLv2.get(XprFunction.class);
				function.name = substance;
				el = function;
				if (!atEnd()) {
					// The '(' must follow the name directly; with whitespace between them no
					// argument list is read.
					if ((nc = peekChar()) == '(') {
						pos++;

						do {
							XprVal arg = parseExpression();
							// An empty slot, as in f(), yields null and is skipped.
							if (arg != null) {
								if (function.args == null)
									function.args = PoolLv2.get(Array.class);

								function.args.add(arg);
							}

							skipWhitespace();
							nc = peekChar();

							if (nc == ',') {
								pos++;
								continue;
							} else if (nc == ')') {
								nc = text.charAt(pos++);
								break;
							} else {
								LangHelper.failWith(String.format("Unexpected character: '%s' (%d), source=%s",
										Character.valueOf(nc), Integer.valueOf(pos), text));
								return null;
							}
						} while (true);
					}
				}
			}
		}
		skipWhitespace();

		// One operator builds a single XprMathOperation; a second switches to parallel lists where
		// operator i in mso joins operands i and i+1 in mso_els.
		if (rec) {
			// check if expression continues
			XprMathOperationType firstOp = null;
			XprMathOperationType op;
			XprVal other, firstEl = null;
			Array<XprMathOperationType> mso = null;
			Array<XprVal> mso_els = null;
			f: do {
				if (atEnd())
					break f;
				op = XprMathOperationType.resolve(peekChar());
				if (op == null) {
					break f;
				}

				if (firstOp != null) {
					// switching to multiple operations mode, push back last item.
					mso = PoolLv2.get(Array.class);
					mso.add(firstOp);
					mso_els = PoolLv2.get(Array.class);
					mso_els.add(el);
					mso_els.add(firstEl);
				}
				pos++;
				other = parseTerm(false);
				LangHelper.validate(other != null);
				if (mso != null) {
					mso.add(op);
					mso_els.add(other);
					firstOp = null;
					firstEl = null;
				} else {
					firstOp = op;
					firstEl = other;
				}
			} while (true);

			if (firstEl != null) {
				// assume simple NO priority case
				XprMathOperation o = PoolLv2.get(XprMathOperation.class);
				o.init(firstOp, el, firstEl);
				return o;

			} else if (mso != null) {
				// priority collapse
				while (true) {
					int size = mso.size;

					if (size <= 0)
						break;

					XprMathOperationType choosedOp = mso.get(0);
					int choosedIndex = 0;
					for (int i = 1; i < size; i++) {
						XprMathOperationType t = mso.get(i);
						if (t.priority > choosedOp.priority) {
							choosedOp = t;
							choosedIndex = i;
						}
					}

					XprMathOperationType nextChoosedOp = mso.removeIndex(choosedIndex);
					XprVal nextFirstEl = mso_els.removeIndex(choosedIndex);
					XprVal nextOtherEl = mso_els.get(choosedIndex);

					XprMathOperation next = PoolLv2.get(XprMathOperation.class);

					next.init(nextChoosedOp, nextFirstEl, nextOtherEl);
					el = next;

					mso_els.set(choosedIndex, el);
				}

				PoolLv2.free(mso);
				// The final node is removed before freeAll so the returned tree is not handed back
				// to the pool.
				mso_els.removeValue(el, true);
				PoolLv2.freeAll(mso_els);
				mso_els.clear();
				PoolLv2.free(mso_els);
			}
		}

		return el;
	}

	/**
	 * Advance cursor while {@link Callable.CharFilter} accepts chars.
	 * 
	 * @return ret-L: index of the first rejected char, or ret-L == source.length if filter pass all chars.
	 */
	public int scanWhile(Callable.CharFilter f) {
		boolean nope;
		char chr;
		int i = pos;
		for (; i < end; i++) {
			chr = text.charAt(i);
			nope = !f.accept(chr);
			if (nope) {
				break;
			}
		}

		this.pos = i;
		return i;
	}

	@Override
	public String toString() {
		return StringHelper.format("cur=%d, len=%d, src=%s", pos, end, text);
	}

	/**
	 * Advance cursor while {@link Character#isWhitespace(char)} or no-break space.
	 * 
	 * @return ret-L: pos value after advancement.
	 */
	public int skipWhitespace() {
		return scanWhile(whitespaceFilter);
	}

	public static final Callable.CharFilter whitespaceFilter = new Callable.CharFilter() {

		@Override
		public boolean accept(char chr) {
			// no-break space counts as whitespace too
			return '\u00a0' == (chr) || Character.isWhitespace(chr);
		}
	};

	public static final Callable.CharFilter operatorFilter = new Callable.CharFilter() {

		@Override
		public boolean accept(char chr) {
			// Characters that end a token; digits, quotes, '.' and '#' extend it.
			return " !+-/*=|\\^,:;?<>&@%()[]".indexOf(chr) == -1;
		}
	};
}
