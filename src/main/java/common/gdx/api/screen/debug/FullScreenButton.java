/*
 * Renders a "[ ]" / "[x]" label that switches the window between full screen and the windowed size
 * saved before the last switch. A click reads Gdx's actual full-screen state, changes the display
 * mode and records the result in the static fullScreen flag. act compares that flag with the
 * static wasFullScreen and updates text and colour only when the two differ. On backends where
 * display-mode changes are unsupported, the label is hidden and touches are disabled.
 */
package common.gdx.api.screen.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.util.Pair;

public class FullScreenButton extends CGroup {

	/**
	 * Written only by the click handler here, so it follows switches made through this button; it
	 * is static and therefore shared by all instances.
	 */
	public static boolean fullScreen = false;
	/**
	 * The state that act last drew; it starts equal to fullScreen, which matches the initial green
	 * "[ ]" label, so nothing is redrawn until the first toggle.
	 */
	public static boolean wasFullScreen = false;

	public CLabel text;
	/** Windowed size to restore when leaving full screen. */
	public Pair<Integer, Integer> dimension;

	public FullScreenButton() {
		super();

		final Label.LabelStyle labelStyle = GfxApi.getInstance().getDefaultSkin().get(Label.LabelStyle.class);

		final CreateExtension.Builder create = CreateExtension.current();
		create.attachTo(this, create.createLabel(labelStyle));
		create.setText2("[ ]");
		create.snapToParent = true;
		this.text = (CLabel) create.build();
		// Captured at construction and refreshed on each switch to full screen, then passed to
		// Gdx.graphics.setWindowedMode() when leaving it.
		this.dimension = new Pair<>(ScreenHelper.getWidth(), ScreenHelper.getHeight());

		this.setTouchable(Touchable.enabled);

		// When Gdx.graphics.supportsDisplayModeChange() is false, the button is hidden and ignores touches.
		if (Gdx.graphics.supportsDisplayModeChange()) {
			this.text.setColor(Color.GREEN);

			this.text.addListener(new Click() {
				@Override
				public void click(InputEvent event) {
					// The branch follows Gdx.graphics.isFullscreen() rather than the static flag,
					// so a click always toggles the real window state.
					if (!Gdx.graphics.isFullscreen()) {
						// Saves the current size before entering full screen, e.g. a 1280x720
						// window is later restored to 1280x720.
						FullScreenButton.this.dimension.first = ScreenHelper.getWidth();
						FullScreenButton.this.dimension.second = ScreenHelper.getHeight();
						Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
						FullScreenButton.fullScreen = true;
					} else {
						Gdx.graphics.setWindowedMode(FullScreenButton.this.dimension.first, FullScreenButton.this.dimension.second);
						FullScreenButton.fullScreen = false;
					}
				}

			});
		} else {
			this.setTouchable(Touchable.disabled);
			this.text.setVisible(false);
		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Redrawing only on a change avoids calling setText every frame.
		if (FullScreenButton.wasFullScreen != FullScreenButton.fullScreen) {
			this.text.setText(FullScreenButton.fullScreen ? "[x]" : "[ ]");
			this.text.setColor(FullScreenButton.fullScreen ? Color.RED : Color.GREEN);
			FullScreenButton.wasFullScreen = FullScreenButton.fullScreen;
		}
	}
}
