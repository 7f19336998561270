/*
 * Checks that an ArrayWrapper around a libGDX Array answers queries from the wrapped array's
 * contents and passes varargs additions through to it.
 */
package com.badlogic.gdx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayWrapperTest {

	@Test
	public void checksSeeTheDelegatesElements() {
		Array<String> delegate = Array.with("a", "b");
		ArrayWrapper<String> wrapper = new ArrayWrapper<String>(delegate);

		assertFalse(wrapper.isEmpty());
		assertTrue(wrapper.notEmpty());
		assertTrue(wrapper.containsAll(Array.with("a", "b"), false));
		assertTrue(wrapper.containsAny(Array.with("b"), false));
		// equalsIdentity holds for the wrapped array itself, and the hash equals the wrapped
		// array's hash.
		assertTrue(wrapper.equalsIdentity(delegate));
		assertEquals(delegate.hashCode(), wrapper.hashCode());
	}

	@Test
	public void addingSeveralValuesReachesTheDelegate() {
		Array<String> delegate = Array.with("a");
		ArrayWrapper<String> wrapper = new ArrayWrapper<String>(delegate);

		// Both values land in the wrapped array, in order, after "a".
		wrapper.add("b", "c");

		assertEquals(Array.with("a", "b", "c"), delegate);
	}
}
