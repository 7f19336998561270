/*
 * Matches a group of lection settings to a menu type by the group's first element. It is true only
 * when that element exists and its levelType is the same enum constant.
 */
package com.belraren.model;

import com.belraren.classes.menu.LectionMenuType;

import common.util.IArrayUtils;
import common.util.array.ObjectsCall;

import java.util.ArrayList;

public final class LectionListLevelTypeMatcher implements ObjectsCall<ArrayList<LectionSettings>, LectionMenuType> {

	@Override
	public boolean compare(ArrayList<LectionSettings> t1, LectionMenuType levelType) {
		LectionSettings firstElem = IArrayUtils.firstElementOfList(t1);
		return firstElem != null && firstElem.levelType == levelType;
	}

}
