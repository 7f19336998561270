/*
 * Declares an empty class with no fields or methods.
 */
package com.badlogic.gdx.model;

public class MActorValidator {

}
