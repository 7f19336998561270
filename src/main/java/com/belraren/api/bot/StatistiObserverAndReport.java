/*
 * Samples global word statistics every 5 seconds on desktop or headless and turns every numeric or
 * boolean field into chart items labelled with the field name and the sample number. All items go
 * to ReportEventForChart under root. setupApp must resolve both API references before the first
 * scheduled run uses them. A listener on counter saves the buffered chart every hundred samples.
 */
package com.belraren.api.bot;

import com.common.debug.ToolsAndSettings;
import com.belraren.IntHolder;
import com.belraren.ValueChange;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.bot.statistics.ChartReportItem;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gen.IClassWithVariableMethods;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.impl.ClassProvider;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Keep
@ApiRegister
public class StatistiObserverAndReport extends AppHandler implements AppSetupListener {
	
	/** dir where to save */
	public File root = ToolsAndSettings.rawResFile("StatistiObserverAndReport");
	
	public transient ReportEventForChart apiReportEventForChart;
	public transient StatisticsWordsApi apiStatisticsWordsApi;
	
	/**
	 * Sample index used as the chart's x value for every item of one sample.
	 */
	public final IntHolder counter = new IntHolder();
	
	@Override
	public void setupApp(App app) {
		apiReportEventForChart = app.getApi(ReportEventForChart.class);
		apiStatisticsWordsApi =  app.getApi(StatisticsWordsApi.class);
	}

	public void register() {
		if (GdxHelper.isDesktop() || GdxHelper.isHeadless()) {
			// Removes output from an earlier run before any new sample is taken.
			FileUtils.deleteRecursive(root);
			consumeEventsFor(App.instance, LectionsStudyProgressApi.class);
			LangHelper.singleExecutor.scheduleTagged("StatistiObserverAndReport", new Runnable() {
				
				@Override
				public void run() {
					runCollectAndSave(StatistiObserverAndReport.this);
					
					// Reschedules itself, so samples are 5 seconds apart measured from the end of
					// the previous run.
					LangHelper.singleExecutor.scheduleTagged("StatistiObserverAndReport", this, 5000, TimeUnit.MILLISECONDS);
				}
			}, 5000, TimeUnit.MILLISECONDS);
			this.counter.addListener(new ValueChange<Integer>() {
				
				@Override
				public void onChange(Integer oldValue, Integer newValue) {
					// Saves at 101, 201, 301 and so on; 1 is excluded by the >100 test.
					if (newValue != null && newValue > 100 && newValue % 100 == 1) {
						apiReportEventForChart.save(root);
					}
				}
			});
		}
	}
	
	public static void runCollectAndSave(StatistiObserverAndReport statistiObserverAndReport) {
		statistiObserverAndReport.collectAndSave();
	}

	private void collectAndSave() {
		int count = counter.incrementAndGet();
		StatisticData globalStatistics = apiStatisticsWordsApi.getGlobalStatistics();

		for (StatisticData.StatisticPackageType t : StatisticData.StatisticPackageType.values()) {
			ArrayList list = globalStatistics.getList(t);
			int len = IArrayUtils.sizeOf(list);
			for (int i = 0; i < len; i++) {
				IClassWithVariableMethods statistic = (IClassWithVariableMethods) list.get(i);
				// Each enum constant names one statistic field, and its ClassProvider class
				// decides how the field is read.
				for (Enum p : t.enumClass.getEnumConstants()) {
					Class clazz = ((ClassProvider) p).getClazz();
					ReportEventForChart reportEventForChart;
					if (clazz == boolean.class) {
						boolean value = statistic.getBoolean(p);
						// Booleans are charted as 1 for true and 0 for false.
						int value2 = value ? 1 : 0;
						reportEventForChart = apiReportEventForChart;
						ChartReportItem e = new ChartReportItem(p.name(), count, value2);
						reportEventForChart.report(root, e, false);
					} else if (ReflectHelper.isNumericPrimitive(clazz)) {
						long value = statistic.getLong(p);
						// Values outside int range are charted as 100 instead of being cut by the
						// cast; for example, 3,000,000,000 becomes 100.
						if (CalcUtils.isInRangeLong(value, Integer.MIN_VALUE, Integer.MAX_VALUE)) {
							apiReportEventForChart.report(root, new ChartReportItem(p.name(), count, (int) value), false);
						} else {
							apiReportEventForChart.report(root, new ChartReportItem(p.name(), count, 100), false);							
						}
					}
				}
			}
		}
	}
	
	public static StatistiObserverAndReport getInstance() {
		return App.findApi(StatistiObserverAndReport.class);
	}

}
