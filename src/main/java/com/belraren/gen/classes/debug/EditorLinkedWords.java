package com.belraren.gen.classes.debug;

/**
 * Declares no fields or methods of its own.
 */
public class EditorLinkedWords {
}
