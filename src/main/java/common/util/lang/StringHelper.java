package common.util.lang;

import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The project's string toolbox: emptiness and equality that accept null, lenient number parsing,
 * splitting into pooled lists, joining, padding and formatting, and the character rules of Chinese
 * text and pinyin (ideographs, punctuation, tone marks). Lists handed out come from the
 * LangHelper pool; callers give them back with PoolLv1.release or LangHelper.releaseList.
 */
public class StringHelper {

	public static final String NEW_LINE = "\n";
	/** The no-break space, typed where a normal space would break a line. */
	public static final String ALT_SPACE = "\u00a0";
	/** Separates the meanings of a dictionary definition. */
	public static final char SEPARATOR = ';';
	public static final char whitespace = ' ';

	/** Ends of a sentence: the next letter is capitalized. */
	public static final char[] CAPITALIZE_AFTER_CHARS = {'.', '!', '?', '\u3002', '\uff01', '\uff1f'};
	/** Chinese punctuation that may stand alone as a grammar symbol. */
	public static final char[] SINGLE_SYMBOLS = {'\uff0c', '\u3002', '\uff1f', '\uff01', '\u3001', '\uff1b', '\uff1a', '\u2026'};

	/** Latin punctuation in Chinese text becomes its full-width form (pairs: from, to). */
	public static final char[] CHAR_REPLACEMENTS = {',', '\uff0c', '?', '\uff1f', '!', '\uff01', ':', '\uff1a', ';', '\uff1b'};
	/** Brackets and quotes in Chinese text become their Chinese forms (pairs: from, to). */
	public static final char[] EXTRA_CHAR_REPLACEMENTS = {'(', '\uff08', ')', '\uff09', '"', '\u201c'};
	/** Pairs: from, to. */
	public static final String[] STRING_REPLACEMENTS = {"...", "\u2026", "\uff0c ", "\uff0c", "\u3002 ", "\u3002"};
	/** Escaped line breaks typed in data become real ones (pairs: from, to). */
	public static final String[] DEFAULT_REPLACEMENTS = {"\\n", "\n"};
	/** Digits become Chinese numerals (pairs: from, to). */
	public static final String[] NUMBER_REPLACEMENTS = {"0", "\u96f6", "1", "\u4e00", "2", "\u4e8c", "3", "\u4e09", "4",
			"\u56db", "5", "\u4e94", "6", "\u516d", "7", "\u4e03", "8", "\u516b", "9", "\u4e5d"};
	/** The "U+" in front of a code point in the Unihan tables (pairs: from, to). */
	public static final String[] UNICODE_CHAR_CODE_HEADER = {"U+", ""};

	/** Pinyin vowels with their four tone marks, tone 1 to 4. */
	public static final char[] aTones = {'\u0101', '\u00e1', '\u01ce', '\u00e0'};
	public static final char[] eTones = {'\u0113', '\u00e9', '\u011b', '\u00e8'};
	public static final char[] iTones = {'\u012b', '\u00ed', '\u01d0', '\u00ec'};
	public static final char[] oTones = {'\u014d', '\u00f3', '\u01d2', '\u00f2'};
	public static final char[] uTones = {'\u016b', '\u00fa', '\u01d4', '\u00f9', '\u01d6', '\u01d8', '\u01da', '\u01dc'};
	/** Tone marks written as combining characters after the vowel, tone 1 to 4. */
	public static final char[] toneMarks = {'\u0304', '\u0301', '\u030c', '\u0300'};

	/** Look-alikes found in pinyin text become the letters themselves (pairs: from, to): ɑ, ɡ, curly apostrophes. */
	public static final char[] charReplacements = {'\u0251', 'a', '\u0261', 'g', '\u2019', '\'', '\u2018', '\''};

	/** Whitespace and punctuation, Latin and Chinese: the characters that carry no word. */
	public static final char[] ignoredChars = (" \t\r\n\u00a0\u3000.,;:!?'\"()[]{}<>-_/\\|*+=~`@#$%^&"
			+ "\uff0c\u3002\uff1f\uff01\u3001\uff1b\uff1a\u201c\u201d\u2018\u2019\uff08\uff09\u300a\u300b\u3010\u3011\u2026\u2014\uff5e\u00b7")
			.toCharArray();

