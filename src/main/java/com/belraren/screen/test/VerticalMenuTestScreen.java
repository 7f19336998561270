/*
 * Test screen that fills a three-line string list and binds it to the screen's "list" component
 * after the parent has linked.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class VerticalMenuTestScreen extends GenericScreen<Object> implements IFieldNames.IVerticalMenuTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		ArrayList<String> list = LangHelper.newEmptyArrayList();
		list.add("Line1 top");
		list.add("Line2 moddle");
		list.add("Line3 bottom");
		// The list is bound under the key "list" only after the parent's linking has run and all
		// three lines have been added.
		link("list", list);
	}
}
