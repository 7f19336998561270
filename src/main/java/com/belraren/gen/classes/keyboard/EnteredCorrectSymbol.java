/*
 * Displays one symbol of a typing exercise and animates it as the state of its EnteredSymbolModel
 * changes. linkUIComponents links the label to model.wordKey and subscribes stateListener to
 * model.state. When not headless, it also sizes and aligns the group by kind of symbol.
 * removePoolableUI unsubscribes before the base cleanup. On each state change, stateListener
 * clears the symbol's running actions and hides the cursor, then shows, hides or animates the
 * symbol and the cursor for the new state.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.ValueChange;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.StringHelper;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
	public class EnteredCorrectSymbol extends SelectionLinkModelGroup<EnteredSymbolModel> implements IFieldNames.IEnteredCorrectSymbol,SetupListener {
    @Override public void linkUIComponents(){
        super.linkUIComponents();

		    link("symbol",model.wordKey);
			model.state.addListener(stateListener);

			CLabel symbolLabel = (CLabel)find("symbol");
			link("symbol",model.wordKey);
			model.state.addListener(stateListener);

			// Sizing depends on measured text widths, so it is skipped when headless.
			if(!GdxHelper.isHeadless()){
				String symbol = model.wordKey.getText();
				if(StringHelper.containsAnyChar(symbol, ReadingSymbolAndPinyin.punctuationChars)){
					// Symbols with punctuation get their text width plus 6, and those with
					// European letters plus 2, both centred.
					setWidth(symbolLabel.getTextWidth()+6);
					symbolLabel.contentAlign(CreateHelper.CAlign.CENTER);
				}else if(StringHelper.hasEuLetter(symbol)){
					setWidth(symbolLabel.getTextWidth()+2);
					symbolLabel.contentAlign(CreateHelper.CAlign.CENTER);
				}else{
					float prefWidth = symbolLabel.getPrefWidth();
					float textW = symbolLabel.getTextWidth();
					// Other symbols resize only when the text fills under 60% of the preferred
					// width: with prefWidth 100 and text 40 the width is max(56, 30) = 56, and
					// with text 15 it is max(21, 30) = 30.
					if(prefWidth*0.6d>textW){
						setWidth(Math.max(textW + textW * 0.4f, 30f));
						// charAt(0) needs a non-empty symbol; a leading '(' aligns right and
						// anything else aligns left.
						boolean punctuation = symbol.charAt(0)=='(';
						if(punctuation){
							symbolLabel.contentAlign(CreateHelper.CAlign.RIGHT);
						}else{
							symbolLabel.contentAlign(CreateHelper.CAlign.LEFT);
						}
					}
				}
			}
    }

		/**
		 * Unsubscribing stops the old model's state changes from reaching a pooled instance after
		 * it is reused; model is null if the group was never linked.
		 */
		@Override public void removePoolableUI(){
			if(model!=null){
				model.state.removeListener(stateListener);
			}
			super.removePoolableUI();
		}

		public ValueChange<EnteredSymbolModel.EnteredWordState> stateListener= new ValueChange(){
			private void stateChanged(EnteredSymbolModel.EnteredWordState state){
				// Clears running actions and hides the cursor first, so every state starts without
				// leftover animation.
				clearSymbolActions(EnteredCorrectSymbol.this,"symbol");
				hide("cursor");
				switch(state){
					case incorrectJustTyped:{
						show("symbol");
						// A wrong entry blinks and then hides the symbol, and the cursor is shown
						// again for retyping.
						actC("symbol",Act.colorBlink(3,0.7f,0xFF0000FF,Color.WHITE),Actions.hide());

						show("cursor");
						break;}
					case correctJustTyped:{
						show("symbol");
						// A correct entry blinks and then keeps colour 0x23AC39FF, which colorTo
						// sets with a duration of 0.
						actC("symbol",Act.colorBlink(3,0.7f,0x23AC39FF,Color.WHITE),Act.colorTo(0x23AC39FF,0f));
						break;}
					case cursorNoSymbol:{
						hide("symbol");
						show("cursor");
						// An empty slot under the cursor hides the symbol and blinks the cursor's
						// alpha.
						actC("cursor",Act.blinkAlpha(0.5f,255));
						break;}
					case correct:{
						show("symbol");
						break;}
					case correctEnteredBefore:{
						// Sets the same colour at once with full alpha, so no blink is shown for
						// earlier answers.
						actC("symbol",Act.colorTo(0x23AC39FF,0f),Actions.alpha(1f));
						show("symbol");
						break;}
					case noSymbol:
						hide("symbol");
						break;
					default:
				}
			}

			// Only the new state is passed on; each value is cast to EnteredWordState.
			@Override public void onChange (Object oldValue, Object newValue) {
				EnteredSymbolModel.EnteredWordState os = (EnteredSymbolModel.EnteredWordState)oldValue;
				EnteredSymbolModel.EnteredWordState ns = (EnteredSymbolModel.EnteredWordState)newValue;
				stateChanged(ns);
			}
		};
	/**
	 * Static wrapper that clears the actions of the named child.
	 */
	public static void clearSymbolActions(EnteredCorrectSymbol thiz,String name){
		thiz.clearActions(name);
	}
	@Override public void setup(){
		Create.initLinkModelGroup(this);
	}
}