	/** Letters and digits: what makes a text worth translating. */
	public static final String COUNTED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	public static final String floatFormat = "%.1f";
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
	public static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);

	/** Character sets the font packer draws from. */
	public enum CharData {
		eu_Basic_Latin(" !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"),
		eu_Basic_Latin_numbers("0123456789"),
		chinese_punctuation("\uff0c\u3002\uff1f\uff01\u3001\uff1b\uff1a\u201c\u201d\u2018\u2019\uff08\uff09\u300a\u300b\u3010\u3011\u2026\u2014\uff5e\u00b7"),
		chinese_numerals("\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u767e\u5343\u4e07");

		public final String chars;

		CharData(String chars) {
			this.chars = chars;
		}

		@Override
		public String toString() {
			return chars;
		}
	}

	/** The letters of pinyin that carry a tone mark, and ü. */
	public static String pinyinChars() {
		return new String(aTones) + new String(eTones) + new String(iTones) + new String(oTones) + new String(uTones) + "\u00fc";
	}

	// ---------------------------------------------------------------- emptiness

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	/** Null, empty, or only whitespace. */
	public static boolean isBlank(CharSequence s) {
		if (s == null) {
			return true;
		}
		for (int i = 0, n = s.length(); i < n; i++) {
			if (!Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '\u00a0') {
				return false;
			}
		}
		return true;
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static final EachElementAction<CharSequence> IS_EMPTY = new EachElementAction<CharSequence>() {
		@Override
		public boolean run(CharSequence element, int idx) {
			return isEmpty(element);
		}
	};

	/** For lists of strings or of characters (TestGifSymbolsPreviewScreen's). */
	public static final EachElementAction<Object> isBlank = new EachElementAction<Object>() {
		@Override
		public boolean run(Object element, int idx) {
			return element == null || isBlank(element.toString());
		}
	};

	// ---------------------------------------------------------------- equality and comparison

	/**
	 * Null equals only null; two texts are equal by their characters, whatever their classes
	 * (a String equals a StringBuilder holding the same text); anything else by equals.
	 */
	public static boolean isEqual(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		if (a instanceof CharSequence && b instanceof CharSequence) {
			CharSequence x = (CharSequence) a;
			CharSequence y = (CharSequence) b;
			int n = x.length();
			if (n != y.length()) {
				return false;
			}
			for (int i = 0; i < n; i++) {
				if (x.charAt(i) != y.charAt(i)) {
					return false;
				}
			}
			return true;
		}
		return a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean equalsAny(Object s, Object... options) {
		for (Object o : options) {
			if (isEqual(s, o)) {
				return true;
			}
		}
		return false;
	}

	/** Null sorts first; otherwise by character code. */
	public static int compare(CharSequence a, CharSequence b) {
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}
		for (int i = 0, n = Math.min(a.length(), b.length()); i < n; i++) {
			int d = a.charAt(i) - b.charAt(i);
			if (d != 0) {
				return d;
			}
		}
		return a.length() - b.length();
	}

	public static final Comparator<String> stringComparator = new Comparator<String>() {
		@Override
		public int compare(String o1, String o2) {
			return StringHelper.compare(o1, o2);
		}
	};

	public static void sortList(List<String> list) {
		Collections.sort(list, stringComparator);
	}

	/** Orders texts by their words: whitespace and punctuation are left out. */
	public static String sortKey(String s) {
		return s == null ? null : strip(s, ignoredChars);
	}

	public static final ObjectsCall<String, String> STRING_MATCHER = new ObjectsCall<String, String>() {
		@Override
		public boolean compare(String a, String b) {
			return isEqual(a, b);
		}
	};

	public static final ObjectsCall<String, String> CONTAINS = new ObjectsCall<String, String>() {
		@Override
		public boolean compare(String text, String part) {
			return contains(text, part);
		}
	};

	/** The text, trimmed, begins with the phrase: "variant of 個" matches "variant of". */
	public static final ObjectsCall<String, String> MATCHES_PHRASE = new ObjectsCall<String, String>() {
		@Override
		public boolean compare(String text, String phrase) {
			return text != null && phrase != null && text.trim().startsWith(phrase);
		}
	};

	/** Matches a class by its simple name or by its full name. */
	public static final ObjectsCall<Class<?>, String> classNameMatcher = new ObjectsCall<Class<?>, String>() {
		@Override
		public boolean compare(Class<?> c, String name) {
			return c != null && name != null && (name.equals(c.getSimpleName()) || name.equals(c.getName()));
		}
	};

	public static final ObjectsCall<String, Integer> isShorterThan = new ObjectsCall<String, Integer>() {
		@Override
		public boolean compare(String s, Integer length) {
			return s != null && s.length() < length.intValue();
		}
	};

	/** True when the text holds one of the symbols, any of whose characters counts. */
	public static final ObjectsCall<String, String[]> containsAnyCharMatch = new ObjectsCall<String, String[]>() {
		@Override
		public boolean compare(String text, String[] symbols) {
			return countCharsIn(text, symbols) > 0;
		}
	};

	/**
	 * '*' stands for any run of characters, '?' for one character; the whole text must match:
	 * wildcardMatch("我是学生", "我*生") is true.
	 */
	public static boolean wildcardMatch(CharSequence text, String pattern) {
		if (text == null || pattern == null) {
			return false;
		}
		int t = 0, p = 0, star = -1, mark = 0;
		int tn = text.length(), pn = pattern.length();
		while (t < tn) {
			if (p < pn && (pattern.charAt(p) == '?' || pattern.charAt(p) == text.charAt(t))) {
				t++;
				p++;
			} else if (p < pn && pattern.charAt(p) == '*') {
				star = p++;
				mark = t;
			} else if (star != -1) {
				p = star + 1;
				t = ++mark;
			} else {
				return false;
			}
		}
		while (p < pn && pattern.charAt(p) == '*') {
			p++;
		}
		return p == pn;
	}

	public static boolean matchesAnyPattern(String name, String[] patterns) {
		if (patterns == null) {
			return false;
		}
		for (String p : patterns) {
			if (wildcardMatch(name, p)) {
				return true;
			}
		}
		return false;
	}

	/** The name equals one of the values, or ends with it. */
	public static boolean matchesOrEndsWithAny(String name, String[] values) {
		for (String v : values) {
			if (name.endsWith(v)) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- searching

	public static boolean contains(CharSequence text, CharSequence part) {
		return indexOf(text, part, 0) >= 0;
	}

	public static boolean containsAll(CharSequence text, String... parts) {
		for (String p : parts) {
			if (!contains(text, p)) {
				return false;
			}
		}
		return true;
	}

	public static boolean containsAny(CharSequence text, String... parts) {
		return findContained(text, parts) != null;
	}

	/** The first of the parts that the text holds, or null. */
	public static String findContained(CharSequence text, String... parts) {
		for (String p : parts) {
			if (contains(text, p)) {
				return p;
			}
		}
		return null;
	}

	/** The word stands in the text with no letter or digit on either side. */
	public static boolean containsWord(CharSequence text, String word) {
		if (isEmpty(word)) {
			return false;
		}
		for (int i = indexOf(text, word, 0); i >= 0; i = indexOf(text, word, i + 1)) {
			int end = i + word.length();
			boolean before = i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1));
			boolean after = end == text.length() || !Character.isLetterOrDigit(text.charAt(end));
			if (before && after) {
				return true;
			}
		}
		return false;
	}

	public static int indexOf(CharSequence text, CharSequence part) {
		return indexOf(text, part, 0);
	}

	/** The first index at or after from where part stands in text, or -1 (also for null). */
	public static int indexOf(CharSequence text, CharSequence part, int from) {
		if (text == null || part == null) {
			return -1;
		}
		for (int i = Math.max(from, 0), last = text.length() - part.length(); i <= last; i++) {
			int j = 0;
			while (j < part.length() && text.charAt(i + j) == part.charAt(j)) {
				j++;
			}
			if (j == part.length()) {
				return i;
			}
		}
		return -1;
	}

	/** The index of the first line that starts with prefix, or -1. */
	public static int indexOfStartingWithIn(String prefix, List<String> lines) {
		for (int i = 0, n = lines.size(); i < n; i++) {
			String line = lines.get(i);
			if (line != null && line.startsWith(prefix)) {
				return i;
			}
		}
		return -1;
	}

	public static boolean containsChar(char c, CharSequence text) {
		if (text == null) {
			return false;
		}
		for (int i = 0, n = text.length(); i < n; i++) {
			if (text.charAt(i) == c) {
				return true;
			}
		}
		return false;
	}

	/** Some element of the array holds the character. */
	public static boolean containsChar(char c, String[] texts) {
		for (String s : texts) {
			if (containsChar(c, s)) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsAnyChar(CharSequence text, char[] chars) {
		if (text == null) {
			return false;
		}
		for (int i = 0, n = text.length(); i < n; i++) {
			if (indexOfChar(chars, text.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsDigit(CharSequence text) {
		if (text == null) {
			return false;
		}
		for (int i = 0, n = text.length(); i < n; i++) {
			if (Character.isDigit(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public static boolean startsWith(CharSequence text, CharSequence prefix) {
		return text != null && prefix != null && prefix.length() <= text.length() && indexOf(text, prefix, 0) == 0;
	}

	public static boolean startsWith(CharSequence text, char c) {
		return text != null && text.length() > 0 && text.charAt(0) == c;
	}

	public static boolean endsWith(CharSequence text, CharSequence suffix) {
		if (text == null || suffix == null || suffix.length() > text.length()) {
			return false;
		}
		return indexOf(text, suffix, text.length() - suffix.length()) >= 0;
	}

	public static boolean endsWith(CharSequence text, char c) {
		return text != null && text.length() > 0 && text.charAt(text.length() - 1) == c;
	}

	/** The first character, or 0 for an empty or null text. */
	public static char firstChar(CharSequence s) {
		return isEmpty(s) ? 0 : s.charAt(0);
	}

	public static final Callable.CRP<Character, CharSequence> firstChar = new Callable.CRP<Character, CharSequence>() {
		@Override
		public Character call(CharSequence s) {
			return firstChar(s);
		}
	};

	/** The first character the filter accepts, or def. */
	public static char findFirst(CharSequence text, EachElementAction<Character> filter, char def) {
		for (int i = 0, n = text == null ? 0 : text.length(); i < n; i++) {
			if (filter.run(text.charAt(i), i)) {
				return text.charAt(i);
			}
		}
		return def;
	}

	// ---------------------------------------------------------------- counting

	/** How often the character stands in the text. */
	public static int countOf(char c, CharSequence text) {
		int count = 0;
		for (int i = 0, n = text == null ? 0 : text.length(); i < n; i++) {
			if (text.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	/** How many of the parts the text holds. */
	public static int countMatches(CharSequence text, String... parts) {
		int count = 0;
		for (String p : parts) {
			if (contains(text, p)) {
				count++;
			}
		}
		return count;
	}

	/** How many characters of the text stand in one of the symbols. */
	public static int countCharsIn(CharSequence text, String... symbols) {
		int count = 0;
		for (int i = 0, n = text == null ? 0 : text.length(); i < n; i++) {
			if (containsChar(text.charAt(i), symbols)) {
				count++;
			}
		}
		return count;
	}

	/** How many characters of the text the filter accepts. */
	public static int countMatching(EachElementAction<Character> filter, CharSequence text) {
		int count = 0;
		for (int i = 0, n = text == null ? 0 : text.length(); i < n; i++) {
			if (filter.run(text.charAt(i), i)) {
				count++;
			}
		}
		return count;
	}

	// ---------------------------------------------------------------- characters of Chinese text

	/** A CJK ideograph, radical or stroke, or the ideographic zero 〇. */
	public static boolean isChineseChar(char c) {
		return (c >= '\u4e00' && c <= '\u9fff') || (c >= '\u3400' && c <= '\u4dbf') || (c >= '\uf900' && c <= '\ufaff')
				|| (c >= '\u2e80' && c <= '\u2fdf') || (c >= '\u31c0' && c <= '\u31ef') || c == '\u3007'
				|| Character.isSurrogate(c);
	}

	/** Chinese punctuation, full-width forms and the other CJK symbols. */
	public static boolean isAsiaChar(char c) {
		return isChineseChar(c) || (c >= '\u3000' && c <= '\u303f') || (c >= '\uff00' && c <= '\uffef')
				|| (c >= '\u3040' && c <= '\u30ff') || c == '\u2026' || c == '\u201c' || c == '\u201d' || c == '\u2018'
				|| c == '\u2019' || c == '\u2014' || c == '\u00b7';
	}

	/** Not empty, and every character is a Chinese one. */
	public static boolean isChinese(CharSequence s) {
		if (isEmpty(s)) {
			return false;
		}
		for (int i = 0, n = s.length(); i < n; i++) {
			if (!isChineseChar(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean containsChinese(CharSequence s) {
		for (int i = 0, n = s == null ? 0 : s.length(); i < n; i++) {
			if (isChineseChar(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public static final EachElementAction<Character> IS_CHINESE_CHAR = new EachElementAction<Character>() {
		@Override
		public boolean run(Character c, int idx) {
			return c != null && isChineseChar(c.charValue());
		}
	};

	public static boolean hasAsiaChar(CharSequence s) {
		for (int i = 0, n = s == null ? 0 : s.length(); i < n; i++) {
			if (isAsiaChar(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Not empty, and every character is Chinese or Asian punctuation; with allowSeparators a list
	 * such as "个, 只" passes too (Latin commas and spaces between the items).
	 */
	public static boolean isAsiaText(CharSequence s, boolean allowSeparators) {
		if (isEmpty(s)) {
			return false;
		}
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			if (!isAsiaChar(c) && !(allowSeparators && (c == ',' || c == ' '))) {
				return false;
			}
		}
		return true;
	}

	/** Holds a Latin letter (a European word rather than a Chinese one). */
	public static boolean hasEuLetter(CharSequence s) {
		for (int i = 0, n = s == null ? 0 : s.length(); i < n; i++) {
			char c = s.charAt(i);
			if (c < '\u0250' && Character.isLetter(c)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAsciiOnly(CharSequence s) {
		for (int i = 0, n = s == null ? 0 : s.length(); i < n; i++) {
			if (s.charAt(i) > 127) {
				return false;
			}
		}
		return true;
	}

	public static String stripChineseChars(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0, n = s.length(); i < n; i++) {
			if (!isChineseChar(s.charAt(i))) {
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	public static boolean isPunctuation(char c) {
		return !Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && indexOfChar(ignoredChars, c) >= 0
				|| Character.getType(c) == Character.OTHER_PUNCTUATION || Character.getType(c) == Character.START_PUNCTUATION
				|| Character.getType(c) == Character.END_PUNCTUATION || Character.getType(c) == Character.INITIAL_QUOTE_PUNCTUATION
				|| Character.getType(c) == Character.FINAL_QUOTE_PUNCTUATION || Character.getType(c) == Character.DASH_PUNCTUATION;
	}

	/** A character that shows a shape: neither whitespace nor a control character. */
	public static boolean isGlyphChar(char c) {
		return !Character.isWhitespace(c) && !Character.isISOControl(c) && c != '\u00a0' && Character.isDefined(c);
	}

	/** A letter or digit of any script: what a word is made of. */
	public static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c);
	}

	/** Spaces in Chinese text stay only between two characters that both allow them. */
	public static boolean allowsSpaceAfter(char c) {
		return !isAsiaChar(c) && c != '(' && c != '[' && c != '"';
	}

	public static boolean allowsSpaceBefore(char c) {
		return !isAsiaChar(c) && ",.;:!?)]\"".indexOf(c) < 0;
	}

	/** Empty, or made only of whitespace and punctuation. */
	public static boolean isIgnoredText(CharSequence s) {
		for (int i = 0, n = s == null ? 0 : s.length(); i < n; i++) {
			if (indexOfChar(ignoredChars, s.charAt(i)) < 0) {
				return false;
			}
		}
		return true;
	}

	/** Accepts the characters that carry words: not whitespace, not punctuation. */
	public static final EachElementAction<Character> charFilter = new EachElementAction<Character>() {
		@Override
		public boolean run(Character c, int idx) {
			return c != null && indexOfChar(ignoredChars, c.charValue()) < 0;
		}
	};

	/** Accepts whitespace and punctuation. */
	public static final EachElementAction<Character> ignoredCharFilter = new EachElementAction<Character>() {
		@Override
		public boolean run(Character c, int idx) {
			return c == null || indexOfChar(ignoredChars, c.charValue()) >= 0;
		}
	};

	/** A text that starts with '*', the mark of entries the program made itself. */
	public static boolean isMarked(CharSequence s) {
		return startsWith(s, '*');
	}

	private static int indexOfChar(char[] chars, char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return i;
			}
		}
		return -1;
	}

	// ---------------------------------------------------------------- pinyin

	/**
	 * The syllable before an erhua 儿 takes the "r" of the 儿, as pinyin writes it: "nǎ" gives
	 * "nǎr". Each call adds one "r", so it is applied once per syllable.
	 */
	public static String erhuaPinyin(String pinyin) {
		return pinyin == null ? null : pinyin + "r";
	}

	// ---------------------------------------------------------------- parsing

	/**
	 * The number in the text, trimmed; "0x" or "#" start a hexadecimal one (colors such as
	 * "#FF0000FF" give their RGBA int). Null, empty or no number gives def.
	 */
	public static int parseInt(CharSequence s, int def) {
		if (isBlank(s)) {
			return def;
		}
		String t = s.toString().trim();
		try {
			if (t.startsWith("#")) {
				return (int) Long.parseLong(t.substring(1), 16);
			}
			if (t.startsWith("0x") || t.startsWith("0X")) {
				return (int) Long.parseLong(t.substring(2), 16);
			}
			return Integer.parseInt(t);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** parseInt with 0 when there is no number. */
	public static int parseInt(CharSequence s) {
		return parseInt(s, 0);
	}

	/** Strict: the text must be a number, or NumberFormatException is thrown. */
	public static Integer parseInteger(String s) {
		return Integer.valueOf(s.trim());
	}

	public static int[] parseIntArray(String[] values) {
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = parseInt(values[i]);
		}
		return result;
	}

	public static long parseLong(CharSequence s, long def) {
		if (isBlank(s)) {
			return def;
		}
		try {
			return Long.parseLong(s.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static long parseLong(CharSequence s) {
		return parseLong(s, 0L);
	}

	public static float parseFloat(CharSequence s, float def) {
		if (isBlank(s)) {
			return def;
		}
		try {
			return Float.parseFloat(s.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static double parseDoubleOr(CharSequence s, double def) {
		if (isBlank(s)) {
			return def;
		}
		try {
			return Double.parseDouble(s.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** "true", "yes", "on" and "1" in any case are true; anything else is false. */
	public static boolean parseBool(CharSequence s) {
		if (s == null) {
			return false;
		}
		String t = s.toString().trim().toLowerCase(Locale.ROOT);
		return t.equals("true") || t.equals("yes") || t.equals("on") || t.equals("1");
	}

	public static String digitsOnly(CharSequence s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0, n = s == null ? 0 : s.length(); i < n; i++) {
			if (Character.isDigit(s.charAt(i))) {
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	/** The digits at the end of the text: "file10" gives "10", "file" gives "". */
	public static String trailingNumber(String s) {
		int i = s.length();
		while (i > 0 && Character.isDigit(s.charAt(i - 1))) {
			i--;
		}
		return s.substring(i);
	}

	// ---------------------------------------------------------------- splitting

	/** The parts between the separators, empty ones included, in a pooled list. */
	public static ArrayList<String> split(CharSequence s, char separator) {
		ArrayList<String> list = LangHelper.newEmptyArrayList();
		splitInto(s, separator, list);
		return list;
	}

	/** Adds the parts to into (a null or empty text adds none) and gives into. */
	public static <C extends Collection<String>> C splitInto(CharSequence s, char separator, C into) {
		if (isEmpty(s)) {
			return into;
		}
		int start = 0;
		for (int i = 0, n = s.length(); i <= n; i++) {
			if (i == n || s.charAt(i) == separator) {
				into.add(s.subSequence(start, i).toString());
				start = i + 1;
			}
		}
		return into;
	}

	public static String[] splitToArray(CharSequence s, char separator) {
		ArrayList<String> list = split(s, separator);
		String[] result = list.toArray(new String[list.size()]);
		LangHelper.releaseList(list);
		return result;
	}

	/** Split on commas. */
	public static String[] splitToArray(CharSequence s) {
		return splitToArray(s, ',');
	}

	/**
	 * The parts, trimmed, into into (a new pooled list when null); empty parts are left out
	 * unless keepEmpty; at most maxParts are taken (all when maxParts <= 0). With maxParts 3,
	 * "to eat; meal" gives "to eat", "meal".
	 */
	public static ArrayList<String> splitExtended(CharSequence s, char separator, ArrayList<String> into,
			boolean keepEmpty, int maxParts) {
		if (into == null) {
			into = LangHelper.newEmptyArrayList();
		}
		ArrayList<String> parts = split(s, separator);
		for (int i = 0, n = parts.size(); i < n && (maxParts <= 0 || into.size() < maxParts); i++) {
			String part = parts.get(i).trim();
			if (keepEmpty || part.length() > 0) {
				into.add(part);
			}
		}
		LangHelper.releaseList(parts);
		return into;
	}

	/** Each character as a one-character string, in a pooled list. */
	public static ArrayList<String> splitChars(CharSequence s) {
		ArrayList<String> list = LangHelper.newEmptyArrayList();
		for (int i = 0, n = s == null ? 0 : s.length(); i < n; i++) {
			list.add(String.valueOf(s.charAt(i)));
		}
		return list;
	}

	/** The parts between the separators, trimmed, one a line: definitions shown one meaning a line. */
	public static String separateBy(CharSequence s, char separator) {
		ArrayList<String> parts = splitExtended(s, separator, null, false, 0);
		String result = join(parts, NEW_LINE);
		LangHelper.releaseList(parts);
		return result;
	}

	/** The index-th part between the separators, or null when there are fewer parts. */
	public static String getToken(CharSequence s, char separator, int index) {
		ArrayList<String> parts = split(s, separator);
		String result = index < parts.size() ? parts.get(index) : null;
		LangHelper.releaseList(parts);
		return result;
	}

	public static ArrayList<String> toStringList(Iterable<?> items) {
		ArrayList<String> list = LangHelper.newEmptyArrayList();
		for (Object o : items) {
			list.add(String.valueOf(o));
		}
		return list;
	}

	// ---------------------------------------------------------------- cutting and changing

	/** The text before the first separator; the whole text when there is none. */
	public static String substringBefore(String s, char separator) {
		if (s == null) {
			return null;
		}
		int i = s.indexOf(separator);
		return i < 0 ? s : s.substring(0, i);
	}

	public static String substringBefore(String s, String separator) {
		if (s == null) {
			return null;
		}
		int i = s.indexOf(separator);
		return i < 0 ? s : s.substring(0, i);
	}

	/** The text after the first separator; "" when there is none. */
	public static String substringAfter(String s, char separator) {
		return substringAfter(s, separator, "");
	}

	/** The text after the first separator; def when there is none. */
	public static String substringAfter(String s, char separator, String def) {
		int i = s == null ? -1 : s.indexOf(separator);
		return i < 0 ? def : s.substring(i + 1);
	}

	public static String substringAfter(String s, String separator, String def) {
		int i = s == null ? -1 : s.indexOf(separator);
		return i < 0 ? def : s.substring(i + separator.length());
	}

	/** The text after the last separator; def when there is none. */
	public static String substringAfterLast(String s, char separator, String def) {
		int i = s == null ? -1 : s.lastIndexOf(separator);
		return i < 0 ? def : s.substring(i + 1);
	}

	public static String removeSuffix(String s, String suffix) {
		return s != null && suffix != null && s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
	}

	/** The text with the prefix in front, unless it already starts with it. */
	public static String withPrefix(String s, String prefix) {
		return s.startsWith(prefix) ? s : prefix + s;
	}

	public static String removeFirstChars(String s, int count) {
		return s.length() <= count ? "" : s.substring(count);
	}

	public static String truncate(String s, int maxLength) {
		return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
	}

	public static String trim(String s) {
		return s == null ? null : s.trim();
	}

	public static void trimAll(List<String> list) {
		for (int i = 0, n = list.size(); i < n; i++) {
			list.set(i, trim(list.get(i)));
		}
	}

	public static void trimAll(String[] array) {
		for (int i = 0; i < array.length; i++) {
			array[i] = trim(array[i]);
		}
	}

	/** The character taken away from both ends, as often as it stands there. */
	public static String trimChar(String s, char c) {
		if (s == null) {
			return null;
		}
		int start = 0, end = s.length();
		while (start < end && s.charAt(start) == c) {
			start++;
		}
		while (end > start && s.charAt(end - 1) == c) {
			end--;
		}
		return s.substring(start, end);
	}

	/** Every one of the characters taken out of the text. */
	public static String strip(String s, char... chars) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0, n = s.length(); i < n; i++) {
			if (indexOfChar(chars, s.charAt(i)) < 0) {
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	/** Every occurrence of each part taken out, the parts in their order. */
	public static String removeAll(String s, String... parts) {
		if (s == null) {
			return null;
		}
		for (String p : parts) {
			s = replace(s, p, "");
		}
		return s;
	}

	/** Every occurrence of target replaced, literally (no pattern). */
	public static String replace(String s, String target, String replacement) {
		return s == null || isEmpty(target) ? s : s.replace(target, replacement);
	}

	/** Pairs of characters: each first one of a pair is replaced by the second. */
	public static String replaceChars(String s, char... pairs) {
		if (s == null) {
			return null;
		}
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			s = s.replace(pairs[i], pairs[i + 1]);
		}
		return s;
	}

	/** Pairs of texts: each first one of a pair is replaced by the second. */
	public static String applyReplacements(String s, String[] pairs) {
		if (s == null) {
			return null;
		}
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			s = replace(s, pairs[i], pairs[i + 1]);
		}
		return s;
	}

	/** Runs of whitespace become one space; the ends are trimmed. */
	public static String normalizeWhitespace(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		boolean space = false;
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c) || c == '\u00a0') {
				space = sb.length() > 0;
			} else {
				if (space) {
					sb.append(' ');
					space = false;
				}
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Control characters become spaces, runs of whitespace one space, the ends trimmed. */
	public static String clean(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			sb.append(Character.isISOControl(c) ? ' ' : c);
		}
		return normalizeWhitespace(sb.toString());
	}

	/**
	 * The compatibility forms folded (NFKC: the Kangxi radical ⼀ becomes 一, full-width Latin
	 * becomes Latin) and the ends trimmed.
	 */
	public static String normalize(String s) {
		return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFKC).trim();
	}

	public static void normalizeAll(String[] array) {
		for (int i = 0; i < array.length; i++) {
			array[i] = normalize(array[i]);
		}
	}

	public static void normalizeAll(List<String> list) {
		for (int i = 0, n = list.size(); i < n; i++) {
			list.set(i, normalize(list.get(i)));
		}
	}

	/** The other case of a name: its lower-case form. */
	public static String caseVariant(String s) {
		return s == null ? null : s.toLowerCase(Locale.ENGLISH);
	}

	public static String repeat(String s, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(s);
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- joining and formatting

	/**
	 * The items of a collection or an array (primitive arrays included) joined with the
	 * separator; null items count as "null". A text is given back as it is.
	 */
	public static String join(Object items, Object separator) {
		if (items == null) {
			return null;
		}
		if (items instanceof CharSequence) {
			return items.toString();
		}
		String sep = separator == null ? "" : separator.toString();
		StringBuilder sb = new StringBuilder();
		if (items instanceof Iterable) {
			for (Object o : (Iterable<?>) items) {
				sb.append(sep).append(o);
			}
		} else if (items.getClass().isArray()) {
			for (int i = 0, n = Array.getLength(items); i < n; i++) {
				sb.append(sep).append(Array.get(items, i));
			}
		} else {
			return String.valueOf(items);
		}
		return sb.length() == 0 ? "" : sb.substring(sep.length());
	}

	/** Joined with ", ". */
	public static String join(Object items) {
		return join(items, ", ");
	}

	/** The texts the selector gives for the items, joined with the separator (none when null). */
	public static <T> String joinSelected(List<T> items, String separator, Callable.CRP<String, T> selector) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0, n = items.size(); i < n; i++) {
			if (i > 0 && separator != null) {
				sb.append(separator);
			}
			sb.append(selector.call(items.get(i)));
		}
		return sb.toString();
	}

	/** Two texts joined with a space; an empty or null one is left out. */
	public static String joinTexts(String a, String b) {
		if (isEmpty(a)) {
			return b;
		}
		if (isEmpty(b)) {
			return a;
		}
		return a + " " + b;
	}

	/** String.valueOf, but null stays null. */
	public static String stringOf(Object o) {
		return o == null ? null : String.valueOf(o);
	}

	private static final String[] smallNumbers = new String[1000];

	/** The decimal text of the number; small ones are kept and handed out again. */
	public static String numberToString(int n) {
		if (n >= 0 && n < smallNumbers.length) {
			String s = smallNumbers[n];
			if (s == null) {
				s = smallNumbers[n] = Integer.toString(n);
			}
			return s;
		}
		return Integer.toString(n);
	}

	/** Zeros in front up to the width: zeroPad(11, 5) gives "00011". */
	public static String zeroPad(long value, int width) {
		return padLeft(Long.toString(value), width, '0');
	}

	/** Spaces in front up to the width: padLeft(7, 3) gives "  7". */
	public static String padLeft(Object value, int width) {
		return padLeft(String.valueOf(value), width, ' ');
	}

	private static String padLeft(String s, int width, char pad) {
		StringBuilder sb = new StringBuilder(width);
		for (int i = s.length(); i < width; i++) {
			sb.append(pad);
		}
		return sb.append(s).toString();
	}

	/** Eight hex digits, zeros in front: an RGBA color such as "ff0000ff". */
	public static String toHexString(int value) {
		return padLeft(Integer.toHexString(value), 8, '0');
	}

	public static char hexDigit(int value) {
		return Character.forDigit(value & 15, 16);
	}

	public static String format(String pattern, Object... args) {
		return String.format(Locale.ENGLISH, pattern, args);
	}

	/** "mm:ss", with hours in front when there are any. */
	public static String formatTime(long millis) {
		return formatTime(millis, false, false);
	}

	/** "mm:ss", "h:mm:ss" when there are hours or showHoursAlways, ".mmm" after with showMsAlways. */
	public static String formatTime(long millis, boolean showHoursAlways, boolean showMsAlways) {
		StringBuilder sb = new StringBuilder();
		appendTime(sb, millis, showHoursAlways, showMsAlways);
		return sb.toString();
	}

	public static void appendTime(StringBuilder sb, long millis, boolean showHoursAlways, boolean showMsAlways) {
		if (millis < 0) {
			sb.append('-');
			millis = -millis;
		}
		long seconds = millis / 1000;
		long hours = seconds / 3600;
		long minutes = seconds / 60 % 60;
		if (hours > 0 || showHoursAlways) {
			sb.append(hours).append(':');
		}
		sb.append(zeroPad(minutes, 2)).append(':').append(zeroPad(seconds % 60, 2));
		if (showMsAlways) {
			sb.append('.').append(zeroPad(millis % 1000, 3));
		}
	}

	/** Bytes in the largest unit that keeps the number at least 1: "1.5 MB". */
	public static String formatSize(long bytes) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		double size = bytes;
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return unit == 0 ? bytes + " B" : String.format(Locale.ENGLISH, "%.1f %s", size, units[unit]);
	}

	/** The current time for a file name, such as "20240131_235959". */
	public static String getTimeStamp() {
		synchronized (FILE_DATE_FORMAT) {
			return FILE_DATE_FORMAT.format(new Date());
		}
	}

	private static final AtomicLong uniqueCounter = new AtomicLong();

	/** Different on every call in this run. */
	public static String uniqueId() {
		return Long.toString(System.currentTimeMillis(), 36) + "_" + uniqueCounter.incrementAndGet();
	}

	public static String toStackTraceString(Throwable e) {
		StringWriter w = new StringWriter();
		e.printStackTrace(new PrintWriter(w));
		return w.toString();
	}

	/** The simple name of the class, "null" for none. */
	public static String classNameOf(Class<?> c) {
		return c == null ? "null" : c.getSimpleName();
	}

	/**
	 * A short text for a log: null, a class by its simple name, an array or a collection by its
	 * items, anything else by its simple class name and identity hash ("ScreenApi@1b6d3586").
	 */
	public static String describe(Object o) {
		if (o == null) {
			return "null";
		}
		if (o instanceof Class) {
			return classNameOf((Class<?>) o);
		}
		if (o instanceof CharSequence || o instanceof Number || o instanceof Boolean || o instanceof Enum) {
			return o.toString();
		}
		if (o.getClass().isArray() || o instanceof Collection) {
			return "[" + join(o, ", ") + "]";
		}
		return o.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(o));
	}

	/** Characters that stay invisible in a message (line breaks, tabs, other control ones) written out. */
	public static String escape(String s) {
		if (s == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			if (c == '\n') {
				sb.append("\\n");
			} else if (c == '\t') {
				sb.append("\\t");
			} else if (c == '\r') {
				sb.append("\\r");
			} else if (Character.isISOControl(c) || c == '\u00a0' || c == '\u3000') {
				sb.append("\\u").append(padLeft(Integer.toHexString(c), 4, '0'));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** XML text: &amp;, &lt; and &gt; escaped; with quotes also the quotation marks. */
	public static String escapeText(String s, boolean quotes) {
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append(quotes ? "&quot;" : "\"");
				break;
			case '\'':
				sb.append(quotes ? "&apos;" : "'");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String escapeAttribute(String s) {
		return escapeText(s, true);
	}

	/** Accepts the characters a spreadsheet cell may hold: no control characters but line breaks and tabs. */
	public static final EachElementAction<Character> defaultCheck = new EachElementAction<Character>() {
		@Override
		public boolean run(Character c, int idx) {
			char ch = c.charValue();
			return ch == '\n' || ch == '\r' || ch == '\t' || !Character.isISOControl(ch) && ch != '\ufffd';
		}
	};

	/** Fails when the check rejects a character of the text, naming the character and where it stands. */
	public static void checkText(String text, EachElementAction<Character> check) {
		for (int i = 0, n = text.length(); i < n; i++) {
			if (!check.run(text.charAt(i), i)) {
				LangHelper.failWith("Text has a character not allowed (\\u" + padLeft(Integer.toHexString(text.charAt(i)), 4, '0')
						+ ") at " + i + ": " + escape(text));
			}
		}
	}

	/**
	 * Lines of the form "name=value" in the clipboard set the system property name, the way the
	 * program's switches are given (App.getProperty); other lines are left alone.
	 */
	public static void processClipboardConstants(String text) {
		if (isEmpty(text)) {
			return;
		}
		for (String line : text.split("\n")) {
			int eq = line.indexOf('=');
			if (eq > 0) {
				String name = line.substring(0, eq).trim();
				if (name.length() > 0 && name.indexOf(' ') < 0) {
					System.setProperty(name, line.substring(eq + 1).trim());
				}
			}
		}
	}
}
