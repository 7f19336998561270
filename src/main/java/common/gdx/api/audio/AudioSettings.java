package common.gdx.api.audio;

/**
 * AudioApiImpl treats a music volume of 0 as muted.
 */
public interface AudioSettings {

	/** @return music volume */
	float getMusicVolume();

}
