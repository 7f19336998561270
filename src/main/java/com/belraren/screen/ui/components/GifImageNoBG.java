/*
 * GifImage layout with its background, created by the superclass constructor first, hidden.
 */
package com.belraren.screen.ui.components;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class GifImageNoBG extends GifImage {
	public GifImageNoBG() {
		background.setVisible(false);
	}
	
}
