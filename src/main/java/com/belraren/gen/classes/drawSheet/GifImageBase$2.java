package com.belraren.gen.classes.drawSheet;

/**
 * Runnable that schedules the next frame of obj; obj must be set before it runs.
 */
class NestedProgressRunObj implements Runnable{
	GifImageBase obj;

	@Override public void run () {
		obj.scheduleNextFrame();
	}
}
