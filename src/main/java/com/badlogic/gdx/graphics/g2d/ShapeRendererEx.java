/*
 * Subclass of ShapeRenderer that adds no members and changes no behavior.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class ShapeRendererEx extends ShapeRenderer
{

}
