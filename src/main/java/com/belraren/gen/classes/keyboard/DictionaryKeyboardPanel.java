/*
 * Keyboard panel for the dictionary that wires no letter keys: bindKeyboardButtons is left empty,
 * and bindVariantButtons handles only the left and right delete buttons.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.belraren.gen.IFieldNames;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryKeyboardPanel extends KeyboardPanel implements IFieldNames.IDictionaryKeyboardPanel,SetupListener{
		@Override public void linkUIComponents(){
			super.linkUIComponents();
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}

		@Override public void bindKeyboardButtons(){
			//nothing to bind
		}
		@Override public void bindVariantButtons(ItemsList list){
			// On desktop, both delete buttons also get key code 67, bound for the class of the
			// current screen.
			if(GdxHelper.isDesktop()){
				Class screenClass = screenApi.getCurrentScreen().getClass();
				bindKeyPress(screenClass,find("leftDeleteButton"), 67);
				bindKeyPress(screenClass,find("rightDeleteButton"),67);
			}
			// Clicks on either button go to the same shared deleteButtonClick handler on every
			// platform.
			click("leftDeleteButton",deleteButtonClick);
			click("rightDeleteButton",deleteButtonClick);
		}
}
