/*
 * Lists three pickup states for a symbol, declared in this order.
 */
package com.belraren.api.support;

public enum SymbolPickupState
{
	awailable, puchased, collected;
}
