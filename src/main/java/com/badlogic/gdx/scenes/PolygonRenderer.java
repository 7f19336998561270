/*
 * Draws a polygon outline as line segments over a scene2d group. draw pauses the sprite batch,
 * strokes each edge with one shared shape renderer using the batch's matrices and the actor's
 * color, position and line width, then restores state and resumes the batch.
 */
package com.badlogic.gdx.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ShapeRendererEx;
import com.badlogic.gdx.graphics.g2d.StaticShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

public class PolygonRenderer extends LinkModelGroup<float[]>{
	/**
	 * Static, so every instance shares the same renderer.
	 */
	public static ShapeRendererEx shapeRenderer=StaticShapeRenderer.renderer;
	
	public boolean closed=true;
	public int lineWidth=2;
	
	public PolygonRenderer(){}
	
	@Override
	public void draw(Batch b, float pa){
		// model holds flat x,y pairs. Fewer than two points draws nothing.
		if(model==null||model.length<4) return ;
		super.draw(b, pa);
		// The batch must end before the shape renderer begins; it is restarted at the end of draw.
		b.end();
		shapeRenderer.setProjectionMatrix(b.getProjectionMatrix());
		shapeRenderer.setTransformMatrix(b.getTransformMatrix());
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		Gdx.gl.glLineWidth(lineWidth);
		Color c=getColor();
		shapeRenderer.setColor(c);
		float offx=getX();
		float offy=getY();
		// When closed, the previous point starts as the last vertex, so the first pass draws the
		// closing edge. When open, it starts at the first vertex, giving a zero-length first line.
		// For {0,0, 10,0, 10,10} closed, the lines are (0,0)-(10,10), (10,0)-(0,0) and
		// (10,10)-(10,0).
		float lx=model[model.length-2]+offx;
		float ly=model[model.length-1]+offy;
		if(!closed){
			lx=model[0]+offx;
			ly=model[1]+offy;
		}
		for(int i=0;i<model.length;i+=2){
			float x=model[i]+offx;
			float y=model[i+1]+offy;
			shapeRenderer.line(x, y, lx, ly);
			lx=x;
			ly=y;
		}
		shapeRenderer.end();
		// Line width and color are reset so later shape drawing is not affected.
		Gdx.gl.glLineWidth(1);
		shapeRenderer.setColor(1, 1, 1, 1);
		b.begin();
	}

}
