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

		// Both children must exist under these names. They are hidden here, and the sequence
		// passed to actC is what drives them afterwards.
		CImage handImage = find("handImageCursorSmall");
		Actor touchHintGroup = find("touchHintGroup");
		touchHintGroup.setVisible(false);
		handImage.setVisible(false);
		// The hand and the hint group are handled in matching pairs within this sequence, so edit
		// the steps for both together.
		actC(Act.D(
			Act.v(0, 0, touchHintGroup),
			Act.v(0, 0, handImage),
			Act.S(touchHintGroup),
			Act.S(handImage),
			Actions.f(2),
			Act.v(1, 0.5f, handImage),
			Actions.f(0.4f),
			Act.v(1, 0.5f, touchHintGroup),
			Actions.f(2),
			Act.v(0, 0.5f, touchHintGroup),
			Act.v(0, 0.5f, handImage),
			Actions.f(15)
		));
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
