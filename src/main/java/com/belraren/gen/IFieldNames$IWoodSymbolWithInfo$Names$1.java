/*
 * Empty final class implementing IFieldNames.IInfoWhenRadical.Names and adding no members of its
 * own.
 */
package com.belraren.gen;

public final class IFieldNames$IWoodSymbolWithInfo$Names$1
	implements IFieldNames.IInfoWhenRadical.Names    {
}
