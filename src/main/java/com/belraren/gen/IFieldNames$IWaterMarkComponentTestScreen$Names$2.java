/*
 * Empty final class implementing IFieldNames.IWaterMarkComponent.Names and adding no members of
 * its own.
 */
package com.belraren.gen;

public final class IFieldNames$IWaterMarkComponentTestScreen$Names$2
	implements IFieldNames.IWaterMarkComponent.Names    {
}
