package common.gdx.uitesting;

import java.util.Comparator;

/**
 * Used only for equality. 0 means same type and same non-null source name; anything else gives -1.
 */
public class IOPlayer$2 implements Comparator<UIEventRecord> {

	public IOPlayer$2(IOPlayer player) {
	}

	@Override
	public int compare(UIEventRecord o1, UIEventRecord o2) {
		boolean equal = o1.type == o2.type;
		if (equal) {
			// A null source name on the first record never matches.
			equal = o1.sourceName != null && o1.sourceName.equals(o2.sourceName);
		}

		return equal ? 0 : -1;
	}

}
