/*
 * HSK filter group for dictionary words. On top of what MakeDisabledHSKGroup links, it binds the
 * isKnownWords and isFavoritesWords selections to the matching fields of its model.
 */
package com.belraren.gen.classes.keyboard;

import com.belraren.api.statisic.HSKFilterHolder;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.MakeDisabledHSKGroup;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryWordsFilter extends MakeDisabledHSKGroup implements SetupListener,IFieldNames.IDictionaryWordsFilter {

		@Override public void linkUIComponents(){
			super.linkUIComponents();
			selection("isKnownWords",model.isKnownWords);
			selection("isFavoritesWords",model.isFavoritesWords);
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
