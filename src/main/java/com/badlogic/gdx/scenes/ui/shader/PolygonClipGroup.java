/*
 * Clips the group's children with a polygon. The mask pass shows only the yellow PolygonColor
 * built in the constructor, and the content pass shows every child except it.
 */
package com.badlogic.gdx.scenes.ui.shader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.PolygonColor;
import com.badlogic.gdx.scenes.scene2d.ui.PolygonVertex;

import common.gdx.creation.CreateExtension;

public class PolygonClipGroup extends MaskClippedGroup implements PolygonVertex {
    public PolygonColor polygon;

    public PolygonClipGroup() {
        super();
        // The polygon is built through the actor builder, and setVertices reshapes it later.
        CreateExtension.Builder builder = actor(new PolygonColor());
        Color color = Color.YELLOW;
        builder.actor.setColor(color);
        polygon = (PolygonColor) builder.build();
    }

    @Override
    public void applyDrawMode(DrawMode mode) {
        // start and finish fall through with no change.
        switch (mode) {
            case Mask:
                UiHelper.setVisibleArray(false, getChildren());
                polygon.setVisible(true);
                break;

            case ClipedByMask:
                UiHelper.setVisibleArray(true, getChildren());
                polygon.setVisible(false);
                break;

            // Hides every child, the polygon included, so the final unmasked draw adds nothing
            // from the children.
            case AlwaysUnmasked:
                UiHelper.setVisibleArray(false, getChildren());
                break;
        }
    }

    @Override
    public void setVertices(float[] array) {
        // A null array keeps the current shape.
        if (array == null) return;
        this.polygon.setVertices(array);
    }
}
