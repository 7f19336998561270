/*
 * Text entry group on a String model. Its closeButton empties the editableText field and does not
 * close or remove the group.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class EnterTextComponent extends LinkModelGroup<String> implements IFieldNames.IEnterTextComponent,SetupListener {

		@Override public void linkUIComponents(){
			super.linkUIComponents();
			click("closeButton",new Click(){
				@Override public void click(InputEvent event){
					setFieldText(EnterTextComponent.this,"editableText", "");
				}
			});
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
		/**
		 * Static helper used by the close handler; it returns the int that text() reports for the
		 * named field.
		 */
		public static int setFieldText(EnterTextComponent thiz,String fieldName, CharSequence text){
			return thiz.text(fieldName, text);
		}
}
