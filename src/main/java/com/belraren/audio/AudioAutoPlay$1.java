package com.belraren.audio;

import com.belraren.api.AudioPlayer;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;

public class AudioAutoPlay$1 implements Runnable {
    public final AudioAutoPlay play;

    public AudioAutoPlay$1(AudioAutoPlay audioAutoPlay) {
        play = audioAutoPlay;
    }

    @Override
    public void run() {
        // After more than 5000 plays the counter resets and nothing more is scheduled, so the
        // chain ends.
        if (play.playCount > 5000) {
            play.playCount = 0;
            return;
        }
        Sentence sentence = (Sentence) play.itemList.getSelectedPageModel();
        // A null selection also ends the chain, because nothing is posted.
        if (sentence != null) {
            AudioPlayer.getInstance().playAudio(sentence, play.playSpeed);
            play.playCount += 1;
            // Seconds to milliseconds. The wait is capped at 3000, so a 4.2 s sentence waits 3000
            // ms.
            long duration = (long) (sentence.getDuration() * 1000f);

            // Only every pauseInterval-th play advances to the next sentence.
            play.countdown -= 1;
            if (play.countdown <= 0) {
                play.countdown = play.pauseInterval;
                final long delay = Math.min(3000L, duration);
                GdxHelper.postDelayed(delay, new AudioAutoPlay$2(play, delay, true));
            } else {
                long delay = Math.min(3000L, duration);
                GdxHelper.postDelayed(delay, new AudioAutoPlay$2(play, delay, false));
            }
        }
    }
}
