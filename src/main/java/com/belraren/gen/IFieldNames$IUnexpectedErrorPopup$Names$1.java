/*
 * Empty final class implementing IFieldNames.IPopupBg.Names and adding no members of its own.
 */
package com.belraren.gen;

public final class IFieldNames$IUnexpectedErrorPopup$Names$1
	implements IFieldNames.IPopupBg.Names    {
}
