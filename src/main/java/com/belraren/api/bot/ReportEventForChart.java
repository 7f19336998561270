/*
 * Buffers chart report items per output file and writes them as XLS on a background executor.
 * report appends to the file's list and can trigger save at once.
 */
package com.belraren.api.bot;

import com.belraren.model.bot.statistics.ChartReportItem;

import common.gdx.api.localization.XLSApi;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

@Keep
@ApiRegister
public class ReportEventForChart {
	
	/**
	 * Lists are raw and created on first use for each file.
	 */
	public Map<File, ArrayList> map = LangHelper.newHashMap();

	public void report(File file, ChartReportItem reportItem, boolean save) {
		PoolLv1.getOrCreateListSync(map, file).add(reportItem);
		if (save) save(file);
	}
	
	public void save(File file) {
		final File saveTo = file;
		final ArrayList list = PoolLv1.getOrCreateListSync(map, saveTo);
		// The background write gets a snapshot, so later report calls on the live list do not
		// affect it; the snapshot is released after writing.
		final ArrayList copy = LangHelper.cloneArrayList(list);
		LangHelper.fallbackLoadExecutor.executeTagged("ReportEventForChart save", new Runnable() {
			
			@Override
			public void run() {
				XLSApi.writeList(saveTo, copy);
				LangHelper.releaseList(copy);
			}
		});
	}

}
