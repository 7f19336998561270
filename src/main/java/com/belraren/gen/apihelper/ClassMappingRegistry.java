/*
 * Declares an empty public class with no fields or methods.
 */
package com.belraren.gen.apihelper;

public class ClassMappingRegistry {}
