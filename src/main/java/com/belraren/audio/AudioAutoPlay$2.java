package com.belraren.audio;

import com.belraren.api.AudioPlayer;

import common.gdx.GdxHelper;

public class AudioAutoPlay$2 implements Runnable {

    public final AudioAutoPlay autoPlay;
    public final long delay;
    public final boolean advance;


    public AudioAutoPlay$2(AudioAutoPlay audioAutoPlay, final long delay, boolean advance) {
        autoPlay = audioAutoPlay;
        this.delay = delay;
        this.advance = advance;
    }

    @Override
    public void run() {

        // Checked before each step so that consumeRunning() stops the chain.
        if (!autoPlay.running) {
            return;
        }
        //show pinyin only
        AudioPlayer.getInstance().currentPageShowPinyin();
        // The wait is scaled by delayScale, so 3000 × 0.5 gives 1500 ms. The int cast truncates
        // it.
        GdxHelper.postDelayed((int) (this.delay * autoPlay.delayScale), new Runnable() {
            @Override
            public void run() {
                if (!autoPlay.running) {
                    return;
                }
                // While audio is still playing, this runnable checks again every five seconds.
                if (AudioPlayer.getInstance().isPlaying()) {
                    GdxHelper.postDelayed(5000L, this);
                    return;
                }
                if (advance) {
                    autoPlay.next();
                }
                // Starts the next play cycle one second after advancing or replaying.
                GdxHelper.postDelayed(1000L, new AudioAutoPlay$1(autoPlay));
            }
        });
    }

}
