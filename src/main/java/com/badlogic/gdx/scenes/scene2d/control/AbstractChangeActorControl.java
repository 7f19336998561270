/*
 * Provides the shared base for on-screen editing handles: a tinted background cell and a draggable
 * handle cell, both built in the constructor and added to this group. Subclasses add their own
 * drag listeners to the handle and may override getHandleAlign and getHandleColor, which this
 * constructor calls before subclass fields are set, so overrides should return constants. Linking
 * a model actor places this group after the model in the model's parent and moves the group to the
 * model's position. On touch release, changeListener receives the linked model.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import common.gdx.ColorHelper;
import common.gdx.creation.CreateExtension;
import common.util.interfaces.Callable;

public class AbstractChangeActorControl extends LinkModelGroup<Actor> {
	
	public final CCell handle; 
	public final CCell background;
	
	/**
	 * Called with the linked model each time a drag on the handle ends; when null, release only
	 * cancels the drag.
	 */
	public Callable.CP<Actor> changeListener;
	
	public AbstractChangeActorControl() {

		{
			CreateExtension.Builder builder = CreateExtension.beginIn(this, new CCell());
			builder.actor.setName("background");
			int color = CreateExtension.parseColor(getHandleColor());
			ColorHelper.setActorRgba(builder.actor, color);
			builder.disableTouch();
			builder.position(100, 100);
			this.background = (CCell)builder.build();
		}
		
		
		{
			CreateExtension.Builder builder = CreateExtension.beginIn(this, new CCell());
			builder.actor.setName("cell");
			builder.alignTo(background,getHandleAlign());
			int color = CreateExtension.parseColor(getHandleColor());
			ColorHelper.setActorRgba(builder.actor, color);
			builder.position(10, 10);
			this.handle = (CCell)builder.build();
		}

		this.handle.addListener(new DragListener() {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// release the drag state of the pointer that started it
				cancel();
				Callable.CP<Actor> listener = changeListener;
				if (listener != null) {
					listener.call(model);
				}
			}
		});
	}
	@Override
	public void addActor(Actor actor) {
		super.addActor(actor);
		
	}
	public CreateHelper.Align getHandleAlign() {
		return CreateHelper.Align.TOP_RIGHT;
	}
	
	@Override
	public void sizeChanged() {
		super.sizeChanged();
		UiHelper.copySize(this,handle);
	}
	@Override
	public void link(Actor linkedActor) {
		super.link(linkedActor);
		if(linkedActor.getParent()!=null) {
			linkedActor.getParent().addActorAfter(linkedActor,this);
		}
		Actor actor = this.background;
		// The background is drawn at 30% opacity so the linked model stays visible under the
		// overlay.
		actor.getColor().a = 0.3f;
		UiHelper.copySizePos(actor, this.model);
		// The group takes the model's coordinates, and both cells are reset to the group origin so
		// they line up with the model.
		setPosition(this.model.getX(),this.model.getY());
		handle.setPosition(0,0);
		background.setPosition(0,0);
	}
	
	public String getHandleColor() {
		return "255,0,0,255";
	}
}
