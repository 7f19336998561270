package com.belraren.audio;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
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
    public static AudioAutoPlay getInstance() {
        return App.findApi(AudioAutoPlay.class);
    }

    public ModelItemList itemList;
    public boolean running;
    // consecutive plays; auto play stops once this passes 5000
    public int playCount = 0;

    /**
     * Plays left before the next advance. Reset to pauseInterval, so with pauseInterval 3 each
     * sentence plays three times before moving on.
     */
    public int countdown = 0;
    public int pauseInterval = 1;
    //filter
    public AutoPlayFilterMode filterMode = null;
    public float playSpeed = 1f;
    public float delayScale;//延迟倍率

    /**
     * A second start() while running does nothing, so two play chains never run at once. The first
     * play is posted one second later.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        countdown = pauseInterval;
        running = true;
        GdxHelper.postDelayed(1000L, new AudioAutoPlay$1(this));
    }

    /**
     * When a filter is set, this recurses until a sentence passes or the list ends. At the end it
     * wraps to page 0, and that page is not filtered.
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
     * Mirror of next(): skips filtered sentences backwards and wraps to the last page, which is
     * not filtered.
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
     * Returns whether auto play was on and turns it off. Pending callbacks check running and stop
     * the chain.
     */
    public synchronized boolean consumeRunning() {
        boolean ret = running;
        running = false;
        return ret;
    }
}
