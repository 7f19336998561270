/*
 * Places the indicator at the top right corner of a 100 by 100 picker, sets a new hue, and checks
 * that the notifier reports the color under the indicator.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import static org.junit.Assert.assertEquals;

import common.gdx.creation.HeadlessUi;

import org.junit.Test;

public class ColorPickerComponentTest {

	@Test
	public void newBaseColorIsReportedUnderTheIndicator() {
		HeadlessUi.start();
		ColorPickerComponent picker = new ColorPickerComponent();
		picker.setSize(100, 100);
		// The notifier is assigned only after this first act, so reported holds only what is
		// reported from here on.
		picker.act(0);
		final int[] reported = new int[1];
		picker.notifier = new AbstractColorPicker.ChangeColorNotifier.Adapter() {
			@Override
			public void onColorChanged(int color) {
				reported[0] = color;
			}
		};
		// The top right corner shows the base color itself.
		picker.updateIndicator(100, 100);

		picker.setHue(0xFF0000FF);

		assertEquals(0xFF0000FF, reported[0]);
	}
}
