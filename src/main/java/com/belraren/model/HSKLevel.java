/*
 * Six HSK levels, HSK1 to HSK6, in ascending declaration order.
 */
package com.belraren.model;

import common.util.annotation.NameToClass;

@NameToClass
public enum HSKLevel {

	HSK1, HSK2, HSK3, HSK4, HSK5, HSK6,;

}
