/*
 * Runs an automatic playback loop over the sentences in `itemList`. `start()` posts a `PlayCycle`,
 * which plays the selected sentence and then posts a `ShowPinyinAndContinue` after min(3000 ms,
 * clip length). That step shows pinyin, waits `delay * delayScale`, keeps polling while audio is
 * still playing, may advance with `next()`, and then posts the next `PlayCycle`. Every step copies
 * `chain` when it is created and stops if `running` is false or `chain` has moved on, so
 * `consumeRunning()` ends the loop and a later `start()` opens a new one. `countdown` and
 * `pauseInterval` decide which cycles advance.
 */
package com.belraren.audio;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.AudioPlayer;
import com.belraren.model.AutoPlayFilterMode;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.link.LinkHelper;

@Keep
@ApiRegister(priority = 200)
public class AudioAutoPlay {
    /**
     * Returns the instance registered with the app, looked up by this class.
     */
    public static AudioAutoPlay getInstance() {
        return App.findApi(AudioAutoPlay.class);
    }

    /**
     * Must be set before `start()`: `PlayCycle` reads it with no null check, while `next()` and
     * `prev()` simply return when it is null.
     */
    public ModelItemList itemList;
    public boolean running;
    // consecutive plays; auto play stops once this passes 5000
    public int playCount = 0;

    /**
     * Counts down the plays left before advancing. With `pauseInterval` 3 it goes 3→2→1→0 across
     * three plays of the same sentence; only the third play advances, and the counter then resets
     * to 3.
     */
    public int countdown = 0;
    public int pauseInterval = 1;
    //filter
    public AutoPlayFilterMode filterMode = null;
    /**
     * Passed to `AudioPlayer.playAudio` on each play.
     */
    public float playSpeed = 1f;
    /**
     * As a field it starts at 0, so unless it is set, the pinyin wait in `ShowPinyinAndContinue`
     * is posted with no delay.
     */
    public float delayScale;//延迟倍率
    // each start() begins a new play chain; the pending steps of an older chain stop
    public int chain;

    /**
     * Synchronized with `consumeRunning()`, so a start and a stop cannot interleave on `running`.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        countdown = pauseInterval;
        running = true;
        // Incremented before the first `PlayCycle` is built, so that step copies the new value and
        // steps left from an earlier chain fail their check.
        chain++;
        GdxHelper.postDelayed(1000L, new PlayCycle(this));
    }

    /**
     * Moves forward, recursing past items the filter rejects. When there is no next item it wraps
     * to page 0; that page is not filtered, which also ends the recursion.
     */
    public void next() {
        if (itemList == null) {
            return;
        }
        if (itemList.isNext()) {
            itemList.next();
            if (filterMode != null) {
                Sentence tempModel = (Sentence) LinkHelper.getModel2(itemList.getSelectedPageActor());
                if (!filterMode.filter.call(tempModel)) {
                    next();
                }
            }
        } else {
            itemList.setPage(0);
        }
    }

    /**
     * Mirror of `next()`: steps back, skipping filtered items, and from the first item wraps to
     * the last page.
     */
    public void prev() {
        if (itemList == null) {
            return;
        }
        if (itemList.isPrev()) {
            itemList.prev();
            if (filterMode != null) {
                Sentence tempModel = (Sentence) LinkHelper.getModel2(itemList.getSelectedPageActor());
                if (!filterMode.filter.call(tempModel)) {
                    prev();
                }
            }
        } else {
            int pagesCount = itemList.getPagesCount();
            itemList.setPage(pagesCount - 1);
        }
    }

    /**
     * Stops the loop by clearing `running` and reports whether it had been on. Pending steps see
     * the false flag and return.
     */
    public synchronized boolean consumeRunning() {
        boolean ret = running;
        running = false;
        return ret;
    }

    /**
     * One play step; it schedules the rest of the cycle itself.
     */
    public static class PlayCycle implements Runnable {
        public final AudioAutoPlay play;
        public final int chain;

        public PlayCycle(AudioAutoPlay audioAutoPlay) {
            play = audioAutoPlay;
            chain = audioAutoPlay.chain;
        }

        @Override
        public void run() {
            if (!play.running || chain != play.chain) {
                return;
            }
            // Past 5000 plays the count resets and nothing is posted, so this chain ends here.
            if (play.playCount > 5000) {
                play.playCount = 0;
                return;
            }
            // A null selection schedules nothing and also ends the chain.
            Sentence sentence = (Sentence) play.itemList.getSelectedPageModel();
            if (sentence != null) {
                AudioPlayer.getInstance().playAudio(sentence, play.playSpeed);
                play.playCount += 1;
                // Converts the duration from seconds to milliseconds: a 2.4 s clip gives 2400 ms,
                // and a 5 s clip is later capped to 3000.
                long duration = (long) (sentence.getDuration() * 1000f);

                play.countdown -= 1;
                if (play.countdown <= 0) {
                    play.countdown = play.pauseInterval;
                    final long delay = Math.min(3000L, duration);
                    GdxHelper.postDelayed(delay, new ShowPinyinAndContinue(play, delay, true));
                } else {
                    long delay = Math.min(3000L, duration);
                    GdxHelper.postDelayed(delay, new ShowPinyinAndContinue(play, delay, false));
                }
            }
        }
    }

    /**
     * Runs after a play: shows pinyin, waits, then advances or repeats depending on `advance`.
     */
    public static class ShowPinyinAndContinue implements Runnable {

        public final AudioAutoPlay autoPlay;
        public final long delay;
        public final boolean advance;
        public final int chain;


        public ShowPinyinAndContinue(AudioAutoPlay audioAutoPlay, final long delay, boolean advance) {
            autoPlay = audioAutoPlay;
            this.delay = delay;
            this.advance = advance;
            chain = audioAutoPlay.chain;
        }

        @Override
        public void run() {

            // Checked before each step so that consumeRunning() or a new start() stops the chain.
            if (!autoPlay.running || chain != autoPlay.chain) {
                return;
            }
            //show pinyin only
            AudioPlayer.getInstance().currentPageShowPinyin();
            // The wait is the capped clip length scaled by `delayScale` and cast to int; for
            // example 2000 ms × 1.5 gives 3000 ms.
            GdxHelper.postDelayed((int) (this.delay * autoPlay.delayScale), new Runnable() {
                @Override
                public void run() {
                    if (!autoPlay.running || chain != autoPlay.chain) {
                        return;
                    }
                    if (AudioPlayer.getInstance().isPlaying()) {
                        // Reposts this same runnable, so the chain check runs again on every
                        // 5-second poll until playback finishes.
                        GdxHelper.postDelayed(5000L, this);
                        return;
                    }
                    if (advance) {
                        autoPlay.next();
                    }
                    GdxHelper.postDelayed(1000L, new PlayCycle(autoPlay));
                }
            });
        }

    }
}
