/*
 * Empty final class implementing IFieldNames.IScreenWaterMark.Names and adding no members of its
 * own.
 */
package com.belraren.gen;

public final class IFieldNames$IWaterMarkComponentTestScreen$Names$1
	implements IFieldNames.IScreenWaterMark.Names    {
}
