/*
 * Combines position, size and scale controls as children of one group, all linked to the same
 * model actor. When a drag on any child ends, a shared callback relinks all three to the model, so
 * each picks up the model's changed state, and then forwards the actor to changeListener. The
 * position control is added last, so it is drawn above the other two.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import common.gdx.creation.CreateExtension;
import common.util.interfaces.Callable;
import common.util.link.LinkHelper;

/**
 * changes position, size, and scale
 */
public class ChangeActorControl extends LinkModelGroup<Actor>{

	public ChangePositionControl positionControl; 
	public ChangeSizeControl sizeControl; 
	public ChangeScaleControl scaleControl; 
	
	/**
	 * Receives the actor passed by whichever child finished a drag; may be null.
	 */
	public Callable.CP<Actor> changeListener;
	
	public ChangeActorControl() {
		{
			CreateExtension.Builder builder = CreateExtension.beginIn(this, new ChangeScaleControl());
			scaleControl = (ChangeScaleControl)builder.build();
		}
		{
			CreateExtension.Builder builder = CreateExtension.beginIn(this, new ChangeSizeControl());
			sizeControl = (ChangeSizeControl)builder.build();
		}
		{
			CreateExtension.Builder builder = CreateExtension.beginIn(this, new ChangePositionControl());
			positionControl = (ChangePositionControl)builder.build();
		}
		Callable.CP<Actor> callback = new Callable.CP<Actor>() {
			@Override
			public void call(Actor actor) {
				LinkHelper.linkAll(model, positionControl,sizeControl,scaleControl);
				Callable.CP<Actor> listener = changeListener;
				if (listener != null) {
					listener.call(actor);
				}
			}};

		positionControl.changeListener=callback;
		sizeControl.changeListener=callback;
		scaleControl.changeListener=callback;
	}
	@Override
	public void link(Actor linkedActor) {
		super.link(linkedActor);
		LinkHelper.linkAll(linkedActor,positionControl,sizeControl,scaleControl);
	}
}
