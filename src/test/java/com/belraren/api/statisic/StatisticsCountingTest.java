/*
 * Checks what StatisticsWordsApi counts: touches of a bottom dictionary word and their save and
 * reload through the global statistics. It also checks the filter that drops words missing from
 * the dictionary once all binaries are loaded, and the application counters fed by player, ad and
 * render-time notices. Each test first starts the player headlessly.
 */
package com.belraren.api.statisic;

import com.belraren.api.AdsSourceApi;
import com.belraren.api.HeadlessAppLogic;
import com.belraren.api.PlayerApi;
import com.belraren.api.PlayerStatisticApi;
import com.belraren.api.RewardsApi;
import com.belraren.api.VideoAdsAdapter;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.shop.ShopItem;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** What the statistics count: word touches (saved and read back), the application counters, known words only. */
public class StatisticsCountingTest {

	StatisticsWordsApi stats;
	DictionaryWord hao = HeadlessAppLogic.word("好", "hao", "3", 1), ren = HeadlessAppLogic.word("人", "ren", "2", 1);

	@Before
	public void startWithEmptyStatistics() {
		HeadlessAppLogic.startPlayer();
		stats = StatisticsWordsApi.getInstance();
	}

	long touches(DictionaryWord w) {
		return stats.getLong(w, StatisticOfDictionaryWord.touchedCountBottomDictionaryWord);
	}

	@Test
	public void wordTouchesAreCountedSavedAndReadBack() {
		stats.bottomDictionaryWordPressed(hao);
		stats.bottomDictionaryWordPressed(hao);
		stats.bottomDictionaryWordPressed(ren);
		Assert.assertEquals(2, touches(hao));

		// The counts are saved, then cleared from memory, so touches(hao) drops to 0. The 2 read
		// after load() must therefore come from the saved data.
		stats.getGlobalStatistics().saveFromCache();
		stats.getGlobalStatistics()._clear();
		Assert.assertEquals(0, touches(hao));
		stats.getGlobalStatistics().load();

		Assert.assertEquals(2, touches(hao));
		Assert.assertEquals(1, touches(ren));
	}

	@Test
	public void onceAllWordsAreLoadedOnlyDictionaryWordsAreCounted() {
		// With all binaries marked loaded and only 好 in the dictionary, a press on 人 is ignored.
		// hao gets 1 and ren gets 0.
		HeadlessAppLogic.dictionary(hao).isAllBinariesLoaded.setValue(true);

		stats.bottomDictionaryWordPressed(hao);
		stats.bottomDictionaryWordPressed(ren);

		Assert.assertEquals(1, touches(hao));
		Assert.assertEquals(0, touches(ren));
	}

	@Test
	public void applicationCountersStartWithTheLoadedStatistics() {
		PlayerStatisticApi counter = common.gdx.app.App.findApi(PlayerStatisticApi.class);
		PlayerApi player = PlayerApi.getInstance();
		LectionSettings lesson = new LectionSettings();
		lesson.name = "lection01";
		// not counted before the statistics are started
		player.fireNotice(PlayerApi.EventsId.lectionStarted, lesson);
		// These 31 seconds pass before setupDone, so they must not count toward the 30-second use
		// counter.
		counter.render(31f);

		counter.setupDone();
		HeadlessAppLogic.frameUntil(counter.startStatistic::isTrue);
		player.fireNotice(PlayerApi.EventsId.lectionStarted, lesson);
		// a video for each reward, watched to its end as an ad network reports it
		AdsSourceApi ads = AdsSourceApi.getInstance();
		VideoAdsAdapter network = new VideoAdsAdapter();
		// The adapter is registered and marked as having a video, so showRewardedVideo has
		// something to show.
		ads.addAdapter(network);
		network.isVideoAvailable.setValue(true);
		// Each reward item is started once and rewarded once, so each of the four video counters
		// is expected to be exactly 1.
		for (ShopItem reward : new ShopItem[] {RewardsApi.shopVideoRewardShopItem, RewardsApi.videoRewardOnLectionEndShopItem}) {
			ads.showRewardedVideo(reward);
			ads.doVideoReward();
		}
		HeadlessAppLogic.frame();
		// Two renders of 20 s make 40 s after the start, past 30 s once. app30SecodsUsedTimes is
		// therefore expected to be 1, and the 31 s before setup add nothing.
		counter.render(20f);
		counter.render(20f);

		Assert.assertEquals(1, count(StatisticOfApplication.appLaunchCount));
		Assert.assertEquals(1, count(StatisticOfApplication.lectionStarted));
		Assert.assertEquals(1, count(StatisticOfApplication.videoRewardStartedFromShop));
		Assert.assertEquals(1, count(StatisticOfApplication.videoRewardStartedFromLectionEnd));
		Assert.assertEquals(1, count(StatisticOfApplication.videoRewardFromShop));
		Assert.assertEquals(1, count(StatisticOfApplication.videoRewardFromLectionEnd));
		Assert.assertEquals(1, count(StatisticOfApplication.app30SecodsUsedTimes));
	}

	long count(StatisticOfApplication statistic) {
		// Application counters are read under PlayerInfo.LOCAL, not under a word.
		return stats.getLong(PlayerInfo.LOCAL, statistic);
	}
}
