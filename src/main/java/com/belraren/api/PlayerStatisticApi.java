/*
 * Wires statistic counting into the app's lifecycle: setupApp looks up StatisticsWordsApi and
 * subscribes to the PlayerApi and AdsSourceApi notices. setupDone waits off the main thread for
 * that API's isLoaded flag and then, on the main thread, raises startStatistic and records one
 * launch. From then on render adds frame time towards the next usage period and consumeNotice maps
 * each matching event to its statistic. Every path goes through count, so nothing is recorded
 * before startStatistic is set.
 */
package com.belraren.api;

import com.belraren.Hboolean;
import com.belraren.api.statisic.PlayerInfo;
import com.belraren.api.statisic.StatisticOfApplication;
import com.belraren.api.statisic.StatisticsWordsApi;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.Renderable;
import common.gdx.app.SetupDoneListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.lang.LangHelper;

/**
 * Counts the player's application statistics (StatisticOfApplication) against the local
 * PlayerInfo: launches, 30 second periods of use, and the PlayerApi and AdsSourceApi events of the
 * same names. Counting starts once the global statistics are loaded (startStatistic).
 */
@Keep
@ApiRegister
public class PlayerStatisticApi extends AppHandler implements AppSetupListener, SetupDoneListener, Renderable {

	/**
	 * Length of one counted usage period; render subtracts it so the leftover time carries into
	 * the next period.
	 */
	public static final float USED_PERIOD_SECONDS = 30f;

	public final Hboolean startStatistic = new Hboolean(false);

	{
		startStatistic.name = "startStatistic";
	}

	public final PlayerInfo playerInfo = PlayerInfo.LOCAL;
	public StatisticsWordsApi apiStatisticsWordsApi;
	public App app;
	public float usedSeconds;

	@Override
	public void setupApp(App app) {
		this.app = app;
		apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
		consumeEventsFor(app, PlayerApi.class, AdsSourceApi.class);
	}

	@Override
	public void setupDone() {
		// the statistics are recorded on the main thread, as the notices that count them come there
		LangHelper.pickHeavyExecutor().executeNamedWhenTrue(apiStatisticsWordsApi.isLoaded, "PlayerStatisticApi start", new Runnable() {
			@Override
			public void run() {
				GdxHelper.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (startStatistic.isTrue()) {
							return;
						}
						// Raised before counting the launch, since count ignores every statistic
						// while the flag is false; the check above keeps a second run from
						// counting the launch twice.
						startStatistic.setValue(true);
						count(StatisticOfApplication.appLaunchCount);
					}
				});
			}
		});
	}

	/**
	 * Returns false without recording anything until startStatistic is set, otherwise whatever the
	 * global statistics report for this action on the local player.
	 */
	public boolean count(StatisticOfApplication statistic) {
		if (!startStatistic.isTrue()) {
			return false;
		}
		return apiStatisticsWordsApi.getGlobalStatistics().action(statistic, playerInfo);
	}

	@Override
	public void render(float delta) {
		if (!startStatistic.isTrue()) {
			return;
		}
		usedSeconds += delta;
		if (usedSeconds >= USED_PERIOD_SECONDS) {
			// Subtracting keeps the overshoot: 29.99 plus a 0.02 frame gives 30.01, one period
			// counted, 0.01 carried. A frame longer than a period still counts only once, the rest
			// counting on later frames.
			usedSeconds -= USED_PERIOD_SECONDS;
			count(StatisticOfApplication.app30SecodsUsedTimes);
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		PlayerApi.EventsId playerEvent = notice.getEnumArg(PlayerApi.EventsId.class);
		switch (playerEvent) {
			case lectionStarted:
				count(StatisticOfApplication.lectionStarted);
				break;
			case lectionFinished:
				count(StatisticOfApplication.lectionFinished);
				break;
			case ResourceHardCashStartPurchase:
				count(StatisticOfApplication.ResourceHardCashStartPurchase);
				break;
			case ResourceHardCashPurchaseDone:
				count(StatisticOfApplication.ResourceHardCashPurchaseDone);
				break;
			case needConfirmToStartLection:
				count(StatisticOfApplication.needConfirmToStartLection);
				break;
			case noResourceToObtainItem:
				count(StatisticOfApplication.noResourceToObtainItem);
				break;
			case printSymbolCollectedWhileReading:
				count(StatisticOfApplication.printSymbolCollectedWhileReading);
				break;
			case printSymbolFromBlackboardPurchased:
				count(StatisticOfApplication.printSymbolFromBlackboardPurchased);
				break;
			case printSymbolsPresentReceived:
				count(StatisticOfApplication.printSymbolsPresentReceived);
				break;
			default:
				break;
		}
		// The shop check below is worked out for every notice but only decides between the two
		// statistics of each video event.
		AdsSourceApi.EventsId adsEvent = notice.getEnumArg(AdsSourceApi.EventsId.class);
		// the shop's video reward is its own ShopItem; any other reward is the one at a lesson's end
		boolean fromShop = notice.getArg(0) == RewardsApi.shopVideoRewardShopItem;
		if (adsEvent == AdsSourceApi.EventsId.VideoRewardStarted) {
			count(fromShop ? StatisticOfApplication.videoRewardStartedFromShop : StatisticOfApplication.videoRewardStartedFromLectionEnd);
		} else if (adsEvent == AdsSourceApi.EventsId.VideoReward) {
			count(fromShop ? StatisticOfApplication.videoRewardFromShop : StatisticOfApplication.videoRewardFromLectionEnd);
		}
	}
}
