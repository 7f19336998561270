/*
 * Repeating job that exports the collected TimeLog data every 20 seconds to a numbered HTML file
 * under the desktop tools folder and clears the log; the first run writes timeLogByMinute_1.html.
 */
package common.gdx.api.screen;

import com.common.debug.ToolsAndSettings;

import common.gdx.GdxHelper;
import common.util.time.TimeLog;

import java.io.File;

public class TimeLogByMinuteExporter implements Runnable {
	public ScreenApi screenApi;

	@Override
	public void run() {
		screenApi.minueCounter++;
		File dir = ToolsAndSettings.desktopResToolsFolder;
		File html = new File(dir, "timeLogByMinute/timeLogByMinute_" + screenApi.minueCounter + ".html");
		TimeLog.exportHtmlFileAndClear(html);
		GdxHelper.postDelayed(1000 * 20, this);
	}
}
