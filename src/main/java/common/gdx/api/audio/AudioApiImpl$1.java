package common.gdx.api.audio;

import com.badlogic.gdx.audio.Sound;

import common.gdx.app.App;

public class AudioApiImpl$1 implements Runnable {
	public Sound s;
	public int attempt;
	public float vol;
	public float pitch;
	public float pan;
	public AudioApiImpl owner;

	@Override
	public void run() {
		// try do it after a while again
		if(-1 == s.play(vol, pitch, pan)) {
			// Starting from attempt 0, run executes at most 20 times, each retry delayed 10.
			attempt++;
			if(20 > attempt)
				App.postDelayed(this, 10);
		}
	}
}
