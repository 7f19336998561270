/*
 * Checks that ReflectHelperFieldValueDescendingComparator orders objects by the named field from
 * highest to lowest: ranks 2, 7, 4 sort to 7, 4, 2, giving b, c, a.
 */
package common.util.reflect;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ReflectHelperFieldValueDescendingComparatorTest {

	static class Row {
		String name;
		Integer rank;

		Row(String name, int rank) {
			this.name = name;
			this.rank = rank;
		}
	}

	@Test
	public void sortsByTheNamedFieldHighestFirst() {
		ArrayList<Row> rows = new ArrayList<>(Arrays.asList(new Row("a", 2), new Row("b", 7), new Row("c", 4)));
		// The comparator reads rank by its name alone; Row has no accessor for it.
		Collections.sort(rows, new ReflectHelperFieldValueDescendingComparator("rank"));
		assertEquals("b", rows.get(0).name);
		assertEquals("c", rows.get(1).name);
		assertEquals("a", rows.get(2).name);
	}
}
