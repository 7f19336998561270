/*
 * Empty final class implementing IFieldNames.IHanziWoodSymbol.Names and adding no members of its
 * own.
 */
package com.belraren.gen;

public final class IFieldNames$IWoodSymbolWithInfo$Names$3
	implements IFieldNames.IHanziWoodSymbol.Names    {
}
