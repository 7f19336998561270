/*
 * Test screen that saves a JPG screenshot of itself 5000 ms after its components are linked.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.utils.images.ScreenshotUtils;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class WaterMarkComponentTestScreen extends GenericScreen<Object>
		implements IFieldNames.IWaterMarkComponentTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The capture runs once, 5000 ms after linking, through GdxHelper.postDelayed. It writes
		// to the file ToolsAndSettings.rawResFile returns for that name.
		GdxHelper.postDelayed(5000L, new Runnable() {
			@Override
			public void run() {
				ScreenshotUtils.writeJPGScreenShot(ToolsAndSettings.rawResFile("WaterMarkComponentTestScreen.jpg"));
			}
		});
	}
}
