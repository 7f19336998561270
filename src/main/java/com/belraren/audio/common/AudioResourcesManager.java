/*
 * Finds the audio for a sentence. Off desktop at tempo 1 it reads the bundled internal asset. On
 * desktop or headless runs it cuts the sentence's time span out of its source media with FFMpeg
 * into a cached mp3, re-timed when the tempo is not 1. getMediaChunkHandle tries the internal
 * asset first and falls back to getClipFile, and getSentenceClip is getClipFile at tempo 1.
 * Callers reach the single registered instance through App.findApi.
 */
package com.belraren.audio.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.common.debug.ToolsAndSettings;
import com.belraren.EnumHolder;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.support.third.common.FFMpeg;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;

import java.io.File;

@ApiRegister(priority = 100)
@Keep
public class AudioResourcesManager {
    public AudioResourcesManager()
    {
    	new EnumHolder<>(FFMpeg.AudioSample.Khz22b);
    }

    public static AudioResourcesManager getInstance() {
		return App.findApi(AudioResourcesManager.class);
	}

    /**
     * Looks the manager up once, so that it is registered before the first clip is asked for.
     */
    public static void init() {
        getInstance();
    }

    public File getMediaChunkFile(Sentence sentence)
    {
    	return new File(ToolsAndSettings.res2Legacy, sentence.getMediaChunkPath());
    }
    
    public FileHandle getMediaChunkHandle(Sentence sentence, float tempo)
    {
    	FileHandle result = null;

	    // The internal asset is tried only at tempo 1 and only off desktop, so every other tempo,
	    // and any desktop run, goes on to the cut clip.
	    if( tempo == 1 && !GdxHelper.isDesktop())
	    {
            result = Gdx.files.internal(sentence.getMediaChunkPath());
        }

		// Falls back to a cut clip when nothing was found, or on desktop when the first handle
		// fails result.exists(); the result can still be null.
		if(result == null || (GdxHelper.isDesktop() && !result.exists()))
		{
			File file = getClipFile(sentence, tempo);
			result = file != null ? new FileHandle(file) : null;
		}

    	return result;
    }

    public File getSentenceClip(Sentence sentence)
    {
    	return getClipFile(sentence, 1f);
    }
    
    public File getClipFile(Sentence sentence, float tempo)
    {
    	File result = null;

		// Cutting only runs on headless or desktop builds, and only when both sound_start and
		// sound_end are above zero; otherwise the method returns null.
		if((GdxHelper.isHeadless() || GdxHelper.isDesktop()) && !(sentence.sound_start <= 0) && !(sentence.sound_end <= 0))
		{
			if(sentence.getDuration() <= 0)
				return null;
			
	    	File src = sentence.getMediaFile();
		
	    	if(src != null && src.exists())
	    	{
                // Each tempo of the same span gets its own cache file, and the float tempo is
                // written with a decimal point, so tempo 1f appears in the name as "1.0".
                String resName = sentence.lection.name + "_" + sentence.sound_start + "_" + sentence.sound_end + "_" + tempo;
				File mediaFile = FFMpeg.createTrackedFile(resName, "mp3");
				// A file already on disk under this key is reused as it is, so cutting and
				// re-timing happen once per key.
				if(!mediaFile.exists())
				{
					FFMpeg.cutSentencePiece(sentence, src, mediaFile);
					
					if(tempo != 1)
					{
						// The tempo change reads and writes the same file, replacing the freshly
						// cut clip with its re-timed version.
						FFMpeg.changeTempo(mediaFile, mediaFile, tempo);
					}
				}
				result = mediaFile;
	    	}
		}
    	
    	return result;
    }
    
}
