/*
 * A CGroup that uses its polygon for hit testing whenever the polygon has vertices. It also holds
 * static helpers that draw polygon outlines in orange, which DebugPolygonCGroup reuses.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;

/** Complex Group {@link CGroup}, supports polygon hit and optional rendering */
@InstanceCreate
@EmptyArrayCreate
public class PolygonCGroup extends CGroup
{
	public Polygon polygon = new Polygon();

	/**
	 * Vertices are flat x,y pairs drawn offset by the actor's position. Each pair links to the
	 * next, wrapping at the end; for four points the edges are 0-1, 1-2, 2-3 and 3-0, and the
	 * closing edge 3-0 is then drawn once more explicitly.
	 */
	public static void drawPolygonLines(ShapeRenderer shapes, Actor actor, float[] vertices)
	{
		if (vertices.length > 0)
		{
			// Sets the GL line width globally; it is not restored here.
			Gdx.gl.glLineWidth(2);
			shapes.set(ShapeRenderer.ShapeType.Line);
			shapes.getColor().set(Color.ORANGE);
			float offsetX = actor.getX();
			float offsetY = actor.getY();
			for (int i = 0, nt = vertices.length; i < nt; i += 2)
			{
				float x1 = vertices[i];
				float y1 = vertices[i + 1];
				// The modulo wraps the last pair back to the first: when i is nt-2, index (i+2)%nt
				// is 0.
				float x2 = vertices[(i + 2) % nt];
				float y2 = vertices[(i + 3) % nt];
				shapes.line(x2 + offsetX, y2 + offsetY, x1 + offsetX, y1 + offsetY);
			}
			shapes.line(vertices[vertices.length - 2] + offsetX, vertices[vertices.length - 1] + offsetY, vertices[0] + offsetX,
					vertices[1] + offsetY);
		}
	}
	
	static public void drawPolygon(ShapeRenderer shapes, Actor bindTo, Polygon polygon)
	{
		// Transformed vertices include the polygon's own position, rotation and scale.
		float[] vertices = polygon.getTransformedVertices();
		drawPolygonLines(shapes, bindTo, vertices);
	}

	@Override
	public void drawDebug(ShapeRenderer shapes)
	{
		if (!getDebug())
		{
			return;
		}
		super.drawDebug(shapes);
		// Raw vertices here, so the polygon's own transform is ignored, unlike in drawPolygon.
		drawPolygonLines(shapes, this, polygon.getVertices());
	}

	@Override
	public String getDebugTags()
	{
		return super.getDebugTags() + "Poly" + polygon.getVertices().length;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable)
	{
		// An empty polygon falls back to the ordinary group hit test, children included.
		if (polygon.getVertices().length == 0)
		{
			return super.hit(x, y, touchable);
		}
		if (touchable && !this.isTouchable())
		{
			return null;
		}
		// Otherwise only this group can be hit; children are not searched.
		return polygon.contains(x, y) ? this : null;
	}

}
