/*
 * Empty final class implementing IFieldNames.IGrammaPanelAnimZh.Names and adding no members of its
 * own.
 */
package com.belraren.gen;

public final class IFieldNames$IZhGrammaGroupAllGrammaTestScreen$Names$1
	implements IFieldNames.IGrammaPanelAnimZh.Names    {
}
