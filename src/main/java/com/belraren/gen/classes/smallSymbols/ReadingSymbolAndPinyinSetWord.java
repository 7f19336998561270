/*
 * Lets an EnumHolder of CombineTopSymbolMode drive what a reading symbol shows. set() stores the
 * holder and registers this group as its listener; onChange then passes each new mode to
 * applyMode. applyMode hides or shows the character, tone image and blinking cursor, or flashes
 * them. removePoolableUI unregisters the listener, and reset clears the selection before the base
 * reset.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.belraren.EnumHolder;
import com.belraren.ValueChange;
import com.belraren.gen.classes.combine.CombineWordsActionModel.CombineTopSymbolMode;

import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.link.SetLink2;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class ReadingSymbolAndPinyinSetWord extends ReadingSymbolAndPinyin implements SetLink2, ValueChange {
public EnumHolder<CombineTopSymbolMode> modeHolder;
public CombineTopSymbolMode mode;



/**
 * Raw cast, so value must be an EnumHolder; mode stays null until the first change arrives.
 */
@Override
public void set(Object value) {
			modeHolder = (EnumHolder) value;
			modeHolder.addListener( this);
			mode = null;
}

/**
 * Each mode sets visibility and selection. initial_hide_selected hides the character and tone
 * image but selects, which starts the blinking cursor. select_wrong only flashes the cursor and
 * leaves the selection as it was, and unlisted modes do nothing.
 */
public void applyMode(CombineTopSymbolMode val) {
System.out.println("ReadingSymbolAndPinyinSetWord.onChange() " + val + " " + elementId);
													mode = val;
							switch (val ) {
								case initial_hide_selected: 
									hide("character");
									hide("pinyinToneImage");
								setSelected( true);break;
									case initial_hide:
								hide("pinyinToneImage");
								hide("character");
								setSelected(false);break;
								case select_correct:
									show("character");
									show("pinyinToneImage");
								setSelected(false);
 actC("character" , Act.colorFlash(0.5f, 0xFF0000FF)
							, Act.colorFlash(0.5f, 0xFF0000FF)
							, Act.colorFlash(0.5f, 0xFF0000FF)
							);
								break;
							case select_wrong :
								actC("cursor" 
								, Act.colorFlash(0.5f, 0xFF0000FF) 
								, Act.blinkAlpha(0.5f, 255));
								break;
							case set_select_correct :
								setSelected(false);
clearActions("character");
color("character" ,  0xFF0000FF);
show("character");
									break;
								case initial_normal :
							
									setSelected(false);
									show("character");
									show("pinyinToneImage");
									break;
							default:
						break;
							}
}
@Override
public void onChange(Object oldValue, Object newValue) {
CombineTopSymbolMode newFlags = ( CombineTopSymbolMode ) oldValue;
applyMode( (CombineTopSymbolMode) newValue);
}
/**
 * Unregisters from the holder so a pooled instance stops reacting to the old holder's changes.
 */
@Override
public void removePoolableUI() {
	if (modeHolder != null) {
		modeHolder.removeListener( this);
		modeHolder = null;
	mode = null;
}

super.removePoolableUI();

}
@Override
public void reset() {
	setSelected( false);
super.reset();
}
/**
 * Cursor visibility follows the selection: true starts a 0.5 blink alpha action, and false clears
 * the cursor's actions and hides it.
 */
@Override
public void setSelected( boolean val) {
super.setSelected(val);
		visible( "cursor", val );
		if (val) {
			actC("cursor" , Act.blinkAlpha(0.5f, 255));
		} else {
			clearActions("cursor");
			hide( "cursor");
		}
}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
@Override
public void toString( StringBuildHelper appendable) {
appendable.appendAll( 
 mode    );
}
}
