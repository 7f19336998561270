/*
 * Declares an empty class with an empty nested static class.
 */
package com.soldelor.image.gif;

public class GIFTweaker {
	
	
	public static class DataTransferObject{
	}

}
