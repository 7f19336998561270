/*
 * Shows the grammar groups read from a chunk spreadsheet and reloads them whenever that file
 * changes. The constructor links the list once with a 500 ms delay, then schedules a change
 * detector with a 1000 ms interval. Each change calls linkGrammaList with no delay and restarts
 * the detector. linkGrammaList reads and filters the groups on the calling thread, then posts the
 * link and the first-item selection to the GDX thread.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.IArrayUtils;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.files.ScheduledFileUpdateDetector;
import common.util.lang.FileUtils;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

@InstanceCreate
@NameToClass
public class ZhGrammaGroupAllGrammaTestScreen extends GenericScreen<Object>
		implements IFieldNames.IZhGrammaGroupAllGrammaTestScreen.Names {
	public ZhGrammaGroupAllGrammaTestScreen() {
		File chunkFile = ToolsAndSettings.xlsFileFor("temp_grammaChunk");
		// Reading happens here in the constructor. Only the link and the selection are posted, 500
		// ms later.
		linkGrammaList(500, chunkFile);
		// start MS task to read:
		final ScheduledFileUpdateDetector updateDetector = new ScheduledFileUpdateDetector(chunkFile, true);
		updateDetector.changedTask.intervalMs = 1000;
		Runnable reloadTask = new Runnable() {
			@Override
			public void run() {
				linkGrammaOnScreen(ZhGrammaGroupAllGrammaTestScreen.this, 0, chunkFile);
				updateDetector.setFile(updateDetector.file);
				// run next
				updateDetector.changedTask.start();
			}
		};
		// The reload runnable is attached before schedule(), so the first detected change already
		// has a handler.
		updateDetector.changedTask.onChange = reloadTask;
		updateDetector.changedTask.schedule();
	}
	public static void linkGrammaOnScreen(ZhGrammaGroupAllGrammaTestScreen screen, int delayMs, File file) {
		screen.linkGrammaList(delayMs, file);
	}
	/**
	 * This may run on the detector's thread. Everything before the posted runnable touches only
	 * files and local lists, not the UI.
	 */
	public final void linkGrammaList(int delayMs, final File file) {
		// it could be in background !
		System.out.println("ZhGrammaGroupAllGramma link thread " + Thread.currentThread().getName());
		ArrayList<ZhGrammaItem> items = ZhGrammaGroup.readItems(file);
		final ArrayList<ZhGrammaGroup> groupList = ZhGrammaGroup.fromList(items);
		// collect entries of merge list
		ArrayList<ZhGrammaGroup> collectList = ArrayUtils.collectMatches(groupList, ZhGrammaGroup.keyInArrayMatcher,
				FileUtils.readLinesArray(ToolsAndSettings.grammaticMergeListFile));
		// remove by already approved list:
		ArrayUtils.removeMatching(groupList, ZhGrammaGroup.keyInArrayMatcher,
				FileUtils.readLinesArray(ToolsAndSettings.grammaticApproved_SourceResFile));
		ArrayUtils.removeMatching(groupList, ZhGrammaGroup.keyInArrayMatcher,
				FileUtils.readLinesArray(ToolsAndSettings.grammaticIgnoredFile));
		// Approved and ignored keys were just removed. Merge-list groups collected earlier are now
		// added back if absent, so a key in both the merge list and the approved list still shows.
		IArrayUtils.addAllIfAbsent(groupList, collectList);
		// collectList and items are no longer needed once groupList is built. groupList is kept
		// because the posted runnable still uses it.
		PoolLv1.release(collectList);
		PoolLv1.release(items);
		// ------ MUST be on GDX Thread:
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				System.out.println("ZhGrammaGroupAllGramma GDX link");
				link("grammaList", groupList);
				System.out.println("ZhGrammaGroupAllGramma GDX link DONE ");
				// This must follow link, so that listItems returns the newly bound list and its
				// first element gets selected.
				Selection.Methods.setSelectedIfSelection(true,
						IArrayUtils.firstElementOfList(listItems("grammaList")));
				System.out.println("ZhGrammaGroupAllGramma GDX select done ");
			}
		};
		// delayMs is 500 on the first load and 0 on reloads. Either way the runnable is run
		// through GdxHelper.postDelayed.
		GdxHelper.postDelayed(delayMs, runnable);
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
