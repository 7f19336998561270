/*
 * Checks LangHelper's pooled lists, its lookup of an enum constant by name, and
 * IArrayUtils.addAllDistinct. A released list is cleared before it can be handed out again, and
 * releasing one list twice in a single call throws.
 */
package common.util.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import common.util.IArrayUtils;

/** Pooled lists, enum lookup by name and distinct adding, as the jobs use them. */
public class LangHelperPoolRulesTest {

	private enum Tone { flat, rising }

	@Test
	public void releasedListComesBackEmpty() {
		ArrayList<String> list = LangHelper.asArrayList("a", "b");
		LangHelper.releaseList(list);
		// Release clears the list itself, so a caller still holding the reference sees it empty.
		assertTrue(list.isEmpty());
		assertTrue(LangHelper.newEmptyArrayList().isEmpty());
	}

	@Test
	public void aListReleasedTwiceAtOnceIsRefused() {
		ArrayList<String> list = LangHelper.newEmptyArrayList();
		try {
			// Both arguments are the same list, which must raise a RuntimeException.
			LangHelper.releaseLists(list, list);
			fail("the same list would enter the pool twice");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void enumLookupByNameFallsBackToDefault() {
		assertSame(Tone.rising, LangHelper.lookupEnum(Tone.class, "rising", null));
		// An unknown name yields the given default, and a known name wins over the default.
		assertSame(Tone.flat, LangHelper.lookupEnum(Tone.class, "risingShader", Tone.flat));
		assertSame(Tone.rising, LangHelper.lookupEnum(Tone.class, "rising", Tone.flat));
	}

	@Test
	public void addAllDistinctSkipsWhatIsThere() {
		ArrayList<String> keys = new ArrayList<>(Arrays.asList("a"));
		// "a" is already there and the second "b" is skipped, so only "b" and "c" are appended, in
		// that order.
		assertTrue(IArrayUtils.addAllDistinct(keys, new String[] {"b", "a", "b", "c"}));
		assertEquals(Arrays.asList("a", "b", "c"), keys);
	}
}
