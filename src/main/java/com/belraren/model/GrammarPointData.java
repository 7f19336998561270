/*
 * Holds one grammar point as a plain record with public fields, annotated so the common utility
 * layer can create, name and serialize arrays of it. Four static comparators order records by
 * symbol, alternative symbols, level or description. Strings are compared through
 * CalcUtils.compareStrings and the level through CalcUtils.compareInts. Ids come and go through
 * IdHolder, and the SetupListener hook does nothing here.
 */
package com.belraren.model;

import common.gdx.app.SetupListener;
import common.util.CalcUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.array.IdHolder;

import java.util.Comparator;

@Deprecated
@EmptyArrayCreate
@InstanceCreate
@Keep
@NameToClass
@SerializableArray
public class GrammarPointData implements SetupListener, IdHolder {

	public static final Comparator<GrammarPointData> symbolComparator = new Comparator<GrammarPointData>() {

		@Override
		public int compare(GrammarPointData o1, GrammarPointData o2) {
			return CalcUtils.compareStrings(o1.symbol, o2.symbol);
		}
	};

	public static final Comparator<GrammarPointData> alternativeSymbolsComparator = new Comparator<GrammarPointData>() {

		@Override
		public int compare(GrammarPointData o1, GrammarPointData o2) {
			return CalcUtils.compareStrings(o1.alternativeSymbols, o2.alternativeSymbols);
		}
	};

	public static final Comparator<GrammarPointData> levelComparator = new Comparator<GrammarPointData>() {

		@Override
		public int compare(GrammarPointData o1, GrammarPointData o2) {

			// The byte level widens to int before comparing, so the order follows its signed value
			// and 127 sorts above any negative byte.
			return CalcUtils.compareInts(o1.level, o2.level);
		}
	};

	public static final Comparator<GrammarPointData> descriptionComparator = new Comparator<GrammarPointData>() {

		@Override
		public int compare(GrammarPointData o1, GrammarPointData o2) {
			return CalcUtils.compareStrings(o1.description, o2.description);
		}
	};

	static {
		ArrayUtils.chainComparators(symbolComparator, levelComparator);
	}

	@Override
	public void setup() {

	}

	@Override
	public int getId() {

		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public int id;

	public String fixPinyin;

	public String alternativeSymbols;

	public String rule;

	public String grammar;

	public String compiledFrom;

	public String symbol;

	public String description;

	public byte level;

	/**
	 * Read by GrammarPointDisabledFilter, which selects points whose flag is false.
	 */
	public boolean enabled;

	public String notMatch;

	public String example1;

	public String example2;
	public String example3;
	public int[] idToDisable;

	@Override
	public String toString() {

		// In libGDX colour markup the text shows in red, and the closing [] restores the previous
		// colour.
		return "[#ff0000]" + "gramma " + symbol + " " + grammar + " " + description
				+ " " + example1 + " " + example2 + " " + example3 + "[]";
	}

}
