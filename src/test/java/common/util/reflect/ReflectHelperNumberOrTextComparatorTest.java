/*
 * Checks that ReflectHelperNumberOrTextComparator orders objects by a named float field in
 * ascending order: weights 2.5, 0.5, 1 give b, c, a.
 */
package common.util.reflect;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ReflectHelperNumberOrTextComparatorTest {

	static class Row {
		String name;
		float weight;

		Row(String name, float weight) {
			this.name = name;
			this.weight = weight;
		}
	}

	@Test
	public void sortsByTheNamedNumberField() {
		ArrayList<Row> rows = new ArrayList<>(Arrays.asList(new Row("a", 2.5f), new Row("b", 0.5f), new Row("c", 1f)));
		// The field is a primitive float read by its name, and the order is lowest first.
		Collections.sort(rows, new ReflectHelperNumberOrTextComparator("weight"));
		assertEquals("b", rows.get(0).name);
		assertEquals("c", rows.get(1).name);
		assertEquals("a", rows.get(2).name);
	}
}
