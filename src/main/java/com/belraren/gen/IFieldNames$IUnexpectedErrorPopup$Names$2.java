/*
 * Empty final class implementing IFieldNames.IMediumButton.Names and adding no members of its own.
 */
package com.belraren.gen;

public final class IFieldNames$IUnexpectedErrorPopup$Names$2
	implements IFieldNames.IMediumButton.Names    {
}
