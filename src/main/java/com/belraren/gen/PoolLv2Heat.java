/*
 * Declares an empty public interface with no constants or methods.
 */
package com.belraren.gen;

public interface PoolLv2Heat    {
}
