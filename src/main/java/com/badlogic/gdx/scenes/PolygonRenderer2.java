/*
 * Traces a polygon by stamping an image at small steps along each edge, limited by a progress
 * budget measured in path length. draw walks the vertex pairs in order and passes the remaining
 * budget through drawSegment, which returns what is left. Drawing stops once the budget runs out.
 */
package com.badlogic.gdx.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import common.gdx.creation.ProgressProvider;
import common.gdx.creation.ProgressSetter;
import common.gdx.creation.SImageSetter;
import common.util.array.ArrayUtils;

public class PolygonRenderer2 extends LinkModelGroup<float[]> implements ProgressProvider, ProgressSetter, SImageSetter{

	/**
	 * Starts null; draw and setImage dereference it, so it must be assigned first.
	 */
	public CImage image=null;	
	
	public boolean closed=true;
	
	
	/**
	 * With the default, the budget never runs out and the whole outline is drawn.
	 */
	public float progress=Float.MAX_VALUE;
	public float stepLength=0.1f;
	
	public PolygonRenderer2(){
	}
	
	@Override
	public void draw(Batch b, float pa){
		if(model==null||model.length<4) return ;
		super.draw(b, pa);
		float offx=getX();
		float offy=getY();
		// The image is shown only for the duration of draw; the finally block hides it again even
		// after an early return.
		image.setVisible(true);
		float prog=progress;
		try{
			for (int i = 0; i < model.length-2; i += 2) {
				float x = model[i] + offx;
				float y = model[i + 1] + offy;
				float x2 = model[i + 2] + offx;
				float y2 = model[i + 3] + offy;
				prog = drawSegment(b, prog, x, y,x2,y2);
				if(prog<=0) return;
			}
			// The closing edge from the last vertex back to the first is added only when there are
			// more than two points.
			if (closed&&model.length > 4){
				float x3 = ArrayUtils.secondLastFloat(model) + offx;
				float y3 = model[model.length - 1] + offy;
				float x4 = (model.length > 0 ? model[0] : Float.NaN) + offx;
				float y4 = (model.length > 1 ? model[1] : Float.NaN) + offy;
				prog = drawSegment(b, prog, x3, y3,x4,y4);
			}
		}finally{
			image.setVisible(false);
		}
		
	}
	
	
	public Vector2 delta=new Vector2();
	/**
	 * delta starts as p1 minus p2, so p2 plus delta is p1. Each pass stamps the image at p2 plus
	 * delta, shortens delta and charges stepLength to left, so stamps move from p1 toward p2. A
	 * 1.0-long edge with step 0.1 costs about 1.0. A final stamp at p2 is free. If the budget is
	 * spent mid-edge, the method returns without that end stamp.
	 */
	public final float drawSegment(Batch b, float left,float x1,float y1,float x2,float y2) {
		float offx;
		float offy;
		delta.x=x1;
		delta.y=y1;
		offx=x1;
		offy=y1;
		delta.x=offx-x2;
		delta.y=offy-y2;
		float length=delta.len();
		while(length>0){
			if(left<=0) return left;
			CreateHelper.alignInParent(image, x2+delta.x, y2+delta.y, CreateHelper.Align.CENTER);
			image.draw(b, 1);
			delta.setLength(length);
			length-=stepLength;
			left-=stepLength;
		}
		CreateHelper.alignInParent(image, x2, y2, CreateHelper.Align.CENTER);
		image.draw(b, 1);
		return left;
	
	}
	@Override
	public void setProgress(float f){
		progress=f;
	}
	@Override
	public float getProgress(){
		return progress;
	}
	@Override
	public void setImage(String name){
		image.setImage(name);
	}

}
