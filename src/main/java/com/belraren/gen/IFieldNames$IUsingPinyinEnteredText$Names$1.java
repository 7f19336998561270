/*
 * Empty final class implementing IFieldNames.IEnteredCorrectSymbol.Names and adding no members of
 * its own.
 */
package com.belraren.gen;

public final class IFieldNames$IUsingPinyinEnteredText$Names$1
	implements IFieldNames.IEnteredCorrectSymbol.Names    {
}
