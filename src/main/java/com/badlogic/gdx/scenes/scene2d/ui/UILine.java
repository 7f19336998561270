/*
 * Draws a straight line from the actor's bottom-left corner to its top-right corner, so width and
 * height are the line's x and y extent. A texture region is stretched and rotated to form it. The
 * line is lineWidth pixels thick in the actor's colour. When stripPaint is positive the line is
 * dashed, with dashes stripPaint long and gaps stripAlpha long.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import common.gdx.api.assets.RegionData;
import common.gdx.api.graphics.GfxApi;

public class UILine extends Actor{

	public TextureRegion region;
	public int lineWidth = 1;
	public int stripPaint, stripAlpha;

	public UILine(RegionData img){
		this(GfxApi.getInstance().findAtlasRegion(img.get(),img.getRegionName()));
	}

	public UILine(TextureRegion tex){
		this.region=tex;
	}

	public UILine(){
		this(GfxApi.getInstance().getGeneratedDrawable().getRegion());
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#draw(com.badlogic.gdx.graphics.g2d.Batch, float)
	 */
	@Override
	public void draw(Batch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
		// Stored so the private drawLine can fold it into the batch colour.
		this.parentAlpha=parentAlpha;

		float x1=this.getX();
		float y1=this.getY();
		float x2=x1+this.getWidth();
		float y2=y1+this.getHeight();

		float angle=getAngle(x1, y1, x2, y2);

		float w=lineWidth;
		// Converts the angle from degrees to radians. Sin and cos scaled by the width give the
		// offset perpendicular to the line.
		float dx=MathUtils.sin(angle * 0.017453292F)*w;
		float dy=MathUtils.cos(angle * 0.017453292F)*w;
		// The offset moves both points across the line so the thickness is centred on it.
		x1+=dx/2;
		y1-=dy/2;
		x2+=dx/2;
		y2-=dy/2;

		// A positive stripPaint selects dashes; zero or a negative value draws one solid segment.
		if(stripPaint>0){
			drawLine(batch, x1, y1, x2, y2);
		}else{
			drawLine(batch, x1, y1, x2, y2, lineWidth);
		}
	}

	/** Draws the line as dashes of stripPaint length separated by gaps of stripAlpha length */
	private void drawLine(Batch batch, float x1, float y1, float x2, float y2){
		float dx=x2-x1, dy=y2-y1;
		float distance=(float) Math.sqrt(dx*dx+dy*dy);

		Vector2 stripDistance=new Vector2();
		stripDistance.x=dx;
		stripDistance.y=dy;
		stripDistance.nor();
		stripDistance.scl((float) stripPaint);
		Vector2 spaceDistance=new Vector2();
		spaceDistance.x=dx;
		spaceDistance.y=dy;
		spaceDistance.nor();
		spaceDistance.scl((float) stripAlpha);

		Vector2 statDist=new Vector2();
		statDist.x=0;
		statDist.y=0;
		while(statDist.len()<distance){
			float lx1=x1+statDist.x;
			float ly1=y1+statDist.y;
			statDist.x+=stripDistance.x;
			statDist.y+=stripDistance.y;
		
			// A dash that would run past the end is cut off at the end point.
			if(statDist.len()>distance){
				statDist.nor();
				statDist.scl(distance);
			}
			drawLine(batch, lx1, ly1, x1+statDist.x, y1+statDist.y, lineWidth);
			statDist.x+=spaceDistance.x;
			statDist.y+=spaceDistance.y;
		}
	}

	private float parentAlpha=1f;

	private void drawLine(Batch batch, float x1, float y1, float x2, float y2, int lineWidth){
		Color col=this.getColor();
		// Uses the actor's own colour with parentAlpha multiplied in.
		batch.setColor(col.r,col.g,col.b,col.a*parentAlpha);
		float lineDistance=getDistance(x1, y1, x2, y2);
		float angle=getAngle(x1, y1, x2, y2);
		// The origin is the start point, so the rotation pivots there. The region is stretched to
		// the segment length and lineWidth tall.
		batch.draw(region, x1, y1, 0, 0, lineDistance, lineWidth, 1, 1, angle);
	}

	private float getAngle(float x1, float y1, float x2, float y2){
		float dx=x2-x1, dy=y2-y1;
		// Converts radians to degrees, because Batch.draw takes its rotation in degrees.
		return (float) Math.atan2(dy, dx)*57.295776F;
	}

	private float getDistance(float x1, float y1, float x2, float y2){
		float dx=x2-x1, dy=y2-y1;
		return (float) Math.sqrt(dx*dx+dy*dy);
	}

	public void setStrip(int dotPaint, int dotAlpha){
		this.stripPaint=dotPaint;
		this.stripAlpha=dotAlpha;
	}

	public void setLineWidth(int lineWidth){
		this.lineWidth=lineWidth;
	}

}
