/*
 * No-op libGDX LifecycleListener, so subclasses override only the callbacks they need.
 */
package common.gdx.app;

import com.badlogic.gdx.LifecycleListener;

public class LifecycleListenerAdapter implements LifecycleListener {

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
