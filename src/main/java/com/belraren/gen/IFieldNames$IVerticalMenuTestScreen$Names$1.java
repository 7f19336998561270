/*
 * Empty final class implementing IFieldNames.IVerticalMenuItem.Names and adding no members of its
 * own.
 */
package com.belraren.gen;

public final class IFieldNames$IVerticalMenuTestScreen$Names$1
	implements IFieldNames.IVerticalMenuItem.Names    {
}
