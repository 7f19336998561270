/*
 * Subclass of DictionaryWord that adds one public int field, idCopy.
 */
package com.belraren.model;

import common.util.annotation.Keep;

@Keep
public class DictionaryWordTest extends DictionaryWord {
    public int idCopy;
}
