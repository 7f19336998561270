/*
 * Poolable model for one symbol slot in a typing exercise. It holds the word, its key text and the
 * state that EnteredCorrectSymbol listens to and draws, plus an IdHolder id. reset empties the
 * holders and restores state to noSymbol, so a pooled instance starts blank.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.utils.Pool;
import com.belraren.EnumHolder;
import com.belraren.Holder;
import com.belraren.StringHolder;
import com.belraren.model.DictionaryWord;

import common.util.annotation.InstanceCreate;
import common.util.array.IdHolder;

@InstanceCreate
public class EnteredSymbolModel implements Pool.Poolable,IdHolder{
	public Holder<DictionaryWord> word = new Holder<DictionaryWord>();
	public StringHolder wordKey = new StringHolder();
	/**
	 * Starts as noSymbol; EnteredCorrectSymbol adds its listener to this holder.
	 */
	public EnumHolder<EnteredWordState> state = new EnumHolder<EnteredWordState>(EnteredWordState.noSymbol);

	  public enum EnteredWordState{
	    noSymbol,
	    correct,
	    incorrectJustTyped,
	    correctJustTyped,
	    cursorNoSymbol,
	    correctEnteredBefore,
	    ;
     }

	@Override
	public void setId(int id){
		this.id=id;
	}

	@Override
	public int getId(){
		return id;
	}

	/**
	 * reset does not clear the id, so a reused instance keeps its id until setId is called.
	 */
	public int id;

	@Override
	public void reset(){
		word.reset();
		wordKey.reset();
		state.reset();
		// Sets the same initial value the field is built with, after state.reset() runs.
		state.setValue(EnteredWordState.noSymbol);
	}

	@Override public String toString(){
	  return "EnteredSymbolModel [word=" + word + ", state=" + state + ", wordKey=" + wordKey+" id: "+id+ "]";
  }
}
