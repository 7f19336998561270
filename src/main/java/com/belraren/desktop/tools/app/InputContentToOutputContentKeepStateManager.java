/*
 * Declares an empty public class with no fields or methods.
 */
package com.belraren.desktop.tools.app;

public class InputContentToOutputContentKeepStateManager {
}
