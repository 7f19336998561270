/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.common.debug;

public class FontPacked {}
