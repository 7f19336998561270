/*
 * Builds a lection menu entry from LectionSettings. It asks LectionsStudyProgressApi whether the
 * lection is started and what starting costs, then shows either the price or the started marker.
 * It also shows the lection id and picks one of two views of the lection's free collectible
 * symbol.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class LectionMenuItem extends LinkModelGroup<LectionSettings> implements IFieldNames.ILectionMenuItem, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		final LectionsStudyProgressApi api = LectionsStudyProgressApi.getInstance();
		// no price is shown for lections that were already started
		ResourcesValue priceToStartLection = api.isStarted(model) ? null : api.getPriceToStartLection(model);
		link("Price", priceToStartLection);
		// The marker keys on the price being null, so it appears for started lections. It would
		// also appear if the API returned no price for an unstarted one.
		visible("started", priceToStartLection == null);
		text("lectionId", model.getId());

		// The result is dereferenced below, so getFreeSymbolToCollectInfo must return a non-null
		// object.
		SentenceCollectibleSymbolInfo freeSymbolToCollectInfo = model.getFreeSymbolToCollectInfo();
		link("LectionPickupSymbol2", freeSymbolToCollectInfo);
		link("LectionAlreadyCollectedSymbol", freeSymbolToCollectInfo);
		// Both views read the same collected flag with opposite third arguments, so exactly one of
		// the pickup and already-collected views is chosen for each flag state.
		visible("LectionPickupSymbol2", freeSymbolToCollectInfo.isSymbolCollectedDuriongLection, true);
		visible("LectionAlreadyCollectedSymbol", freeSymbolToCollectInfo.isSymbolCollectedDuriongLection, false);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
