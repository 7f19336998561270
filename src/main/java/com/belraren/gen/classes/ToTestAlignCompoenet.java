/*
 * Collects four cell children, box01 to box04, into the child named "list" during linking, adding
 * them in numeric order.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ToTestAlignCompoenet
	extends LinkModelGroup<Object>
	implements IFieldNames.IToTestAlignCompoenet, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The cast requires "list" to be a ModelItemList; any other actor type throws
		// ClassCastException during linking.
		CGroup list = (ModelItemList) find("list");

		CCell box01 = find("box01");
		CCell box02 = find("box02");
		CCell box03 = find("box03");
		CCell box04 = find("box04");

		list.add(box01);
		list.add(box02);
		list.add(box03);
		list.add(box04);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
