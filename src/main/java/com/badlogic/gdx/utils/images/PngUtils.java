package com.badlogic.gdx.utils.images;

public final class PngUtils {

	private PngUtils() {
	}
}
