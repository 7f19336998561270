/*
 * Animates the rightButton and leftButton children in the same way once the String-model group is
 * linked. Each child gets an instant alpha of 0, a one-second fade to full alpha, and then a
 * colour blink.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SoundHintButton
	extends LinkModelGroup<String>
	implements IFieldNames.ISoundHintButton, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		actC("rightButton", Actions.alpha(0), Actions.alpha(1, 1), Act.colorBlink(3, 1, -256, -1));
		actC("leftButton", Actions.alpha(0), Actions.alpha(1, 1), Act.colorBlink(3, 1, -256, -1));
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
