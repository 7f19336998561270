package common.util;

import java.util.Arrays;
import java.util.Comparator;

public final class CalcUtils$1 implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		Object[] arg1 = (Object[]) first;
		Object[] arg2 = (Object[]) second;
		// Unequal arrays are ordered by their hash code, then by their text form.
		if (Arrays.equals(arg1, arg2)) {
			return 0;
		} else {
			int byHash = Integer.compare(Arrays.hashCode(arg1), Arrays.hashCode(arg2));
			return byHash != 0 ? byHash : Arrays.toString(arg1).compareTo(Arrays.toString(arg2));
		}
	}

}
