/*
 * Declares an empty public class with no fields or methods.
 */
package com.belraren.gen.api;

public class PoolLv2Limits {}
