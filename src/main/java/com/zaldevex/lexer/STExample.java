/*
 * Declares an empty class with no fields or methods.
 */
package com.zaldevex.lexer;

public class STExample {
}
