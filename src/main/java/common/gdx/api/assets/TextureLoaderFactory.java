/*
 * Declares a class that has no fields or methods.
 */
package common.gdx.api.assets;

public class TextureLoaderFactory {

}
