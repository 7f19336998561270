package com.belraren.api;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.classes.popup.AboutReprintPrintSheetHelpPopup;
import com.belraren.gen.classes.popup.AddButterflysPopup;
import com.belraren.gen.classes.popup.ButterflysPurchaseReceivedPopup;
import com.belraren.gen.classes.popup.ButterflysVideoAdsRewardReceivedPopup;
import com.belraren.gen.classes.popup.ConfirmLectionReadPurchasePopup;
import com.belraren.gen.classes.popup.FirstPrintSheetToPrintExerciseConfirmationPopup;
import com.belraren.gen.classes.popup.FirstSymbolsReceivedSuggestToPrintPopup;
import com.belraren.gen.classes.popup.FirstThreeSymbolsReceivedPopup;
import com.belraren.gen.classes.popup.FlashCardGameFinishStatisticPopup;
import com.belraren.gen.classes.popup.HanziFlashCardShowDictionaryWordPopup;
import com.belraren.gen.classes.popup.LoadingExercisesPopup;
import com.belraren.gen.classes.popup.LoadingPopup;
import com.belraren.gen.classes.popup.PorcessingPleaseWaitPopup;
import com.belraren.gen.classes.popup.PrintSymbolsScreenIntroductionHelpPopup;
import com.belraren.gen.classes.popup.RestartAppPopup;
import com.belraren.gen.classes.popup.RestoreDataDetectedSelectNewOrExistedPopup;
import com.belraren.model.print.PrintData;
import com.belraren.screen.HanziScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenPopup;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;

/**
 * Turns the notices of PlayerApi, FileResourcesLoadingApi, AdsSourceApi, PrintingApi and ScreenApi
 * into the popups that answer them: a started lesson goes to the reading screen through
 * LoadingPopup, started exercises go to the exercises screen through LoadingExercisesPopup, a paid
 * lesson asks for confirmation, too few butterflies offer the shop, flash cards show their cards
 * and result, received butterflies and the present's symbols are shown, a print sheet being saved
 * shows a wait popup, a found restore pack offers the restore and a restore asks for a restart.
 * The notice's argument becomes the popup's model. Popups are opened on the main thread, as the
 * restore notices come from a loading thread. The help and suggestion popups open once each,
 * guarded by their flag in Resources: the symbols collection's introduction on the Hanzi screen,
 * the first sheet offered there while none was printed, the way to that screen when a symbol is
 * collected while reading (no longer after a sheet is stored, PlayerApi sets its flag), and the
 * reprint help when the first sheet is stored.
 */
@Keep
@ApiRegister
public class PopupScreenFilter extends AppHandler implements AppSetupListener {

	public ScreenApi apiScreenApi;

	@Override
	public void setupApp(App app) {
		apiScreenApi = app.getApi(ScreenApi.class);
		consumeEventsFor(app, PlayerApi.class, FileResourcesLoadingApi.class, AdsSourceApi.class, PrintingApi.class, ScreenApi.class);
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.isType(PlayerApi.EventsId.lectionScreenRequested)) {
			show(LoadingPopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.exercisesScreenRequested)) {
			show(LoadingExercisesPopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.needConfirmToStartLection)) {
			show(ConfirmLectionReadPurchasePopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.noResourceToObtainItem)) {
			show(AddButterflysPopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.flashCardGameStarted)) {
			show(HanziFlashCardShowDictionaryWordPopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.flashCardGameFinished)) {
			show(FlashCardGameFinishStatisticPopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.ResourceHardCashPurchaseDone)) {
			// the shop item, then the butterflies it brought
			show(ButterflysPurchaseReceivedPopup.class, notice.getArg(1));
		} else if (notice.isType(AdsSourceApi.EventsId.VideoReward)) {
			// the reward, then its butterflies (none for a reward that is no shop item)
			show(ButterflysVideoAdsRewardReceivedPopup.class, notice.getArg(1));
		} else if (notice.isType(PlayerApi.EventsId.printSymbolsPresentReceived)) {
			// the notice has no argument: the present's symbols were just put on the print sheet. The
			// present's popup fires it while its close button closes all popups, so this one opens
			// on the next frame
			GdxHelper.postRunnable(showing(FirstThreeSymbolsReceivedPopup.class, PrintingApi.getInstance().getPrintData()));
		} else if (notice.isType(PlayerApi.EventsId.ProcessingSavePrintSheetStart)) {
			show(PorcessingPleaseWaitPopup.class, notice.getArg(0));
		} else if (notice.isType(PlayerApi.EventsId.ProcessingSavePrintSheetDone)) {
			GdxHelper.runOnMainThread(hideProcessingPopup);
		} else if (notice.isType(FileResourcesLoadingApi.EventId.restoreDataStateDetected)) {
			show(RestoreDataDetectedSelectNewOrExistedPopup.class, notice.getArg(0));
		} else if (notice.isType(FileResourcesLoadingApi.EventId.restoreUnpackDoneRestartRequired)
				|| notice.isType(FileResourcesLoadingApi.EventId.restoreFailedRestartRequired)) {
			// no argument: an empty model, as for the other popups without one
			show(RestartAppPopup.class, "");
		} else if (notice.hasArg(ScreenApi.EventsId.screenShown, HanziScreen.class)) {
			// one of them a visit: a close button closes all popups, a queued one with them
			PrintData printData = PrintingApi.getInstance().getPrintData();
			if (!showOnce(Resources.symbolsCollectionScreenIntroductionTextShown, PrintSymbolsScreenIntroductionHelpPopup.class, "")
					&& printData.isReadyToPrintNewSequence.isTrue() && printData.lastPrintCharacters == null) {
				showOnce(Resources.firstPrintSheetSuggestionPopupShown, FirstPrintSheetToPrintExerciseConfirmationPopup.class, printData);
			}
		} else if (notice.isType(PlayerApi.EventsId.printSymbolCollectedWhileReading)) {
			showOnce(Resources.firstPrintSheetGoToScreenSuggestionPopupShown, FirstSymbolsReceivedSuggestToPrintPopup.class, "");
		} else if (notice.isType(PrintingApi.EventId.SheetGeneratedAndStored)) {
			showOnce(Resources.firstPrintSheetSavedAboutReprintPrintSheetHelpPopupShown, AboutReprintPrintSheetHelpPopup.class, "");
		}
	}

	private boolean showOnce(Resources shownFlag, Class<? extends Popup> popupType, Object model) {
		if (shownFlag.isTrue()) {
			return false;
		}
		shownFlag.setTrue();
		show(popupType, model);
		return true;
	}

	private void show(Class<? extends Popup> popupType, Object model) {
		GdxHelper.runOnMainThread(showing(popupType, model));
	}

	private Runnable showing(final Class<? extends Popup> popupType, final Object model) {
		return new Runnable() {
			@Override
			public void run() {
				apiScreenApi.showPopupWithModel(popupType, model);
			}
		};
	}

	/**
	 * Closes the wait popup of a saved print sheet, or takes it from the queue when another popup
	 * held it back.
	 */
	public final Runnable hideProcessingPopup = new Runnable() {
		@Override
		public void run() {
			for (ScreenPopup popup : apiScreenApi.popups) {
				if (popup instanceof PorcessingPleaseWaitPopup) {
					popup.hide();
					return;
				}
			}
			for (ScreenPopup popup : apiScreenApi.pendingPopups) {
				if (popup instanceof PorcessingPleaseWaitPopup) {
					popup.cancel();
					return;
				}
			}
		}
	};
}
