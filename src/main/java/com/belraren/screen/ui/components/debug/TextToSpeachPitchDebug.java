/*
 * Debug panel that edits the text-to-speech singleton's speechRate, pitch and voiceName fields
 * through reflection. It stacks three editor rows downward, each 10 units below the one before.
 * The two float rows step their values, and the option row cycles through the simplified-Chinese
 * voice names. Each time the option row changes the voice, it pushes the new name to the speech
 * API through setVoice.
 */
package com.belraren.screen.ui.components.debug;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.audio.TextToSpeechApi;

import common.gdx.GdxHelper;
import common.gdx.creation.CreateExtension;
import common.util.annotation.InstanceCreate;
import common.util.link.Link;
import common.util.reflect.ReflectionObject;

import java.util.Locale;

@InstanceCreate
public class TextToSpeachPitchDebug extends LinkModelGroup<Object>
{
	/**
	 * These models are built once per class load against the singleton. They are null when the app
	 * runs headless, so that no speech API is touched there.
	 */
	public static ReflectionObject speechRateModel = GdxHelper.isHeadless() ? null : new ReflectionObject(
			TextToSpeechApi.getInstance(), "speechRate");
	public static ReflectionObject	pitchModel		= GdxHelper.isHeadless() ? null : new ReflectionObject(
			TextToSpeechApi.getInstance(), "pitch");
	public static ReflectionObject	voiceNameModel	= GdxHelper.isHeadless() ? null : new ReflectionObject(
			TextToSpeechApi.getInstance(), "voiceName");

  public TextToSpeachPitchDebug()
  {
	Actor actor;
    // The panel builds itself at a fixed position and then links to itself as its own model.
    CreateExtension.Builder builder = this.this_(this);
    builder.position(750, 500);
    actor = builder.build();
    ((Link)actor).link(this);
  }
  
  @Override
  public void linkUIComponents()
  {
	TextToSpeechApi speech = TextToSpeechApi.getInstance();
	EditReflectionObject tempVoiceDebug;
    CreateExtension.Builder rateBuilder = actor(EditReflectionFloatObject.class);
    rateBuilder.alignTo(this, CreateHelper.Align.CENTER_TOP);
    rateBuilder.offset(0, -10);
    // Despite its name, this first row is the speech-rate editor, placed 10 units below the
    // panel's top centre.
    EditReflectionFloatObject tempPitchDebug = (EditReflectionFloatObject) rateBuilder.buildLinked(speechRateModel);
    
    CreateExtension.Builder pitchBuilder = actor(EditReflectionFloatObject.class);
    pitchBuilder.alignWithOffset(tempPitchDebug, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -10);
      // The variable is reused here, so it now holds the pitch row, and the voice row below aligns
      // under pitch rather than under rate.
      tempPitchDebug = (EditReflectionFloatObject) pitchBuilder.buildLinked(pitchModel);
    CreateExtension.Builder voiceBuilder = actor(EditReflectionObject.class);
    voiceBuilder.alignWithOffset(tempPitchDebug, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -10);
      tempVoiceDebug = (EditReflectionObject) voiceBuilder.buildLinked(voiceNameModel);
    // Options are assigned after buildLinked, so the voice buttons do nothing until this line has
    // run.
    tempVoiceDebug.options = speech.getVoicesNames(Locale.SIMPLIFIED_CHINESE);
    // The callback captures tempVoiceDebug, which is assigned only once, and reads its model each
    // time so it uses the value just written.
    tempVoiceDebug.onChange = new Runnable() {
      @Override
      public void run() {
        ReflectionObject model = tempVoiceDebug.model;
        // voiceName holds one of the voice names offered in options.
        speech.setVoice(Locale.SIMPLIFIED_CHINESE, String.valueOf(model.getValue()));
      }
    };
  }
}
