/*
 * Empty final class implementing IFieldNames.ITypePinyinMakeSentenceFrame.Names and adding no
 * members of its own.
 */
package com.belraren.gen;

public final class IFieldNames$ITypePinyinMakeSentenceFrameHugeSentenceTestScreen$Names$1
	implements IFieldNames.ITypePinyinMakeSentenceFrame.Names    {
}
