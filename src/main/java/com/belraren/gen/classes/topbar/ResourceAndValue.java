/*
 * Deprecated resource display that links the model's holder under "holder" and its image under
 * "image", without the ads-dependent second image that ResourceAndButterflyValue has.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.Resources;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
@Deprecated
public class ResourceAndValue
	extends LinkModelGroup<Resources> implements IFieldNames.IResourceAndValue, SetupListener {
	@Override
	public void linkUIComponents () {
		super.linkUIComponents();
		link("holder", model.getHolder());
		image("image", model.image);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
