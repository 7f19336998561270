package com.soldelor.util.zip;

/**
 * An interface representing a data checksum.
 * 
 */
public interface Checksum {
	
}
