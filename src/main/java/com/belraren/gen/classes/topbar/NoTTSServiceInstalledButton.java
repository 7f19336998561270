/*
 * Warning button whose visibility is bound during linking to the text-to-speech API flag that
 * reports the Google TTS application as missing.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.Hboolean;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class NoTTSServiceInstalledButton
	extends LinkModelGroup<Object> implements IFieldNames.INoTTSServiceInstalledButton, SetupListener {

	@Override
	public void linkUIComponents () {
		super.linkUIComponents();

		final TextToSpeechApi ttsApi = TextToSpeechApi.getInstance();
		final Hboolean isGoogleApplicationMissing = ttsApi.isTTSGoogleApplicationMissing;
		// Receives the Hboolean from the TextToSpeechApi singleton, not a snapshot of its value.
		visible(isGoogleApplicationMissing);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
