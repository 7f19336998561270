/*
 * Resource display that links its holder and two images from a Resources model. Which image shows
 * is switched by whether video ads are available.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.HBooleanSum;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.Resources;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ResourceAndButterflyValue
	extends LinkModelGroup<Resources> implements IFieldNames.IResourceAndButterflyValue, SetupListener {
	@Override
	public void linkUIComponents () {
		super.linkUIComponents();
		final HBooleanSum isAdsReady = AdsSourceApi.getInstance().videoAvailable;
		// Binds the child named holder to the model's holder object.
		link("holder", model.getHolder());

		image("image", model.image);
		image("image2", model.image2);

		// Both images are bound to the same videoAvailable sum with opposite values: true for
		// image and false for image2.
		visible("image", isAdsReady, true);
		visible("image2", isAdsReady, false);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}


}
