/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.belraren;

public class ShowArgs {

}
