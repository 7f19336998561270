/*
 * Holds a shared TRANSPARENT color whose four channels are all zero, as set by Color's no-argument
 * constructor.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class OuterNinePatch {
    static public final Color TRANSPARENT = new Color();
}
