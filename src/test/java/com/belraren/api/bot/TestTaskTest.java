package com.belraren.api.bot;

import static org.junit.Assert.assertEquals;

import com.belraren.api.HeadlessAppLogic;

import common.gdx.api.screen.ScreenApi;
import common.gdx.notice.Notice;

import org.junit.Test;

/** A task registered with a delay runs its action that long after the notice it waits for. */
public class TestTaskTest {

	@Test
	public void registeredDelayPostsTheActionThatLater() {
		HeadlessAppLogic.start();
		int[] runs = {0};
		Runnable action = () -> runs[0]++;
		TestTask task = new UserBehaviorSimulationBaseApi().registerTask(ScreenApi.EventsId.screenShown, "Menu", action, 200);
		Notice notice = new Notice();
		notice.type = ScreenApi.EventsId.screenShown;
		notice.args.add("Menu");
		task.consumeNotice(notice);
		assertEquals(0, runs[0]);
		HeadlessAppLogic.frameUntil(() -> runs[0] == 1);
	}
}
