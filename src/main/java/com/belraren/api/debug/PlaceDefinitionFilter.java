/*
 * Filters dictionary words whose definition reads like a place entry: run rejects definitions with
 * more than two ';', then accepts those containing " city in ", " township in ", " district of "
 * or " county in ".
 */
package com.belraren.api.debug;

import com.belraren.model.DictionaryWord;

import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

public final class PlaceDefinitionFilter
  implements EachElementAction<DictionaryWord>
{
  @Override
  public boolean run(DictionaryWord element, int index)
  {
    String e = element.Definition;
    if (ArrayUtils.countChar(e, ';') > 2)
      return false;

    if (StringHelper.containsAll(e, " city in "))
      return true;
    else if (StringHelper.containsAll(e, " city in ", " county "))
      return true;
    else if (StringHelper.containsAny(e, " township in ", " district of ", " county in "))
      return true;
    return false;
  }
}
