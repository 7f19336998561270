/*
 * Shows an Integer count as a formatted label with a shadow spot beneath it. ExercisesMenuItem
 * uses it to display exercise pass totals.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class GobletItem extends LinkModelGroup<Integer> implements IFieldNames.IGobletItem, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		format("model", model);
		// A zero or negative count hides both the label and the shadow. A null model fails here
		// when it is unboxed.
		visible("model", model > 0);
		visible("shadowSpot", model > 0);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
