package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.util.lang.LangHelper;

/**
 * Acts only when a visibility change makes an actor visible. If UiHelper.getParentOfClass yields a
 * ReadingSymbolAndPinyin for that actor, the validation always fails, because its condition is
 * fixed to false.
 */
public class PinyinVisibilityChange extends ActorPropertyChange {
	   
	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object value) {
		super.changeFor( actor, type, value);
		if (type == Prop.PropertyType.Visibility) {

if (actor.isVisible()) {
		ReadingSymbolAndPinyin cc = UiHelper.getParentOfClass(ReadingSymbolAndPinyin.class, actor);
		if (cc !=	 null) {
LangHelper.validateWithMessage(false, "The visible flag set to true; must be always false, this means someone could have control over object still. but object cycled from pool and do not belong to old object anymore.");
} 

}
			 
		}
	}

}
