/*
 * Empty final class implementing IFieldNames.IInfoWhenNoRadical.Names and adding no members of its
 * own.
 */
package com.belraren.gen;

public final class IFieldNames$IWoodSymbolWithInfo$Names$2
	implements IFieldNames.IInfoWhenNoRadical.Names    {
}
