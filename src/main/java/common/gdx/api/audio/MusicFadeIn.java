/*
 * Fades looping music in by raising its relative volume by 0.1 per unit of delta. Past 1 it is
 * pinned at 1 and the effect ends.
 */
package common.gdx.api.audio;

public class MusicFadeIn implements MusicEffect {
	
	@Override
	public boolean apply(String fileName, float delta, AudioApi audioApi) {
		if(!audioApi.isLooping(fileName))
			return false;
		float current = audioApi.getVolume(fileName);
		current += delta * 0.1f;
		float max = 1f;
		if(current > max) {
			audioApi.setVolume(fileName, max);
			return false;
		}
		audioApi.setVolume(fileName, current);
		return true;
	}

}
