package common.util;

import java.util.Arrays;
import java.util.Comparator;

public final class CalcUtils$1 implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		Object[] arg1 = (Object[]) first;
		Object[] arg2 = (Object[]) second;
		// Unequal arrays always give -1, whatever their order.
		if (Arrays.equals(arg1, arg2)) {
			return 0;
		} else {
			return -1;
		}
	}

}
