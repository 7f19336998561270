package common.gdx.app;

/**
 * No-op base of the app lifecycle, so subclasses override only the callbacks they need.
 */
public abstract class AppAdapter implements AppListener {

	@Override
	public void create() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}
}
