/*
 * Holds one Sentence together with a TextToSpeechApi voice type, a float speed and a recording
 * flag; equals and hashCode use only the sentence, speed and voice, so two entries that differ
 * only in isRecording count as equal.
 */
package com.belraren.model;

import com.belraren.audio.TextToSpeechApi;

public class QueueObj {
	public TextToSpeechApi.VoiceType voice;
	public boolean isRecording;
	public float speed;
	public Sentence model;
	
	public QueueObj(TextToSpeechApi.VoiceType voice, Sentence model, float speed, boolean isRecording) {
		super();
		this.voice = voice;
		this.isRecording = isRecording;
		this.model = model;
		this.speed = speed;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || QueueObj.class != obj.getClass())
			return false;
		QueueObj other = (QueueObj) obj;
		if (model == null) {
			if (other.model != null) return false;
		} else if (!model.equals(other.model)){
			return false;
		}
		// Speed is compared by bit pattern, as in hashCode, so NaN equals NaN while 0.0f and -0.0f
		// differ.
		if (Float.floatToIntBits(speed) != Float.floatToIntBits(other.speed)) {
			return false;
		}
		return voice == other.voice;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((model == null) ? 0 : model.hashCode());
		result = prime * result + Float.floatToIntBits(speed);
		return prime * result + ((voice == null) ? 0 : voice.hashCode());
	}
	
}
