/*
 * Extends BaseDrawable with a draw method whose throw null raises a NullPointerException.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public class TiledNinePatchDrawable extends BaseDrawable {

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        throw null;
    }
}
