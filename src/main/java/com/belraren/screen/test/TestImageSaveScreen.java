/*
 * A test screen of buttons, each wired by click to one platform or app service. The buttons export
 * the time log to external storage, take a memory dump, save PNG files through PlatformApi, show
 * banner, interstitial and rewarded-video ads, and render a printable sheet. The interstitial and
 * rewarded-video calls run on the heavy executor under a tag, while the other handlers work
 * directly inside the click callback. A version label is filled from system properties.
 */
package com.belraren.screen.test;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.RewardsApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.PrintSheet;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.time.TimeLog;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class TestImageSaveScreen extends GenericScreen<Object> implements IFieldNames.ITestImageSaveScreen.Names
{

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		// Both parts come from system properties; a missing one is concatenated as the text null,
		// for example null::null.
		text("versionLabel", System.getProperty("versionName") + "::" + System.getProperty("versionCode"));
		click("saveFileToSDCard", new Click()
		{
			@Override
			public void click(InputEvent event)
			{
				// Every click uses the same external-storage file name.
				FileHandle file = Gdx.files.external("sdCardTestFile.html");
				TimeLog.exportHtmlFileAndClear(file.file());
				PlatformApi.getInstance().showToast("Export Time log done: " + System.getProperty("versionName") + " " + file.path());
			}
		});
		click("memoryDump", new Click()
		{
			@Override
			public void click(InputEvent event)
			{
				PlatformApi.getInstance().memoryDump("memoryDumpByButton");
				PlatformApi.getInstance().showToast("Memory dump done!");

			}
		});

		click("TestButton", new Click()
		{
			@Override
			public void click(InputEvent event)
			{
				FileHandle printSheetFile = Gdx.files.internal("main.png");
				byte[] data = printSheetFile.readBytes();
				String idPart = "_" + StringHelper.zeroPad(1, 5);
				String fileName = "printExercise" + idPart + "_我,是,妈,妈,的.png";
				PlatformApi.getInstance().savePngFile(data, fileName);
			}
		});
		click("showBanner", new Click()
		{
			@Override
			public void click(InputEvent event)
			{
				AdsSourceApi.getInstance().showBanner(true);
				// Besides showing the banner, this deletes each file listed in the cache location
				// PlatformApi returns for a null argument.
				FileUtils.deleteEach(PlatformApi.getInstance().getCachedFile(null).listFiles());
			}
		});
		click("showInterstitialAds", new Click()
		{

			@Override
			public void click(InputEvent event)
			{
				LangHelper.pickHeavyExecutor().executeTagged("showInterstitial", new Runnable()
				{

					@Override
					public void run()
					{
						AdsSourceApi.getInstance().showInterstitial();
					}
				});
			}
		});
		click("showVideoAds", new Click()
		{

			@Override
			public void click(InputEvent event)
			{
				LangHelper.pickHeavyExecutor().executeTagged("showRewardedVideo", new Runnable()
				{

					@Override
					public void run()
					{
						AdsSourceApi.getInstance().showRewardedVideo(RewardsApi.shopVideoRewardShopItem);
					}
				});
			}
		});

		click("createPrintableSheet", new Click()
		{
			@Override
			public void click(InputEvent event)
			{
				FileHandle printSheetFile = Gdx.files.local("printSheet.png");
				// Any earlier printSheet.png is deleted first, so the bytes read back after
				// rendering belong to this click's sheet.
				printSheetFile.delete();
				PrintSheet ps = PoolLv2.get(PrintSheet.class);
				ArrayList sheetWords = LangHelper.newEmptyArrayList();
				WordsDatabaseApi.getInstance().getSymbolsHSK(1, sheetWords);
				{
					// The list filled by getSymbolsHSK for argument 1 is cut to at most 5 entries
					// before it is linked.
					ArrayUtils.truncateTo(sheetWords, 5);
				}
				ps.linkWords(sheetWords);
				// saveFile must be set before renderToPixmap, because printSheetFile is read back
				// as the rendered result once the sheet is disposed.
				ps.saveFile = printSheetFile;
				ps.renderToPixmap();
				ps.dispose();
				String idPart = "_" + StringHelper.zeroPad(11, 5) + "_";
				String fileName = "printExercise" + idPart + ".png";
				byte[] data = printSheetFile.readBytes();
				PlatformApi.getInstance().savePngFile(data, fileName);
			}
		});
	}
}
