/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.badlogic.gdx.graphics.g2d;

public class ImageSizeResolver {
}
