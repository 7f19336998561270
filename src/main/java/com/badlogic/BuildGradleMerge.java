/*
 * Declares an empty public class with no fields or methods.
 */
package com.badlogic;

public class BuildGradleMerge {

}
