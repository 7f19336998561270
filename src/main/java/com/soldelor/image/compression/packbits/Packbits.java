/*
 * Declares an empty class with no fields or methods.
 */
package com.soldelor.image.compression.packbits;

public class Packbits {
}
