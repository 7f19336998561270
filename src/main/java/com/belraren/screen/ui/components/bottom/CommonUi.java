/*
 * Declares an empty public class with no fields or methods.
 */
package com.belraren.screen.ui.components.bottom;

public class CommonUi
{
}
