/*
 * Collapsible menu group for a list of lections, titled with the lection type of its first entry,
 * that loads its item list lazily the first time it opens. The header shows the item count and
 * type name. Toggling through selectClick calls setSelected, which fills itemsScroll
 * asynchronously on first open, links the loaded items directly afterwards and rotates the
 * open/close arrow. Once the items are loaded, reset or deselection cancels any pending load, so a
 * late task cannot enable the list of a closed or reused group.
 */
package com.belraren.gen.classes.editor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.NamedRunnable;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.gen.IFieldNames;
import com.belraren.model.ExercisesSettings;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

import java.util.List;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class MenuLectionGroupParentGroup extends SelectionLinkModelGroup<List<LectionSettings>> implements IFieldNames.IMenuLectionGroupParentGroup,
SetupListener  {

	// VALUES
	
	public boolean itemsLoaded;
	/**
	 * Cached header text; it is also the prefix of toString, which prints "null" before the first
	 * link.
	 */
	public String parentName;
	/**
	 * Handle of the lazy item load started by setSelected, kept so reset and deselection can
	 * cancel it.
	 */
	public NamedRunnable asyncTask;
	
	// HANDLERS
	
	@Override public void linkUIComponents() {
		super.linkUIComponents();
		// Reapplies the current selection so the list, spacer and arrow match the newly linked
		// model.
		setSelected(isSelected());
		
		Object o = IArrayUtils.firstElementOfList((List) getModel());
		LectionMenuType t = null;
		if(o instanceof ExercisesSettings) t = LectionMenuType.QuickStart;
		else if(o instanceof LectionSettings) {
			LectionSettings sett = (LectionSettings) o;
			t = LectionsSentencesMenuDataApi.getInstance().getLectionType(sett);
		}
		
		text("groupLectionsCount", Integer.valueOf(IArrayUtils.sizeOf((List) model)));
		// If no type was found, t stays null and String.valueOf gives the text "null" for both the
		// label and parentName.
		text("parentName", parentName = String.valueOf(t));
		click("clickArea", selectClick);
	}
	
	@Override public void reset() {
		super.reset();
		itemsLoaded = false;
		parentName = null;
		if(asyncTask != null) {
			asyncTask.cancel();
			asyncTask = null;
		}
	}
	
	static public Click selectClick = new Click() {
		@Override public void click(InputEvent event) {
			MenuLectionGroupParentGroup clicked = Click.getThisActor(MenuLectionGroupParentGroup.class, event);
			Selection.Methods.toggleSelected(clicked);
		}
	};
	
	@Override public void setSelected(boolean s) {
		// once the items are loaded the group stays open
		if(itemsLoaded == true && model != null) {
			if(selection) return;
			s = true;
		}
		super.setSelected(s);
		
		List<LectionSettings> items = (List) getModel();
		visible("animOpenClose", false);
		ModelItemList scroll = list("itemsScroll");
		UiHelper.disable(scroll);
		
		if(s) {
			if(scroll != null) {
				if(itemsLoaded) { scroll.link(items);
				Actor[] actors = {scroll};
				for(Actor actor : actors) {
					if(actor != null) actor.setTouchable(Touchable.enabled);
				}
				} else {
					// The completion runnable enables the list and marks the items loaded, so
					// later opens link the items directly instead of loading again.
					asyncTask = scroll.addAsync(LangHelper.singleExecutor, items, true, new Runnable() { @Override public void run() {
						UiHelper.enableAll(scroll);
						itemsLoaded = true;
					}});
				}
			}
			heightAbs("sizeBuffer", 13f);
			
		}else {
			// Cancelling here keeps a load that is still running from enabling the list of a group
			// that has just closed.
			if(asyncTask != null) {
				asyncTask.cancel();
				asyncTask = null;
			}
			link("itemsScroll", null);
			heightAbs("sizeBuffer", 5f);
		}
		
		Math.abs(IArrayUtils.sizeOf((List) model) * 101);
		
		final int FULL_ROT = 180;
		// Open groups rotate the arrow to 0 degrees and closed ones to 180, over half a second.
		float vv = selection ? 0f : FULL_ROT;
		RotateToAction action = Actions.action(RotateToAction.class);
		action.setRotation(vv);
		action.setDuration(0.5f);
		action.setInterpolation(null);
		actC("animOpenClose", new Action[]{action});
	}
	
	// METHODS

	@Override public void setup() {
		Create.initLinkModelGroup(this);
		addListener(selectClick);
	}
	@Override public String toString() { 
		return parentName + super.toString();
	}
	
}
