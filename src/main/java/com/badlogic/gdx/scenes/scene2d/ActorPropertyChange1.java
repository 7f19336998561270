/*
 * Listener meant for a single actor. On the property type with ordinal 12 it fails validation if
 * already attached and otherwise marks itself attached; setup clears the flag so it can be
 * attached again.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.gdx.app.SetupListener;
import common.util.lang.LangHelper;

public class ActorPropertyChange1 extends ActorPropertyChange implements SetupListener {
	public boolean attached = false;

	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object obj) {
		super.changeFor(actor, type, obj);
		// 按 Prop.PropertyType 的序号分派
		switch (type.ordinal()) {
		case 12:
			LangHelper.validateWithMessage(!attached, "Cannot add this listener to multiple actors " + ActorPropertyChange1.class
					+ " " + this.toString());
			attached=true;
			break;
		default:
			break;
		}
	}
	@Override
	public void setup() {
		attached=false;
	}

}
