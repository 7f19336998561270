/*
 * Empty public class that declares no fields, methods or annotations.
 */
package com.belraren.screen.test;

public class ButtonSelectedButtonTestScreenTest {

}
