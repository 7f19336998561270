package com.belraren.model;

import com.belraren.api.LectionsSentencesMenuDataApi;

import common.util.CalcUtils;
import common.util.IArrayUtils;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders lection groups by the lection type of their first element. The type is looked up in
 * LectionsSentencesMenuDataApi and compared through CalcUtils.compareObjectEnum.
 */
public final class LectionTypeComparator implements Comparator<ArrayList<LectionSettings>> {

	@Override
	public int compare(ArrayList<LectionSettings> o1, ArrayList<LectionSettings> o2) {
		LectionSettings firstElem = IArrayUtils.firstElementOfList(o1);
		LectionSettings firstElem2 = IArrayUtils.firstElementOfList(o2);
		LectionsSentencesMenuDataApi myGardenDataApi = LectionsSentencesMenuDataApi.getInstance();
		return CalcUtils.compareObjectEnum(myGardenDataApi.getLectionType(firstElem), myGardenDataApi.getLectionType(firstElem2));
	}

}
