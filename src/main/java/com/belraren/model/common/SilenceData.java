/*
 * Holds the start, end and duration of one silence as floats; toString labels the text SoundData.
 */
package com.belraren.model.common;

public class SilenceData {
@Override
public String toString() {
return "SoundData [silence_start=" + silence_start + ", silence_end=" + silence_end + ", silence_duration="
		+ silence_duration + "]";
}
public float silence_start, silence_end, silence_duration;

}
