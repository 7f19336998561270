/*
 * Checks how ArrayUtils edits lists in place by predicate, prefix phrase, size and comparator, and
 * how it copies or reuses arrays. Each test builds its lists through list(), so no edit carries
 * over into another test.
 */
package common.util.array;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import common.util.lang.StringHelper;

/** The list and array operations that the jobs filter, cut and register with. */
public class ArrayUtilsListRulesTest {

	/**
	 * Copies into an ArrayList because Arrays.asList is fixed-size and the helpers remove from it.
	 */
	private static ArrayList<String> list(String... items) {
		return new ArrayList<>(Arrays.asList(items));
	}

	/**
	 * True for strings longer than one character; the index argument is not used.
	 */
	private static final EachElementAction<String> LONG = new EachElementAction<String>() {
		@Override
		public boolean run(String s, int index) {
			return s.length() > 1;
		}
	};

	@Test
	public void removeWhereDropsMatchesAndKeepIfKeepsThem() {
		ArrayList<String> removed = list("a", "bb", "c", "dd");
		assertTrue(ArrayUtils.removeWhere(removed, LONG));
		assertEquals(list("a", "c"), removed);
		ArrayList<String> kept = list("a", "bb", "c", "dd");
		assertTrue(ArrayUtils.keepIf(kept, LONG));
		assertEquals(list("bb", "dd"), kept);
		// keepIf returns false when it removes nothing: on the second pass only long strings
		// remain.
		assertFalse(ArrayUtils.keepIf(kept, LONG));
	}

	@Test
	public void definitionsStartingWithAPhraseAreRemoved() {
		ArrayList<String> meanings = list("old variant of 個", "individual", " variant of 个", "a variant");
		// " variant of 个" is removed despite its leading space, while an entry with other words
		// before the phrase ("old variant of") or only part of it ("a variant") stays.
		assertTrue(ArrayUtils.removeMatchingReversed(meanings, "variant of", StringHelper.MATCHES_PHRASE));
		assertEquals(list("old variant of 個", "individual", "a variant"), meanings);
	}

	@Test
	public void truncateToKeepsThatManyElements() {
		List<String> words = list("a", "b", "c", "d", "e");
		ArrayUtils.truncateTo(words, 3);
		assertEquals(list("a", "b", "c"), words);
		// A second call at the same size, and one with a limit above the size, both leave the list
		// as it is.
		ArrayUtils.truncateTo(words, 3);
		assertEquals(3, words.size());
		ArrayUtils.truncateTo(words, Integer.MAX_VALUE);
		assertEquals(3, words.size());
	}

	@Test
	public void takeAndRemoveMovesTheFirstElements() {
		ArrayList<String> source = list("a", "b", "c");
		assertEquals(list("a", "b"), ArrayUtils.takeAndRemove(source, 2));
		assertEquals(list("c"), source);
		// Asking for more elements than remain returns what is left and empties the source.
		assertEquals(list("c"), ArrayUtils.takeAndRemove(source, 5));
		assertTrue(source.isEmpty());
	}

	@Test
	public void duplicatesByComparatorKeepTheFirstOfEachGroup() {
		ArrayList<String> words = list("ma", "MA", "ni", "Ma", "NI");
		// Case-insensitively, "ma", "MA" and "Ma" form one group and "ni" and "NI" another; the
		// first of each in list order stays.
		assertTrue(ArrayUtils.removeDuplicatesBy(words, String.CASE_INSENSITIVE_ORDER));
		assertEquals(list("ma", "ni"), words);
		Comparator<String> byLength = Comparator.comparingInt(String::length);
		// Under a length comparator "xy" counts as present because "ma" also has length 2; "xyz"
		// is new, so the list grows to 3.
		assertFalse(ArrayUtils.addIfAbsent(words, "xy", byLength));
		assertTrue(ArrayUtils.addIfAbsent(words, "xyz", byLength));
		assertEquals(3, words.size());
	}

	@Test
	public void withoutValueRemovesEveryOccurrenceIntoANewArray() {
		int[] ids = {1, 2, 1, 3};
		assertArrayEquals(new int[] {2, 3}, ArrayUtils.withoutValue(ids, 1));
		int[] copy = ArrayUtils.withoutValue(ids, 9);
		assertArrayEquals(ids, copy);
		// Even when nothing is removed, the result is a new array and not the input.
		assertFalse(ids == copy);
	}

	@Test
	public void listenerSlotsAreFreedByIdentityAndReused() {
		// new String gives a and b equal text but separate identities, so only identity checks can
		// tell them apart.
		String a = new String("x"), b = new String("x"), c = "c";
		String[] slots = {a, b};
		// The index of the nulled slot comes back, 1 for b; an equal but distinct string finds no
		// slot and gives -1.
		assertEquals(1, ArrayUtils.nullOutIdentity(b, slots));
		assertEquals(-1, ArrayUtils.nullOutIdentity(new String("x"), slots));
		assertSame(a, slots[0]);
		// The freed slot 1 is reused in place, so the same array comes back holding c.
		String[] same = ArrayUtils.addIfAbsentArray(String.class, slots, c);
		assertSame(slots, same);
		assertSame(c, slots[1]);
		// a is already present, so the array comes back unchanged; b is absent and no slot is
		// free, so a larger array with b appended is returned.
		assertSame(slots, ArrayUtils.addIfAbsentArray(String.class, slots, a));
		String[] grown = ArrayUtils.addIfAbsentArray(String.class, slots, b);
		assertArrayEquals(new String[] {a, c, b}, grown);
	}

	@Test
	public void mapToListKeepsOrder() {
		ArrayList<Integer> lengths = ArrayUtils.mapToList(list("a", "bbb", "cc"), new common.util.interfaces.Callable.CRP<Integer, String>() {
			@Override
			public Integer call(String s) {
				return s.length();
			}
		});
		// The result keeps input order: lengths 1, 3, 2.
		assertEquals(Arrays.asList(1, 3, 2), lengths);
	}
}
