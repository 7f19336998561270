/*
 * Screen factory given to ScreenApi by App. It creates each requested screen class reflectively
 * through ReflectHelper and returns null as the screen key for every class.
 */
package common.gdx.app;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.IFactoryScreen;
import common.util.reflect.ReflectHelper;

public final class MockScreenFactory implements IFactoryScreen {

	@Override
	public GenericScreen createScreen(Class<? extends GenericScreen> cls) {
		return ReflectHelper.createInstance(cls);
	}

	@Override
	public String getScreenKey(Class<? extends GenericScreen> pageClass) {
		return null;
	}
}
