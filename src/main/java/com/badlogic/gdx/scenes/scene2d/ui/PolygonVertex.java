/*
 * Accepts a flat array of polygon vertex coordinates.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public interface PolygonVertex {
	void setVertices(float[] vertices);
}
