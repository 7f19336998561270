/*
 * Selected-state tab item for an HSKLevel model. On linking it shows the level's one-based
 * position under "ordinal". As an IdSetter it writes any id it is given into the "count" element.
 * setup() runs Create.init on the instance.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.HSKLevel;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.InstanceCreate;
import common.util.array.IdSetter;
import common.util.lang.StringHelper;

@InstanceCreate
public class HanziBookTabItemSelected extends LinkModelGroup<HSKLevel>
		implements IFieldNames.IHanziBookTabItemSelected, SetupListener, IdSetter {

	public HanziBookTabItemSelected() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		StringBuildHelper sb = StringBuildHelper.acquire();
		// ordinal() counts from zero, so the first constant shows as "1" and the third as "3".
		sb.setContent(String.valueOf(model.ordinal() + 1));
		sb.replaceStrings(StringHelper.DEFAULT_REPLACEMENTS);
		link("ordinal", sb.toString());
	}

	@Override
	public void setId(int id) {
		// The id is only shown as text; this class keeps no copy of it.
		text("count", id);
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
