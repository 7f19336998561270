/*
 * Empty final class implementing IFieldNames.IGrammaPanelZh.Names and adding no members of its
 * own.
 */
package com.belraren.gen;

public final class IFieldNames$IZhGrammaGroupAllGrammaOpenElementsTestScreen$Names$1
	implements IFieldNames.IGrammaPanelZh.Names    {
}
