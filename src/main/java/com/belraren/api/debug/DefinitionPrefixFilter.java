/*
 * Filters dictionary words by how their definition begins: run accepts a word whose trimmed
 * Definition starts with startFrom, and also accepts any word whose Definition is null.
 */
package com.belraren.api.debug;

import com.belraren.model.DictionaryWord;

import common.util.array.EachElementAction;

public final class DefinitionPrefixFilter
  implements EachElementAction<DictionaryWord>
{
  public final String startFrom;

  public DefinitionPrefixFilter(String argStartFrom)
  {
    startFrom = argStartFrom;
  }

  @Override
  public boolean run(DictionaryWord element, int index)
  {
    String lowerCaseDef;
    if (element.Definition != null)
      lowerCaseDef = element.Definition.trim();
    else
      return true;
    return lowerCaseDef.startsWith(startFrom);
  }
}
