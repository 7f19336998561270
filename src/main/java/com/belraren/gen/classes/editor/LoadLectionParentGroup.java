/*
 * Selectable group holding the lections that share one parent. Its header shows the parent name,
 * and selecting it fills the itemsScroll list with the group's lections. selectClick toggles
 * selection through Selection.Methods, which reaches setSelected, where the list is linked or
 * cleared.
 */
package com.belraren.gen.classes.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

import java.util.List;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class LoadLectionParentGroup extends SelectionLinkModelGroup<List<LectionSettings>> implements IFieldNames.ILoadLectionParentGroup,
SetupListener  {

	// HANDLERS
	
	@Override public void linkUIComponents() {
		super.linkUIComponents();
		// The parent name comes from the first lection only; when no first element is returned,
		// the label keeps whatever text it had.
		LectionSettings set = (LectionSettings) IArrayUtils.firstElementOfList((List) model);
		if(set != null) {
			text("parentName", set.parentName);
		}
		
		click("clickArea", selectClick);
	}
	
	@Override public void setSelected(boolean s) {
		super.setSelected(s);
		if(s) {
			link("itemsScroll", getModel());
		}else {
			link("itemsScroll", null);
		}
	}

	static public Click selectClick = new Click() {
		@Override public void click(InputEvent event) {
			// Walks up from the actor the listener sits on, so the same click works whether it
			// fires on clickArea or on the group itself.
			LoadLectionParentGroup clickedItem = UiHelper.getParentOfClass(LoadLectionParentGroup.class, event.getListenerActor());
			Selection.Methods.toggleSelected(clickedItem);
		}
	};
	
	// METHODS

	@Override public void setup() {
		Create.initLinkModelGroup(this);
		addListener(selectClick);
	}
	
}
