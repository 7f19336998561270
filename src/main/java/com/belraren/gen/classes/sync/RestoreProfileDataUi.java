/*
 * Shows the header of a restore pack when it is linked: the save date, the source device name, and
 * the hanzi and butterflys counts.
 */
package com.belraren.gen.classes.sync;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.support.RestorePackHeader;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

import java.util.Date;

@InstanceCreate
public class RestoreProfileDataUi extends LinkModelGroup<RestorePackHeader>
 implements IFieldNames.IRestoreProfileDataUi, SetupListener {
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The model is used here with no null check, so a header must be linked first;
		// writePackDate is treated as epoch milliseconds by new Date(long).
		format("savedDate", StringHelper.DATE_FORMAT.format(
			new Date(model.writePackDate)));
		format("fromDevice", model.phoneName);
		link("hanziCount", model.hanziCount);
		link("butterflysCount", model.butterflysCount);
	}
	
	@Override
	public void setup() { Create.initLinkModelGroup(this); }
	
}
