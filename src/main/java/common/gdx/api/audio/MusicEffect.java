package common.gdx.api.audio;

import common.util.annotation.EmptyArrayCreate;

/**
 * If apply throws, AudioApiImpl keeps the effect for the next render.
 */
@EmptyArrayCreate
public interface MusicEffect {

	/** @return if this effect should be preserved */
	boolean apply(String fileName, float delta, AudioApi audioApi);

}
