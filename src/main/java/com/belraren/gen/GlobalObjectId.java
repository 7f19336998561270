/*
 * Declares an enum with no constants, so it has no instances.
 */
package com.belraren.gen;

public enum GlobalObjectId {
	;
}
