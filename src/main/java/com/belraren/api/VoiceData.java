/*
 * Mutable holder grouping an Android TTS Voice with pitch and speed floats.
 */
package com.belraren.api;

import android.speech.tts.Voice;

public class VoiceData {
	public Voice voice;
	public float pitch;
	public float speed;
}
