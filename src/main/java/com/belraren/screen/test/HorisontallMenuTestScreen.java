/*
 * Test screen that binds a fixed list of three strings to the "list" component.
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
public class HorisontallMenuTestScreen extends GenericScreen<Object>
		implements IFieldNames.IHorisontallMenuTestScreen.Names {

	@Override
	public void linkUIComponents() {
		ArrayList<String> list = LangHelper.newEmptyArrayList();
		list.add("Line1 top");
		list.add("Line2 moddle");
		list.add("Line3 bottom");
		// The data is linked before super.linkUIComponents runs, which is the reverse of the order
		// used by the other screens here.
		link("list", list);
		super.linkUIComponents();
	}

}
