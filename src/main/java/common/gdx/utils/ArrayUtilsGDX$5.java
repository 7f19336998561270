package common.gdx.utils;

import java.util.Comparator;

public final class ArrayUtilsGDX$5 implements Comparator {
	@Override
	public int compare(Object o1,Object o2){
		// Every call throws a NullPointerException.
		throw null;
	}
}
