/*
 * Difficulty levels for lection menus, with none as a default.
 */
package com.belraren.classes.menu;

public enum LectionMenuType {
	none, QuickStart, Begginer, Intermediate, Advanced
}
