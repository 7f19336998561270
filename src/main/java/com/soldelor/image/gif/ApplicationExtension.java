package com.soldelor.image.gif;

/**
 * Application Extensions are used to control animation looping.
 */
public class ApplicationExtension {
}
