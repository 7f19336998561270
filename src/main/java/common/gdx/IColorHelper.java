/*
 * Packs, converts and compares colors held in 32-bit ints. hsvToArgb builds opaque ARGB, getHue
 * reads ARGB, and the pack helpers build RGBA with red in the top byte and alpha in the lowest.
 * Distances are sums of squared channel differences with no square root, and both comparators sort
 * by distance to -1, whose channels are all 255.
 */
package common.gdx;

import common.util.CalcUtils;

import java.util.Comparator;

// Color packing/distance/hue helpers.
public class IColorHelper {

	public static int argbToRgba(int value) {
		// Red, green and blue move up one byte; the alpha byte comes from CalcUtils.byte3Of.
		return packRgba((value >> 16) & 255, (value >> 8) & 255, (byte) value & 255, CalcUtils.byte3Of(value));
	}

	public static int hsvToArgb(float h, float s, float v) {
		int r, g, b;
		if (s == 0) {
			// Zero saturation is gray: all three channels equal v, rounded by the added .5.
			r = g = b = (int) (v * 255 + .5f);
		} else {
			// Hue wraps into 0..1 and scales to six sectors: h 1.25 becomes 0.25, then 1.5, giving
			// sector 1 with f 0.5.
			h = (h - (float) Math.floor(h)) * 6.0f;
			float f = h - (float) Math.floor(h);
			float p = v * (1 - s);
			float q = v * (1 - s * f);
			float t = v * (1 - (s * (1 - f)));
			switch ((int) h) {
			case 0:
				r = (int) (v * 255 + .5f);
				g = (int) (t * 255 + .5f);
				b = (int) (p * 255 + .5f);
				break;
			case 1:
				r = (int) (q * 255 + .5f);
				g = (int) (v * 255 + .5f);
				b = (int) (p * 255 + .5f);
				break;
			case 2:
				r = (int) (p * 255 + .5f);
				g = (int) (v * 255 + .5f);
				b = (int) (t * 255 + .5f);
				break;
			case 3:
				r = (int) (p * 255 + .5f);
				g = (int) (q * 255 + .5f);
				b = (int) (v * 255 + .5f);
				break;
			case 4:
				r = (int) (t * 255 + .5f);
				g = (int) (p * 255 + .5f);
				b = (int) (v * 255 + .5f);
				break;
			case 5:
				r = (int) (v * 255 + .5f);
				g = (int) (p * 255 + .5f);
				b = (int) (q * 255 + .5f);
				break;
			default:
				r = g = b = 0;
				break;
			}
		}
		return (0xff << 24) | (r << 16) | (g << 8) | (b << 0);
	}

	public static float getHue(int argb) {
		int b = CalcUtils.byte3Of(argb);
		int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF;
		int mx = CalcUtils.clampMaxBound(b, r, g), mn = CalcUtils.clampMinBound(b, r, g);

		float h, s;
		float d = mx - mn;
		// Saturation is the channel range over the largest value; black gives 0, and zero
		// saturation gives hue 0.
		s = mx != 0 ? d / mx : 0;
		if (s != 0) {
			if (b == mx) h = (r - g) / d;
			else if (r == mx) h = 2 + (g - b) / d;
			else h = 4 + (b - r) / d;
			h /= 6;
			// A negative hue wraps by adding 1, so the result stays within 0..1.
			if (h < 0) h += 1;
		} else h = 0;
		return h;
	}

	public static int randomColor() {
		// Math.random() is below 1, so each channel lands in 0..254 after truncation; alpha is
		// always 255.
		return packRgba((int) (Math.random() * 255), (int) (Math.random() * 255),
				(int) (Math.random() * 255), 255);
	}

	public static int packRgbOpaque(int r, int g, int b) {
		return (r << 24) | (g << 16) | (b << 8) | 255;
	}

	public static int packRgba(int r, int g, int b, int a) {
		return (r << 24) | (g << 16) | (b << 8) | a;
	}

	public static int packFloatRgba(float r, float g, float b, float a) {
		// Channels are expected in 0..1; each product is truncated, so 1.0 gives 255.
		return ((int) (r * 255) << 24) | ((int) (g * 255) << 16) | ((int) (b * 255) << 8) | ((int) (a * 255) << 0);
	}

	/**
	 * Computes the distance between two colors based on red, green, and blue properties.
	 * Alpha is ignored. This value is not normalized.
	 */
	public static int rgbDistanceSq(int input, int color2) {
		int r1 = (input >> 16) & 255;
		int r2 = (color2 >> 16) & 255;
		int g1 = (input >> 8) & 255;
		int g2 = (color2 >> 8) & 255;
		int b1 = ((byte) input) & 255;
		int b2 = ((byte) color2) & 255;
		return (r1 - r2) * (r1 - r2) + (g1 - g2) * (g1 - g2) + (b1 - b2) * (b1 - b2);
	}

	public static int argbDistanceSq(int input, int color2) {
		int a1 = (input >> 24) & 255;
		int a2 = (color2 >> 24) & 255;
		int r1 = (input >> 16) & 255;
		int r2 = (color2 >> 16) & 255;
		int g1 = (input >> 8) & 255;
		int g2 = (color2 >> 8) & 255;
		// Covers alpha, red and green; the blue byte is not read.
		return (a1 - a2) * (a1 - a2) + (r1 - r2) * (r1 - r2) + (g1 - g2) * (g1 - g2);
	}

	// Orders colors by their squared distance to -1 over the top three bytes.
	public static final Comparator<Integer> ALPHA_DISTANCE_COMPARATOR = new Comparator<Integer>() {
		@Override
		public int compare(Integer input, Integer color2) {
			// Distance to -1 compares each of the three bytes with 255.
			int d1 = argbDistanceSq(input, -1);
			int d2 = argbDistanceSq(color2, -1);

			return CalcUtils.compareInts(d1, d2);
		}
	};

	public static int withAlpha(int input, int a) {
		// The shifts clear the low byte and a keeps only 8 bits: withAlpha(0x11223344, 255) gives
		// 0x112233FF.
		return (input >>> 8 << 8) | (((byte) a) & 0xFF);
	}

	public static final float RGB255_TO_F32 = 1 / 255f;

	// Orders colors by their squared RGB distance to -1.
	public static final class DistanceFromWhiteComparator implements Comparator<Integer> {
		@Override
		public int compare(Integer input, Integer color2) {
			int d1 = IColorHelper.rgbDistanceSq(input, -1);
			int d2 = IColorHelper.rgbDistanceSq(color2, -1);

			return CalcUtils.compareInts(d1, d2);
		}
	}
}
