/*
 * Traces a polygon given as a list of vectors by stamping an image along each edge. draw offsets
 * every point by the actor position and calls drawSegment for each consecutive pair, plus the
 * closing pair when closed. drawSegment places a set of evenly spaced stamps from the first point
 * to the second.
 */
package com.badlogic.gdx.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;

import java.util.List;

public class VectorPolygonRenderer extends LinkModelGroup<List<? extends Vector2>>{

	public CImage image=null;	
	
	public boolean closed=true;
	
	public VectorPolygonRenderer(){
	}
	
	@Override
	public void draw(Batch b, float pa){
		// Fewer than two points gives no edge to draw.
		if(model==null||model.size()<2) return ;
		super.draw(b, pa);
		float offx=getX();
		float offy=getY();
		image.setVisible(true);
		try{
			for (int i = 0; i < model.size()-1; i ++) {
				Vector2 point1=model.get(i);
				Vector2 point2=model.get(i+1);
				// An edge with a null endpoint is skipped, and the next pair is still drawn.
				if(point1!=null&&point2!=null) {
					drawSegment(b, point1.x + offx, point1.y+ offy,point2.x+offx,point2.y+offy);
				}
			}
			// A closing edge is drawn only for more than two points, so two points never make a
			// doubled line.
			if (closed&&model.size() > 2){
				Vector2 point1 =ArrayUtils.getLast( model);
				Vector2 point2 =IArrayUtils.firstElementOfList( model);
				if(point1!=null&&point2!=null) {
					drawSegment(b, point1.x + offx, point1.y + offy,point2.x+offx,point2.y+offy);
				}
			}
		}finally{
			image.setVisible(false);
		}
		
	}
	
	
	/**
	 * Shared scratch vector that each drawSegment call overwrites.
	 */
	public Vector2 delta=new Vector2();
	public final void drawSegment(Batch b,float x1,float y1,float x2,float y2) {
		float offx;
		float offy;
		delta.x=x1;
		delta.y=y1;
		offx=x1;
		offy=y1;
		delta.x=offx-x2;
		delta.y=offy-y2;
		float length=delta.len();
		
		
		// The stamp count comes from CalcUtils.mapFloat, with the segment length as both the value
		// and the top of the input range, mapped onto 0 to 100.
		int count=(int)CalcUtils.mapFloat(length, 0, length, 0, 100);
		
		float step=length/count;
		// The loop places count minus one stamps and the endpoint stamp makes count in all. With
		// count 100 on a 50-unit edge, step is 0.5: 99 stamps at distances 50, 49.5 … 1 from p2,
		// then one at p2.
		count--;
		for(int i=0;i<count;i++) {
			CreateHelper.alignInParent(image, x2+delta.x, y2+delta.y, CreateHelper.Align.CENTER);
			image.draw(b, 1);
			length-=step;
			delta.setLength(length);
		}
		CreateHelper.alignInParent(image, x2, y2, CreateHelper.Align.CENTER);
		image.draw(b, 1);
	
	}

}
