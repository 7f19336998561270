package common.gdx.api.screen;

import java.io.IOException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

import common.gdx.AppSettings;
import common.gdx.PropertyHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;

/**
 * Screen sizes and scales. Three sizes are kept apart:
 * the window in pixels (getWidth/getHeight, what the viewport is updated with),
 * the base layout size (getVirtualWidth x getVirtualHeight, 480 x 800 unless the properties say
 * otherwise), and the stage world (getScreenWidth/getScreenHeight): it keeps the base width and
 * takes its height from the window's aspect. scale fits the base layout into the world.
 */
public class ScreenHelper implements HttpHandler {

	/** Screen aspects (width by height, portrait), from the tallest to the squarest. */
	public enum ScreenRatio {
		ratio9by18_5(9f / 18.5f),
		ratio9by16(9f / 16f),
		ratio11by16(11f / 16f),
		SCREEN_RATIO_4x3(3f / 4f),
		ratio11by14(11f / 14f),
		ratio4by5(4f / 5f),
		SCREEN_RATIO_1x1(1f),
		UNDEFINED(0f);

		public final float aspect;

		ScreenRatio(float aspect) {
			this.aspect = aspect;
		}

		public boolean is() {
			return getCurrent() == this;
		}

		/** The ratio nearest to the window's short side by long side; UNDEFINED while no size is known. */
		public static ScreenRatio getCurrent() {
			int w = getWidth();
			int h = getHeight();
			if (w <= 0 || h <= 0) {
				return UNDEFINED;
			}
			float aspect = Math.min(w, h) / (float) Math.max(w, h);
			ScreenRatio best = UNDEFINED;
			float bestDiff = Float.MAX_VALUE;
			for (ScreenRatio r : values()) {
				if (r == UNDEFINED) {
					continue;
				}
				float diff = Math.abs(r.aspect - aspect);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = r;
				}
			}
			return best;
		}
	}

	/** Window size in pixels, as last given to resize. */
	public static int width, height;

	/** Height of the on-screen keyboard in pixels, set by the platform host; 0 when hidden. */
	public static int keyboardHeight;

	/** min(scaleX, scaleY): fits the base layout into the world. */
	public static float scale = 1;
	/** World size by base size on each axis. */
	public static float scaleX = 1, scaleY = 1;
	/** Base layout units to world units; equal to scale. */
	public static float density = 1;
	public static float scaleFactor = 1;
	/** World units by base units, used for positions given from the screen origin. */
	public static float ratioX = 1, ratioY = 1;

	public static Viewport viewport;

	public static int getVirtualWidth() {
		return AppSettings.getVirtualWidth();
	}

	public static int getVirtualHeight() {
		return PropertyHelper.getIntProperty("VIRTUAL_HEIGHT", 800);
	}

	public static int getBaseWidth() {
		return getVirtualWidth();
	}

	public static int getBaseHeight() {
		return getVirtualHeight();
	}

	public static float baseWidth() {
		return getBaseWidth();
	}

	public static float baseHeight() {
		return getBaseHeight();
	}

	public static int getGdxWidth() {
		return Gdx.graphics == null ? 0 : Gdx.graphics.getWidth();
	}

	public static int getGdxHeight() {
		return Gdx.graphics == null ? 0 : Gdx.graphics.getHeight();
	}

	/** Window width in pixels. */
	public static int getWidth() {
		return width > 0 ? width : getGdxWidth();
	}

	/** Window height in pixels. */
	public static int getHeight() {
		return height > 0 ? height : getGdxHeight();
	}

	/** World width: the base width. */
	public static int getScreenWidth() {
		return getVirtualWidth();
	}

	/** World height: the base width times the window's height by width. */
	public static int getScreenHeight() {
		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0) {
			return getVirtualHeight();
		}
		return Math.round(getScreenWidth() * (float) h / w);
	}

	public static int screenWidth() {
		return getScreenWidth();
	}

	/** World size of the stage's view. */
	public static int getViewWidth() {
		return viewport == null ? getScreenWidth() : Math.round(viewport.getWorldWidth());
	}

	public static int getViewHeight() {
		return viewport == null ? getScreenHeight() : Math.round(viewport.getWorldHeight());
	}

	/** World x of the window's left edge: the viewport's left gutter, 0 when the world fills the window. */
	public static float getOriginX() {
		return viewport == null || viewport.getScreenWidth() == 0 ? 0 : -viewport.getScreenX() * viewport.getWorldWidth() / viewport.getScreenWidth();
	}

	public static float getOriginY() {
		return viewport == null || viewport.getScreenHeight() == 0 ? 0 : -viewport.getScreenY() * viewport.getWorldHeight() / viewport.getScreenHeight();
	}

	public static Viewport createViewport() {
		ScalingViewportKeepWidth v = new ScalingViewportKeepWidth();
		v.setScaling(Scaling.stretch);
		v.setWorldSize(getScreenWidth(), getScreenHeight());
		v.initialH = getScreenHeight();
		v.screenWidth = getWidth();
		v.screenHeight = getHeight();
		viewport = v;
		return v;
	}

	/** Takes the new window size and computes the scales again. */
	public static void resize(int w, int h) {
		width = w;
		height = h;
		if (viewport != null) {
			viewport.setWorldSize(getScreenWidth(), getScreenHeight());
		}
		scaleX = getScreenWidth() / baseWidth();
		scaleY = getScreenHeight() / baseHeight();
		scale = Math.min(scaleX, scaleY);
		density = scale;
		scaleFactor = scale;
		ratioX = scaleX;
		ratioY = scaleY;
	}

	@Override
	public void processRequest(HttpRequest request) throws IOException {
	}

	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		writer.valueTable("window", getWidth() + " x " + getHeight());
		writer.valueTable("gdx", getGdxWidth() + " x " + getGdxHeight());
		writer.valueTable("base", getBaseWidth() + " x " + getBaseHeight());
		writer.valueTable("world", getScreenWidth() + " x " + getScreenHeight());
		writer.valueTable("view", getViewWidth() + " x " + getViewHeight());
		writer.valueTable("scale", scale + " (" + scaleX + ", " + scaleY + ")");
		writer.valueTable("ratio", ScreenRatio.getCurrent());
		writer.valueTable("keyboardHeight", keyboardHeight);
	}
}
