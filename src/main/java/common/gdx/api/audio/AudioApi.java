package common.gdx.api.audio;

import common.util.annotation.Keep;

/** Api for playing sound and music effects */
@Keep
public interface AudioApi {

	/**
	 * Volumes here are relative to the music volume in getSettings.
	 */
	float getVolume(String fileName);

	void setVolume(String fileName, float volume);

	AudioSettings getSettings();

	boolean isLooping(String fileName);

	/** Unloads the audio asset. */
	void stop2(String fileName);

}
