package com.soldelor.image;

/**
 * Options of an image reader. The readers of this project take every image as it is, so only the
 * default set, a, is used.
 */
public class ImageParam {

	public static final ImageParam a = new ImageParam();

}
