/*
 * Half-transparent red cell laid over a linked actor to show its size. Each act copies the model's
 * size to the cell and to this group. If the model is a Group, this overlay becomes its child at
 * 0,0. Otherwise it is re-centred on the model every frame.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.gdx.creation.CreateExtension;

/**
 * View and Update Actor's size Actor
 * */
public class ViewSizeDebugCell extends LinkModelGroup<Actor>{
	
	public CCell debugSize;
	public boolean isInGroup;
	
	public ViewSizeDebugCell() {
		super();
		CreateExtension.Builder debug=CreateExtension.beginIn(this, new CCell());
		debug.tint(255, 0, 0);
		debug.actor.getColor().a=.5f;
		debugSize=(CCell) debug.build();
		isInGroup=false;
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
		if(this.model!=null){
			UiHelper.copySizeToAll(this.model, debugSize, this);
			if(!isInGroup)
				CreateHelper.alignToActor(this, this.model, CreateHelper.Align.CENTER, 0, 0);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup#link(java.lang.Object)
	 */
	@Override
	public void link(Actor obj){
		super.link(obj);
		// Cleared first so that relinking from a group to a plain actor brings back per-frame
		// centring.
		this.isInGroup=false;
		if(obj instanceof Group){
			isInGroup=true;
			((Group)obj).addActor(this);
			UiHelper.setPositionAll(0, 0,this);
		}
	}

}
