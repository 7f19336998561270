package common.gdx;

import com.badlogic.gdx.utils.viewport.ScreenViewport;

// ScreenViewport whose apply calls do nothing.
public final class GdxHelper$9 extends ScreenViewport {

	/**
	 * Because apply is empty, it never sets the GL viewport or moves the camera.
	 */
	@Override
	public void apply() {
	}

	@Override
	public void apply(boolean centerCamera) {
	}

}
