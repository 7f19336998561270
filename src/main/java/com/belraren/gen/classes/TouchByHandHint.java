/*
 * Loops a touch hint forever once linked. Each cycle makes the hint group and hand image
 * transparent and shown, waits 2 s, and fades the hand in over 0.5 s. After 0.4 s the group fades
 * in, holds for 2 s, then both fade out and the loop pauses 15 s, about 21.4 s in total.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TouchByHandHint
	extends LinkModelGroup<String>
	implements IFieldNames.ITouchByHandHint, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		CImage handImage = find("handImageCursorSmall");
		Actor touchHintGroup = find("touchHintGroup");
		// Both start hidden so neither appears at full alpha before the loop's first steps zero
		// their alpha and show them.
		touchHintGroup.setVisible(false);
		handImage.setVisible(false);
		actC(Act.forever(
			Act.alpha(0, 0, touchHintGroup),
			Act.alpha(0, 0, handImage),
			Act.show(touchHintGroup),
			Act.show(handImage),
			Actions.delay(2),
			Act.alpha(1, 0.5f, handImage),
			Actions.delay(0.4f),
			Act.alpha(1, 0.5f, touchHintGroup),
			Actions.delay(2),
			Act.alpha(0, 0.5f, touchHintGroup),
			Act.alpha(0, 0.5f, handImage),
			Actions.delay(15)
		));
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
