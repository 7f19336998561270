/*
 * Declares an interface that has no members.
 */
package common.gdx.api.assets;

public interface RegionProvider {
	
}
