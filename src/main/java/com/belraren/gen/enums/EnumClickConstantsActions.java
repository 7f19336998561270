/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.belraren.gen.enums;

public class EnumClickConstantsActions {
}
