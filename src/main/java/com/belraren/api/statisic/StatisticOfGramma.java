/*
 * Two view counters kept per ZhGrammaGroup; both use the no-argument constructor, so their value
 * class is int.
 */
package com.belraren.api.statisic;

import common.util.annotation.KeepFieldNames;
import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

import model.ZhGrammaGroup;

@KeepFieldNames
public enum StatisticOfGramma implements ClassProvider, GenericEmun<ZhGrammaGroup>{

	grammaViewCount, grammaExpandToReadOpenCount;
	
	StatisticOfGramma(Class fieldClass) {
        this.fieldClass = fieldClass;
    }

    StatisticOfGramma() {
        this(int.class);
    }

    public Class fieldClass;

    @Override
    public Class getClazz() {
        return fieldClass;
    }

	/**
	 * Names the storage type a recorder pairs with these keys, matching the V of GenericEmun.
	 */
	@Override
	public Class<ZhGrammaGroup> getEnumGenericClass() {
		return ZhGrammaGroup.class;
	}
}
