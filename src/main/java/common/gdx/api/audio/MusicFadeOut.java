/*
 * Fades looping music out by lowering its relative volume by 0.3 per unit of delta. Below zero it
 * unloads the track and the effect ends.
 */
package common.gdx.api.audio;

public class MusicFadeOut implements MusicEffect {
	
	@Override
	public boolean apply(String fileName, float delta, AudioApi audioApi) {
		if(!audioApi.isLooping(fileName))
			return false;
		float current = audioApi.getVolume(fileName);
		current -= delta * 0.3f;
		if(current < 0) {
			audioApi.stop2(fileName);
			return false;
		}
		audioApi.setVolume(fileName, current);
		return true;
	}

}
