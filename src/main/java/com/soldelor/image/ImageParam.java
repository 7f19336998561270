package com.soldelor.image;

/**
 * Options of an image reader. The readers of this project take every image as it is, so only the
 * default set, DEFAULT, is used.
 */
public class ImageParam {

	public static final ImageParam DEFAULT = new ImageParam();

}
