/*
 * Saves one record per focused exercise or reading sentence from lection-progress notices.
 * register subscribes only on desktop or headless, and wipes and recreates root so output from an
 * earlier run does not mix in. Files are named from a running counter so they sort in event order.
 */
package com.belraren.api.bot;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.images.ScreenshotUtils;
import com.common.debug.ToolsAndSettings;
import com.belraren.IntHolder;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.lang.FileUtils;
import common.util.lang.StringHelper;

import java.io.File;

/**
 * On desktop or headless, writes a JSON dump of the focused sentence for each exercise or reading
 * focus, plus a JPG screenshot on desktop (headless has none to write).
 */
@Keep
@ApiRegister
public class LectionFocusedScreenShotMaker extends AppHandler {
	
	public File root = new File(ToolsAndSettings.desktopScreenshotsFolder, "LectionFocusedScreenShotMaker");
	
	/**
	 * Incremented before naming, so the first record gets number 00001.
	 */
	public final IntHolder counter = new IntHolder();
	
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		LectionsStudyProgressApi.EventsId id = notice.getEnumArg(LectionsStudyProgressApi.EventsId.class);
		switch (id) {
		case exerciseFocused:
		case readingFocused:
			counter.increment();
			Sentence firstArg = (Sentence) notice.getFirstArg();
			LectionSettings lectionSettings = LectionsStudyProgressApi.getInstance().currentLection();
			String xlsFileName = lectionSettings.getXlsFileName();
			int lectionPassCount = lectionSettings.getLectionPassCount(false);
			
			// For example, the third focus on lection "L1" at pass 2 gives
			// "00003LectionL1_pass_2.json".
			String tmp = StringHelper.zeroPad(counter.getValue(), 5) + "Lection" + xlsFileName +"_pass_" +lectionPassCount+".json";
			if (!StringHelper.isEmpty(tmp)) {
				// The xls file name may hold characters a file system rejects, so each of them
				// becomes '_'.
				for (char rm : FileUtils.illegalNameChars) tmp = tmp.replace(rm, '_');
			}
			File file = new File(root, tmp);
			
			Json json = new Json();
			String string = json.prettyPrint(json.toJson(firstArg));
			FileUtils.writeText(file, string);
			
			// Uses the same base name as the JSON, so each screenshot pairs with its sentence
			// dump.
			ScreenshotUtils.writeJPGScreenShot(FileUtils.changeExtension(file, "jpg"));
			
			break;
		default:
			break;
		}
	}
	
	public void register() {
		if (GdxHelper.isDesktop() || GdxHelper.isHeadless()) {
			consumeEventsFor(App.instance, LectionsStudyProgressApi.class);
			File dir = root;
			FileUtils.deleteRecursive(dir);
			FileUtils.ensureDir(dir);
		}
	}
	
}
