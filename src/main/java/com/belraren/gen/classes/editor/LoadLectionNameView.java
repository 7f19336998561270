/*
 * Row that shows one lection's name; clicking the row opens that lection for reading. The model is
 * bound in linkUIComponents, and setup attaches the shared static click listener. Because of this,
 * one Click instance serves every row and reads the lection from each event.
 */
package com.belraren.gen.classes.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.ReadingScreenDesktop;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class LoadLectionNameView extends LinkModelGroup<LectionSettings> implements IFieldNames.ILoadLectionNameView,
SetupListener {
	
	// HANDLERS
	
	@Override public void linkUIComponents() {
		super.linkUIComponents();
		
		// Reads model.name directly, so the model must be non-null before the row is linked.
		link("name", model.name);
	}
	
	static public Click openReadingClick = new Click() {
		@Override public void click(InputEvent event) {
			ScreenApi api = ScreenApi.getInstance();
			LectionSettings model = Click.getModel(event, LectionSettings.class);
			// Desktop builds open ReadingScreenDesktop and all others open ReadingScreen; both get
			// the same argument array of the "Link1" key and the clicked lection.
			if(GdxHelper.isDesktop()) api.addScreenTask(true, true, ReadingScreenDesktop.class, new Object[]{"Link1", model});
			else api.addScreenTask(true, true, ReadingScreen.class, new Object[]{"Link1", model});
		}
	};
	
	// METHODS
	
	@Override public void setup() {
		Create.initLinkModelGroup(this);
		addListener(openReadingClick);
	}
	
}
