/*
 * Enum with no constants: values() is empty, so no instance exists.
 */
package com.belraren.gen;

public enum EnumFocusConstants
{
	;
	
	private EnumFocusConstants()
	{		
	}
}
