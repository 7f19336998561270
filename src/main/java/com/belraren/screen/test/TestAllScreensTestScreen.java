/*
 * A test screen that waits until WordsDatabaseApi reports every binary loaded. It then queues one
 * screen task for each ScreenNames entry whose class is non-null and not excluded. The wait goes
 * to the heavy executor under a fixed name, and the loop runs only when isMainOrPost returns true
 * for the Runnable.
 */
package com.belraren.screen.test;

import com.belraren.Hboolean;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.ScreenNames;
import com.belraren.screen.debug.EDITOR_TestFontsSaveInitialCharOffsetTableScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

@InstanceCreate
public class TestAllScreensTestScreen extends GenericScreen<Object> implements IFieldNames.ITestAllScreensTestScreen.Names
{
	/**
	 * Static accessor for the inherited screenApi, used by the anonymous Runnable through
	 * TestAllScreensTestScreen.this.
	 */
	public static ScreenApi getScreenApi(TestAllScreensTestScreen screen)
	{
		return screen.screenApi;
	}

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		// This screen lists itself here, so the loop never queues another copy of it.
		final Class[] excluded = new Class[]
		{
			EDITOR_TestFontsSaveInitialCharOffsetTableScreen.class,
			TestAllScreensTestScreen.class
		};
		Hboolean r = WordsDatabaseApi.getInstance().isAllBinariesLoaded;
		// opens every known screen once all binaries are loaded
		LangHelper.pickHeavyExecutor().executeNamedWhenTrue(r, "TestAllScreensTestScreen", new Runnable()
		{

			@Override
			public void run()
			{
				if (GdxHelper.isMainOrPost(this))
				{
					for (ScreenNames screenName : ScreenNames.values())
					{
						Class sz = screenName.getScreenClass;
						if (!ArrayUtils.arrayContains(sz, excluded))
						{
							if (null != sz)
							{
								System.out.println("TestAllScreensTestScreen " + sz);
								getScreenApi(TestAllScreensTestScreen.this).addScreenTask(true, true, sz, null);
							}
						}

					}
				}
			}
		});
	}
}
