/*
 * Filter panel bound to an HSKFilterHolder. On linking it finds the six checkboxes hsk1 to hsk6
 * and sets each one's selection from the matching HSK flag of the model. setText writes into the
 * "border" element, not a "setText" one.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.statisic.HSKFilterHolder;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MakeDisabledHSKGroup extends LinkModelGroup<HSKFilterHolder>
		implements IFieldNames.IMakeDisabledHSKGroup, SetupListener, TextSetter {

	public MakeDisabledHSKGroup() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// Each lookup is cast to MenuTextCheckBoxL, so a child of another type throws here. The
		// model must also be non-null before the selections are read.
		CGroup hsk6 = (MenuTextCheckBoxL) find("hsk6");
		CGroup hsk5 = (MenuTextCheckBoxL) find("hsk5");
		CGroup hsk4 = (MenuTextCheckBoxL) find("hsk4");
		CGroup hsk3 = (MenuTextCheckBoxL) find("hsk3");
		CGroup hsk2 = (MenuTextCheckBoxL) find("hsk2");
		CGroup hsk1 = (MenuTextCheckBoxL) find("hsk1");
		hsk6.selection(model.HSK6);
		hsk5.selection(model.HSK5);
		hsk4.selection(model.HSK4);

		hsk3.selection(model.HSK3);
		hsk2.selection(model.HSK2);
		hsk1.selection(model.HSK1);
	}

	@Override
	public void setText(CharSequence s) { text("border", s); }

	@Override
	public void setup() {
		Create.init(this);
	}
}
