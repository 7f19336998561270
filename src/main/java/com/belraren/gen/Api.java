/*
 * Declares a public class with no fields or methods.
 */
package com.belraren.gen;

public class Api
{
	
}
