/*
 * Empty interface; implementing it adds no methods or behavior.
 */
package com.belraren;

public interface KeepClass {

}
