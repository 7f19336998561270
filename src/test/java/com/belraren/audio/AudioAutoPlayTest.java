package com.belraren.audio;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.HeadlessAppLogic;

import org.junit.Test;

/** Auto play's first play comes a second after start(); a stop before then cancels it. */
public class AudioAutoPlayTest {

	/** Each play reads the selected sentence; none is selected, so each chain ends there. */
	private static int[] countPlays(AudioAutoPlay autoPlay) {
		int[] plays = {0};
		autoPlay.itemList = new ModelItemList<Object>() {
			@Override
			public <M> M getSelectedPageModel() {
				plays[0]++;
				return null;
			}
		};
		return plays;
	}

	private static void frames(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			HeadlessAppLogic.frame();
			Thread.sleep(10);
		}
	}

	@Test
	public void stopOrRestartBeforeThePendingPlayLeavesOneChain() throws InterruptedException {
		HeadlessAppLogic.start();
		AudioAutoPlay autoPlay = new AudioAutoPlay();
		int[] plays = countPlays(autoPlay);
		autoPlay.start();
		autoPlay.consumeRunning();
		frames(1500);
		assertEquals(0, plays[0]);
		autoPlay.start();
		autoPlay.consumeRunning();
		autoPlay.start();
		frames(1500);
		assertEquals(1, plays[0]);
	}
}
