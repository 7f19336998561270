package common.gdx;

import common.util.CalcUtils;

import java.util.Comparator;

// Orders colors by their squared RGB distance to -1.
public final class IColorHelper$2 implements Comparator<Integer> {
	@Override
	public int compare(Integer input, Integer color2) {
		// Every channel of -1 is 255, so this measures distance from white.
		int d1 = IColorHelper.rgbDistanceSq(input, -1);
		int d2 = IColorHelper.rgbDistanceSq(color2, -1);

		return CalcUtils.compareInts(d1, d2);
	}
}
