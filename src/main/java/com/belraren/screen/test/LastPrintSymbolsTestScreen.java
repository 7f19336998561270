/*
 * Test screen that times the linking of a print sheet for three fixed symbols. On desktop it also
 * renders that sheet to a PNG named after the class and removes every watermark actor. The work
 * between startJob and endJob under the key "jobStart" is timed. Afterwards, the duration of every
 * job recorded in DebugUtils' end-time map is printed.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.common.debug.DebugUtils;
import com.belraren.api.PrintingApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.PrintSheet;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.impl.PooledArrayList;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class LastPrintSymbolsTestScreen extends GenericScreen<Object>
		implements IFieldNames.ILastPrintSymbolsTestScreen.Names {

	@Override
	public void linkUIComponents() {
		// This is a static switch, turned off before the parent setup so it already applies there;
		// nothing here turns it back on.
		PooledArrayList.enabled = false;
		super.linkUIComponents();
		DebugUtils.startJob("jobStart");
		PrintingApi.getInstance().printData.getSymbolNames();
		ArrayList<String> symbolNames = StringHelper.split("三,六,等", ',');
		StringHelper.normalizeAll(symbolNames);
		link("sheet", symbolNames);
		if (GdxHelper.isDesktop()) {
			PrintSheet sheet = (PrintSheet) find("sheet");
			sheet.link("sheetSymbols", symbolNames);
			sheet.saveFile = Gdx.files.local(StringHelper.classNameOf(LastPrintSymbolsTestScreen.class) + ".png");
			sheet.renderToPixmap();
			Actor waterMark = find("WaterMarkComponent");
			// find returns one actor per call, so the loop removes watermark actors one at a time
			// until none is found.
			while (waterMark != null) {
				waterMark.remove();
				waterMark = find("WaterMarkComponent");
			}
		}
		System.out.println(" >>>>>> LastPrintSymbolsTestScreen.linkUIComponents() CREATE clabelCreated "
				+ Create.labelCount);

		DebugUtils.endJob("jobStart");
		if (DebugUtils.jobEndTimes != null) {
			for (String key : DebugUtils.jobEndTimes.keySet()) {
				// A key with an end time but no start time makes the subtraction unbox null and
				// throw; the empty catch skips that key.
				try {
					long jobTime = DebugUtils.jobEndTimes.get(key) - DebugUtils.jobStartTimes.get(key);
					System.out.println("DebugUtils. time " + key + " " + StringHelper.formatTime(jobTime));
				} catch (Exception ex) {

				}

			}

		}
	}

}
