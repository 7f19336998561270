/*
 * QuotedAppender wraps each value in double quotes and appends the helper's separator after it, so
 * the last value also ends with a comma.
 */
package common.gdx.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuotedAppenderTest {

	@Test
	public void separatorComesAfterTheQuotedValue() {
		StringBuildHelper helper = new StringBuildHelper();
		helper.separator = ",";

		new QuotedAppender().call(helper, "ni3");
		new QuotedAppender().call(helper, "hao3");

		assertEquals("\"ni3\",\"hao3\",", helper.toString());
	}
}
