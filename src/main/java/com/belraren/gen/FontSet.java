/*
 * Declares a public interface with no constants or methods.
 */
package com.belraren.gen;

public interface FontSet {

}
