/*
 * A CGroup whose hit test uses its polygon once the polygon has vertices, and falls back to the
 * normal group hit test while it has none. Debug drawing adds the polygon outline, and put swaps
 * in a new polygon.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.link.SetLink5;

/** Complex Group {@link CGroup}, supports polygon hit and optional rendering */
@InstanceCreate
@EmptyArrayCreate
public class DebugPolygonCGroup extends CGroup implements SetLink5
{
	public Polygon polygon = new Polygon();
	
	@Override
	public void drawDebug(ShapeRenderer shapes) {
		if (!getDebug())
		{
			return;
		}
		super.drawDebug(shapes);
		// Outline comes from the transformed vertices, offset by this actor's position.
		PolygonCGroup.drawPolygon(shapes, this, polygon);
	}
	
	@Override
	public String getDebugTags() {
		return super.getDebugTags()+"Poly"+polygon.getVertices().length;
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// An empty polygon means no custom shape, so children and bounds are tested as usual.
		if(polygon.getVertices().length==0)
		{
			return super.hit(x, y, touchable);
		}
		if (touchable && !this.isTouchable())
		{
			return null;
		}
		// Only the group itself can be returned here; x and y are tested directly against the
		// polygon, and children are not searched.
		return polygon.contains(x, y) ? this : null;
	}
	
	/** @see common.util.link.SetLink5#put(java.lang.Object) */
	@Override
	public void put(Object t) {
		// Put expects a Polygon; any other type throws ClassCastException.
		this.polygon=(Polygon)t;
	}
	
}
