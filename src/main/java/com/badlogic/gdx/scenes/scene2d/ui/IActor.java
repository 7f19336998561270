/*
 * A contract for actors that keep property-change listeners, a clip flag and an int color, and
 * that accept property notifications. LinkModelGroup.sizeChanged sends ParentSizeChange through
 * notify to each child that implements it.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;

public interface IActor {
	public void addListener(ActorPropertyChange listener);
	public ActorPropertyChange[] getPropertyListeners();

	public boolean isClip ();
	public void setClip (boolean _clip);

	public void setColor(int color2);
	public void setPosition(Actor act);

	public void notify(Prop.PropertyType propertyType, Object object);

	public boolean removeListener(ActorPropertyChange pr);
	/**
	 * Listeners can be removed by instance or by class. The boolean result reports whether
	 * anything was removed.
	 */
	public boolean removeListener(Class<? extends ActorPropertyChange> class1);
	public void clearPropertyListeners();
}
