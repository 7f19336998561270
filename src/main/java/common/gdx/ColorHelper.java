/*
 * Writes packed 32-bit colors into libGDX Color objects and Actors and reads them back, scaling
 * each 0..255 channel by RGB255_TO_F32 into 0..1. setFromArgb expects alpha in the top byte, while
 * the other setters and toArgb use RGBA order, with red on top and alpha in the low byte.
 */
package common.gdx;

import app.text.StringConcatHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

// Color helpers that work on libGDX Color and Actor instances.
public class ColorHelper extends IColorHelper {

	public static void setFromArgb(Color color, int value) {
		float a = ((value >> 24) & 0xFF) * RGB255_TO_F32;
		float r = ((value >> 16) & 0xFF) * RGB255_TO_F32;
		float g = ((value >> 8) & 0xFF) * RGB255_TO_F32;
		// The byte cast keeps the low 8 bits, and the & 0xFF below undoes sign extension: 0xFF
		// becomes -1 here, then 255.
		byte b = (byte) value;
		color.a = a;
		color.r = r;
		color.g = g;
		color.b = (b & 0xFF) * RGB255_TO_F32;
	}

	public static int toArgb(Color color) {
		// Packs in RGBA order; floats are truncated, so 0.5 gives 127.
		return packFloatRgba(color.r, color.g, color.b, color.a);
	}

	public static void setRandomColor(Actor actor) {
		setActorRgba(actor, withAlpha(randomColor(), 255));
	}

	public static void setRgbaChannels(Color color, int value) {
		color.r = ((value >> 24) & 0xFF) * RGB255_TO_F32;
		color.g = ((value >> 16) & 0xFF) * RGB255_TO_F32;
		color.b = ((value >> 8) & 0xFF) * RGB255_TO_F32;
		color.a = (value & 0xFF) * RGB255_TO_F32;
	}

	public static void setRgbaPacked(Color color, int value) {
		color.set(
				((value >> 24) & 0xFF) * RGB255_TO_F32,
				((value >> 16) & 0xFF) * RGB255_TO_F32,
				((value >> 8) & 0xFF) * RGB255_TO_F32,
				(value & 0xFF) * RGB255_TO_F32);
	}

	public static void setActorAlpha(Actor actor, float alpha) {
		if (actor != null && actor.getColor().a != alpha) {
			actor.getColor().a = alpha;
			// The mutated color is passed back through setColor so an overriding setColor still
			// sees the change.
			actor.setColor(actor.getColor());
		}
	}

	public static void lerpActorColor(Actor actor, Color from, Color to, float amt) {
		float nr = StringConcatHelper.lerpScale(to.r, from.r, amt, from.r);
		float ng = StringConcatHelper.lerpScale(to.g, from.g, amt, from.g);
		float nb = StringConcatHelper.lerpScale(to.b, from.b, amt, from.b);
		// Alpha moves linearly: amt 0 gives from.a, amt 1 gives to.a.
		float na = from.a + (to.a - from.a) * amt;
		actor.setColor(nr, ng, nb, na);
	}

	public static void setActorRgba(Actor actor, int rgba) {
		actor.setColor(
				((rgba >> 24) & 255) * RGB255_TO_F32,
				((rgba >> 16) & 255) * RGB255_TO_F32,
				((rgba >> 8) & 255) * RGB255_TO_F32,
				(rgba & 255) * RGB255_TO_F32);
	}
}
