/*
 * Declares an empty class with no fields or methods.
 */
package common.gdx.api.common;

public class WebGlFileStorageApi {
	//--------------------------------------------------------------------
}
