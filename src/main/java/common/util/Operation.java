package common.util;

/**
 * A comparison or combination. compare(a, b) reads as "a operation b": MORE_THEN.compare(5, 3)
 * is 5 > 3, STARTS_WITH.compare("nihao", "ni") is "nihao" starts with "ni". AND and OR combine
 * holders (see HBooleanSum); on numbers they treat non-zero as true.
 */
public enum Operation {
	AND, OR, ALWAYS_TRUE, EQUALS_TO, MORE_THEN, LESS_THEN, EQUALS_OR_MORE_THEN, EQUALS_OR_LESS_THEN, STARTS_WITH,
	STARTS_WITH_NOT_EQUALS, CONTAINS, CONTAINS_NOT_STARTS_WITH_NOT_EQUALS;

	public boolean compare(long a, long b) {
		switch (this) {
		case AND:
			return a != 0 && b != 0;
		case OR:
			return a != 0 || b != 0;
		case ALWAYS_TRUE:
			return true;
		case EQUALS_TO:
			return a == b;
		case MORE_THEN:
			return a > b;
		case LESS_THEN:
			return a < b;
		case EQUALS_OR_MORE_THEN:
			return a >= b;
		case EQUALS_OR_LESS_THEN:
			return a <= b;
		default:
			// the text operations on numbers compare their decimal digits
			return compare(Long.toString(a), Long.toString(b));
		}
	}

	/** Compares the content of a and b; a null text is never matched, except by ALWAYS_TRUE. */
	public boolean compare(CharSequence a, CharSequence b) {
		if (this == ALWAYS_TRUE) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		switch (this) {
		case EQUALS_TO:
			return contentEquals(a, b);
		case STARTS_WITH:
			return startsWith(a, b);
		case STARTS_WITH_NOT_EQUALS:
			return a.length() > b.length() && startsWith(a, b);
		case CONTAINS:
			return indexOf(a, b) >= 0;
		case CONTAINS_NOT_STARTS_WITH_NOT_EQUALS:
			return !startsWith(a, b) && indexOf(a, b) > 0;
		default:
			return compare(compareText(a, b), 0);
		}
	}

	public boolean compare(CharSequence a, char b) {
		return compare(a, String.valueOf(b));
	}

	private static boolean contentEquals(CharSequence a, CharSequence b) {
		return a.length() == b.length() && startsWith(a, b);
	}

	private static boolean startsWith(CharSequence a, CharSequence prefix) {
		int n = prefix.length();
		if (n > a.length()) {
			return false;
		}
		for (int i = 0; i < n; i++) {
			if (a.charAt(i) != prefix.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	private static int indexOf(CharSequence a, CharSequence part) {
		for (int i = 0, last = a.length() - part.length(); i <= last; i++) {
			boolean found = true;
			for (int j = 0, n = part.length(); j < n && found; j++) {
				found = a.charAt(i + j) == part.charAt(j);
			}
			if (found) {
				return i;
			}
		}
		return -1;
	}

	private static int compareText(CharSequence a, CharSequence b) {
		for (int i = 0, n = Math.min(a.length(), b.length()); i < n; i++) {
			int d = a.charAt(i) - b.charAt(i);
			if (d != 0) {
				return d;
			}
		}
		return a.length() - b.length();
	}

	public static class Methods {
		public static boolean compareLong(Operation op, long a, long b) {
			return op.compare(a, b);
		}
	}
}
