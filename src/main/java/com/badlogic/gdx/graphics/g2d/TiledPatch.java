/*
 * Declares an empty class with no fields or methods.
 */
package com.badlogic.gdx.graphics.g2d;

public class TiledPatch
{
}
