/*
 * Declares eleven lowercase enum constants, with no fields or methods.
 */
package com.belraren.gen.enums;

public enum PopupIconType {

	audio,
	butterfly,
	goblet,
	hanzi,
	info,
	printHistory,
	printing,
	question,
	reprint,
	settings,
	sync;
}
