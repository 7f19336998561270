/*
 * Editor screen that shows every lection from getAllLections, grouped by parent name and sorted by
 * parent name, in "scroll", with a "filter" field that rebinds the list to the lections left after
 * searchFilter; it saves nothing.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.belraren.model.LectionSettings;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class EDITOR_LectionsSelectAndLoadScreen extends AbstractReadingScreen {	
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();		
		final ArrayList<LectionSettings>allLections = EDITOR_LectionsPackMenuAndChangeSettingsScreen.getAllLections();		
		final ArrayList<ArrayList<LectionSettings>> byCategory = ArrayUtils.toArrayList(ArrayUtils.groupBy(allLections, LectionSettings.parentNameExtractor).values());
		ArrayUtils.sortWith(byCategory, LectionSettings.parentNameComparator);
		link("scroll", byCategory);
		final CTextField filterField = (CTextField) find("filter");
		filterField.setOnTextChanged(new Runnable() {
			
			@Override
			public void run() {
				// Filters a copy so allLections stays whole for later keystrokes; the copy goes
				// back to the pool after binding.
				ArrayList<LectionSettings> m = LangHelper.cloneArrayList(allLections);
				ArrayUtils.removeMatchingFirstArg(m, filterField.getText(), LectionSettings.searchFilter);
				link("scroll", m);
				PoolLv1.release(m);
			}
		});
		
	}

}
